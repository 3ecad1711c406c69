/*
 * Shows a custom field's checklist items as checkboxes and keeps the field's stored value in step
 * with them. Each click copies the checkbox state into its item and serializes the whole item list
 * to JSON in customField.fleet_data, so the field holds every item's state, not just the changed
 * one. Read-only fields get disabled checkboxes.
 */
package com.obvalin.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obvalin.R
import com.obvalin.activities.VerificationActivity
import com.obvalin.model.CustomField
import com.obvalin.model.CustomFieldCheckListItem
import com.obvalin.utility.Log

class SignupTemplateChecklistAdapter(activity: Activity?, private val checkListItems: ArrayList<CustomFieldCheckListItem>, private val customField: CustomField) : RecyclerView.Adapter<SignupTemplateChecklistAdapter.ViewHolder>() {
    /**
     * A null activity stays null, while an Activity that is not a VerificationActivity throws
     * ClassCastException when the adapter is constructed.
     */
    private val activity: VerificationActivity? = activity as VerificationActivity?


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_checklist_item, null)
        return ViewHolder(view)
    }


    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val customFieldCheckListItem: CustomFieldCheckListItem = checkListItems[position]
        // Trims leading and trailing characters at or below a space, which covers control
        // characters as well as blanks; a null value leaves the text null.
        viewHolder.cbCheckListItem.text = customFieldCheckListItem.value?.trim { it <= ' ' }
        viewHolder.cbCheckListItem.isChecked = customFieldCheckListItem.check
        if (customField.isReadOnly) {
            viewHolder.cbCheckListItem.isEnabled = false
        }
        Log.i("getCheck", "==" + position + " " + customFieldCheckListItem.check)
        viewHolder.cbCheckListItem.setOnClickListener {
            Log.i("onClick", "==" + viewHolder.cbCheckListItem.isChecked)
            // The checkbox has already toggled when the click listener runs, so isChecked is the
            // new state, passed on as the string "true" or "false".
            customFieldCheckListItem.setCheck(viewHolder.cbCheckListItem.isChecked.toString())
            performSaveAction()
        }
    }

    private fun performSaveAction() {
        val gson = Gson()
        // The TypeToken gives Gson the full generic list type.
        val data: String = gson.toJson(checkListItems, object : TypeToken<ArrayList<CustomFieldCheckListItem>>() {}.type)
        customField.fleet_data = data
    }

    override fun getItemCount(): Int {
        return checkListItems.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cbCheckListItem: AppCompatCheckBox = itemView.findViewById(R.id.cbCheckListItem)

    }
}
