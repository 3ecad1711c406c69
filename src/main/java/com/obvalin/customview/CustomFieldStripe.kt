/*
 * Inflates the checklist custom-field layout once, in the constructor, and hands back that same
 * view from render, which does not read the CustomField it is given.
 */
package com.obvalin.customview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.obvalin.R
import com.obvalin.activities.TaskDetailsActivity
import com.obvalin.appdata.Constants
import com.obvalin.model.CustomField
import com.obvalin.model.Task

class CustomFieldStripe(context: Context) {

    private val TAG = javaClass.simpleName
    private var activity: TaskDetailsActivity? = null
    private val task: Task?
    var currentCustomFields: CustomField? = null
        private set
    private var event: Constants.ActionEvent? = null
    private val view: View
    private var tvCustomFieldLabel: TextView? = null
    private var rlCheckList: RelativeLayout? = null
    private var tvRequired: TextView? = null

    init {
        if (context is TaskDetailsActivity) {
            activity = context
        }
        // The context must be a TaskDetailsActivity; for any other context activity stays null and
        // the non-null assertion throws before the layout is inflated.
        task = activity!!.currentTask
        view = LayoutInflater.from(context).inflate(R.layout.layout_custom_field_checklist, null)
    }

    fun render(instance: CustomField?): View {
        return view
    }

    private fun enableControls(isEnabled: Boolean) {
        rlCheckList!!.isEnabled = isEnabled
    }

}
