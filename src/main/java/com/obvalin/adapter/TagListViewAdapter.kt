/*
 * Lists tag names as checkbox rows for VerificationActivity, setting each checkbox label from the
 * string list in order.
 */
package com.obvalin.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.R
import com.obvalin.activities.VerificationActivity

class TagListViewAdapter(
    activity: Activity?,
    private val tagsList: ArrayList<String>
) : RecyclerView.Adapter<TagListViewAdapter.ViewHolder>() {

    /**
     * The cast needs the given activity to be a VerificationActivity or null. Any other Activity
     * type throws ClassCastException when the adapter is built.
     */
    private val activity: VerificationActivity? = activity as VerificationActivity?

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =  LayoutInflater.from(parent.context).inflate(R.layout.layout_checklist_item, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return tagsList.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // The label comes straight from the list at the bound position, so row order matches list
        // order.
        viewHolder.cbCheckListItem.text = tagsList[position]

        viewHolder.cbCheckListItem.setOnClickListener {
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cbCheckListItem: AppCompatCheckBox = itemView.findViewById(R.id.cbCheckListItem)
    }

}
