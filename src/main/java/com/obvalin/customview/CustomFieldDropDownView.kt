package com.obvalin.customview

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.obvalin.R
import com.obvalin.activities.EditTaskActivity
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Restring
import com.obvalin.databinding.LayoutCustomFieldDropDownBinding
import com.obvalin.listener.CustomViewListener
import com.obvalin.model.CustomField
import com.obvalin.model.Task
import com.obvalin.utility.Utils

/**
 * A dropdown custom field. The spinner's position 0 is the "select" placeholder, so option i sits
 * at i + 1; choosing another option saves its value to the task.
 */
class CustomFieldDropDownView(private val customViewListener: CustomViewListener) : CustomField.Listener, AdapterView.OnItemSelectedListener {
    private val activity = customViewListener as Activity
    private val isEditTask = customViewListener is EditTaskActivity
    private val task: Task = customViewListener.currentTask
    private val binding = LayoutCustomFieldDropDownBinding.inflate(LayoutInflater.from(activity))
    private lateinit var customField: CustomField
    private var event: Constants.ActionEvent? = null
    private var lastPosition = 0

    override fun render(instance: CustomField): View {
        customField = instance
        instance.listener = this
        binding.tvCustomFieldLabel.text = instance.getLabelName(activity)
        val value = Utils.assign(instance.fleet_data, instance.data).trim()
        if (value.isEmpty() && instance.isMandatory) {
            instance.needsUpdate = true
            instance.updatedValue = ""
        }
        val select = Restring.getString(activity, R.string.select_text)
        val values = instance.dropdown.orEmpty().map { it.value }
        lastPosition = values.indexOfFirst { it.trim().equals(value, ignoreCase = true) } + 1
        binding.tvDropDownValue.text = if (value.isEmpty()) select else value
        val editable = task.isEditable(instance, isEditTask)
        binding.imgLock.visibility = if (editable) View.GONE else View.VISIBLE
        binding.llDropDown.visibility = if (editable) View.VISIBLE else View.GONE
        binding.rlDropDownParent.isEnabled = editable
        binding.spnCustomFieldValues.adapter = ArrayAdapter(activity, R.layout.layout_custom_field_drop_down_list_item, listOf(select) + values)
        binding.spnCustomFieldValues.setSelection(lastPosition)
        binding.spnCustomFieldValues.onItemSelectedListener = this
        binding.rlDropDownParent.setOnClickListener { binding.spnCustomFieldValues.performClick() }
        showRequired()
        return binding.root
    }

    private fun showRequired() {
        binding.tvRequired.visibility = if (task.isShowRequired(customField, isEditTask)) View.VISIBLE else View.GONE
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (position == 0 || position == lastPosition) return
        val value = customField.dropdown[position - 1].value
        binding.tvDropDownValue.text = value
        event = Constants.ActionEvent.UPDATING
        binding.rlDropDownParent.isEnabled = false
        binding.vDownArrow.visibility = View.GONE
        binding.vProgress.visibility = View.VISIBLE
        saveCustomFieldValue(customViewListener, task, customField, value) { saved ->
            event = if (saved) Constants.ActionEvent.SUCCESSFUL else Constants.ActionEvent.FAILED
            if (saved) lastPosition = position
            binding.spnCustomFieldValues.setSelection(lastPosition)
            binding.tvDropDownValue.text = if (lastPosition == 0) Restring.getString(activity, R.string.select_text) else customField.dropdown[lastPosition - 1].value
            binding.rlDropDownParent.isEnabled = true
            binding.vDownArrow.visibility = View.VISIBLE
            binding.vProgress.visibility = View.GONE
            showRequired()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun getItemView(): View = binding.root

    override fun getStatus(): Constants.ActionEvent? = event

    override fun reflect(customField: CustomField) {
        this.customField = customField
    }

    override fun getView(): Any = this
}
