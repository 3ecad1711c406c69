package com.obvalin.customview

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.obvalin.R
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants
import com.obvalin.databinding.LayoutSignupFieldSignatureBinding
import com.obvalin.model.CustomField
import com.obvalin.utility.PicassoUtils
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils

/**
 * The row of a signature field of the sign-up template: it shows the saved signature, and a tap
 * opens SignupFieldSignatureView, whose result the host reflects under
 * OPEN_CUSTOM_SIGNATURE_ACTIVITY.
 */
class SignupFieldSignature(private val activity: Activity) : CustomField.Listener {
    private val binding = LayoutSignupFieldSignatureBinding.inflate(LayoutInflater.from(activity))
    private lateinit var customField: CustomField

    override fun render(instance: CustomField): View {
        binding.tvCustomFieldLabel.text = instance.getLabelName(activity)
        reflect(instance)
        instance.listener = this
        if (!instance.isReadOnly) binding.clSignatureField.setOnClickListener {
            val bundle = Bundle()
            bundle.putParcelable(CustomField::class.java.name, customField)
            Transition.transitForResult(activity, SignupFieldSignatureView::class.java, Codes.Request.OPEN_CUSTOM_SIGNATURE_ACTIVITY, bundle)
        }
        return binding.root
    }

    override fun reflect(customField: CustomField) {
        this.customField = customField
        binding.tvRequired.visibility = if (customField.isMandatory && customField.hasNoValue()) View.VISIBLE else View.GONE
        binding.ivSignatureField.setImageResource(R.drawable.ic_signature_with_a_pen)
        PicassoUtils.loadImage(Utils.assign(customField.fleet_data, customField.data), binding.ivSignatureField, null)
    }

    override fun getItemView(): View = binding.root

    override fun getStatus(): Constants.ActionEvent? = null

    override fun getView(): Any = this
}
