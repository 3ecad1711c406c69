/*
 * Shows one custom field of a task as a tappable row that opens a separate screen to edit it. The
 * constructor takes the current task from the listener and keeps the listener as the activity when
 * it is one. An EditTaskActivity listener turns on edit mode for required-field checks. render
 * binds the CustomField, registers this object as its listener and shows the label and required
 * marker. A click packs the field, the edit flag and the task into a Bundle and opens
 * TableItemsActivity with request code 521 for "Table" fields, or CheckListActivity with 517 for
 * the rest.
 */
package com.obvalin.customview

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.obvalin.R
import com.obvalin.activities.CheckListActivity
import com.obvalin.activities.EditTaskActivity
import com.obvalin.activities.TableItemsActivity
import com.obvalin.appdata.Constants
import com.obvalin.listener.CustomViewListener
import com.obvalin.model.CustomField
import com.obvalin.model.Task
import com.obvalin.utility.Transition

/**
 * CustomFields Check list
 */
class CustomFieldCheckList(// Listener to the activity which is implementing this Interface
        private val customViewListener: CustomViewListener) : View.OnClickListener, CustomField.Listener {
    private val view: View
    private val tvCustomFieldLabel: TextView
    private val tvRequired: TextView
    private var customField: CustomField? = null
    private val rlCheckList: RelativeLayout
    private val task: Task?
    private var isEditTask = false
    private val TAG = this.javaClass.simpleName

    private var event: Constants.ActionEvent? = null
    private var activity: Activity? = null

    init {
        if (customViewListener is Activity)
            activity = customViewListener
        if (customViewListener is EditTaskActivity) {
            isEditTask = true
        }
        task = customViewListener.currentTask
        view = LayoutInflater.from(activity).inflate(R.layout.layout_custom_field_checklist, null)
        tvCustomFieldLabel = view.findViewById(R.id.tvCustomFieldLabel)
        tvRequired = view.findViewById(R.id.tvRequired)
        rlCheckList = view.findViewById(R.id.rlCheckList)
    }

    override fun render(instance: CustomField): View {
        customField = instance
        customField!!.setListener(this)
        tvCustomFieldLabel.text = instance.getLabelName(activity)
        setRequiredField()
        rlCheckList.setOnClickListener(this)
        return view
    }

    override fun getItemView(): View {
        return view
    }


    fun updateCustomField(instance: CustomField?) {
        customField = instance
        setRequiredField()
    }

    private fun setRequiredField() {
        // Needs the listener to have had a current task at construction; the marker depends on
        // both the field and edit mode.
        tvRequired.visibility = if (task!!.isShowRequired(customField, isEditTask)) View.VISIBLE else View.GONE
    }

    override fun getView(): Any {
        return this
    }


    override fun getStatus(): Constants.ActionEvent? {
        return event
    }

    override fun onClick(view: View) {
        val bundle = Bundle()
        bundle.putParcelable(CustomField::class.java.name, customField)
        bundle.putBoolean("is_edit_task", isEditTask)
        bundle.putParcelable(Task::class.java.name, task)
        // The listener is told which field is being edited before the screen is launched.
        customViewListener.setCustomFieldPosition(customField!!)
        if (customField!!.data_type == "Table") {
            Transition.transitForResult(activity!!, TableItemsActivity::class.java, 521, bundle)
        } else {
            Transition.transitForResult(activity!!, CheckListActivity::class.java, 517, bundle)
        }
    }

    /**
     * Only swaps the held field; unlike updateCustomField, it does not refresh the required
     * marker.
     */
    override fun reflect(customField: CustomField) {
        this.customField = customField
    }
}
