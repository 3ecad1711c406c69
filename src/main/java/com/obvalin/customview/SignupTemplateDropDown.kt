package com.obvalin.customview

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.obvalin.R
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Restring
import com.obvalin.databinding.LayoutSignupTemplateDropdownBinding
import com.obvalin.model.CustomField
import com.obvalin.utility.Utils

/**
 * A dropdown field of the sign-up template. The chosen value is kept in fleet_data and goes out
 * with the template; spinner position 0 is the "select" placeholder.
 */
class SignupTemplateDropDown(private val activity: Activity) : CustomField.Listener, AdapterView.OnItemSelectedListener {
    private val binding = LayoutSignupTemplateDropdownBinding.inflate(LayoutInflater.from(activity))
    private lateinit var customField: CustomField

    override fun render(instance: CustomField): View {
        customField = instance
        instance.listener = this
        val label = SpannableStringBuilder(instance.getLabelName(activity))
        if (instance.isMandatory) {
            label.append("*")
            label.setSpan(ForegroundColorSpan(Color.RED), label.length - 1, label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvLabel.text = label
        val value = Utils.assign(instance.fleet_data, instance.data).trim()
        if (value.isEmpty() && instance.isMandatory) {
            instance.needsUpdate = true
            instance.updatedValue = ""
        }
        val values = instance.dropdown.orEmpty().map { it.value.trim() }
        binding.spnCustomFieldValues.adapter = ArrayAdapter(activity, R.layout.layout_custom_field_drop_down_list_item,
            listOf(Restring.getString(activity, R.string.select_text)) + values)
        binding.spnCustomFieldValues.setSelection(values.indexOfFirst { it.equals(value, ignoreCase = true) } + 1)
        binding.spnCustomFieldValues.onItemSelectedListener = this
        binding.tvDropDownValue.text = if (value.isEmpty()) Restring.getString(activity, R.string.select_text) else value
        if (instance.isReadOnly) {
            binding.spnCustomFieldValues.isEnabled = false
            binding.vDownArrow.setImageResource(R.drawable.ic_icon_lock_field)
        } else {
            binding.vDownArrow.setImageResource(R.drawable.custom_field_dropdown)
            binding.rlDropDownParent.setOnClickListener { binding.spnCustomFieldValues.performClick() }
        }
        return binding.root
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val value = if (position == 0) "" else customField.dropdown[position - 1].value
        customField.fleet_data = value
        customField.updatedValue = value
        customField.needsUpdate = value.isEmpty() && customField.isMandatory
        binding.tvDropDownValue.text = if (value.isEmpty()) Restring.getString(activity, R.string.select_text) else value.trim()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun getItemView(): View = binding.root

    override fun getStatus(): Constants.ActionEvent? = null

    override fun reflect(customField: CustomField) {
        this.customField = customField
    }

    override fun getView(): Any = this
}
