package com.obvalin.customview

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.obvalin.activities.EditTaskActivity
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants
import com.obvalin.databinding.LayoutCustomFieldSignatureBinding
import com.obvalin.listener.CustomViewListener
import com.obvalin.model.CustomField
import com.obvalin.model.Task
import com.obvalin.utility.Transition

/**
 * The row of a signature custom field. A tap opens CustomFieldSignatureView, which saves the
 * signature and hands the field back under OPEN_CUSTOM_SIGNATURE_ACTIVITY.
 */
class CustomFieldSignature(private val customViewListener: CustomViewListener) : CustomField.Listener {
    private val activity = customViewListener as Activity
    private val isEditTask = customViewListener is EditTaskActivity
    private val task: Task = customViewListener.currentTask
    private val binding = LayoutCustomFieldSignatureBinding.inflate(LayoutInflater.from(activity))
    private lateinit var customField: CustomField

    override fun render(instance: CustomField): View {
        binding.tvCustomFieldLabel.text = instance.getLabelName(activity)
        reflect(instance)
        instance.listener = this
        binding.clSignatureField.setOnClickListener {
            customViewListener.setCustomFieldPosition(customField)
            val bundle = Bundle()
            bundle.putParcelable(CustomField::class.java.name, customField)
            bundle.putParcelable(Task::class.java.name, task)
            bundle.putBoolean("is_edit_task", isEditTask)
            Transition.transitForResult(activity, CustomFieldSignatureView::class.java, Codes.Request.OPEN_CUSTOM_SIGNATURE_ACTIVITY, bundle)
        }
        return binding.root
    }

    override fun reflect(customField: CustomField) {
        this.customField = customField
        binding.tvRequired.visibility = if (task.isShowRequired(customField, isEditTask)) View.VISIBLE else View.GONE
    }

    override fun getItemView(): View = binding.root

    override fun getStatus(): Constants.ActionEvent? = null

    override fun getView(): Any = this
}
