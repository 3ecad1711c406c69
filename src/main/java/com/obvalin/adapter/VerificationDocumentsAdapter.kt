/*
 * Lists custom field labels as text rows, one per CustomField, in list order. The activity is used
 * both to inflate rows and to resolve each label.
 */
package com.obvalin.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.R
import com.obvalin.model.CustomField

class VerificationDocumentsAdapter(
    private val activity: Activity,
    private val customFields: ArrayList<CustomField>
) : RecyclerView.Adapter<VerificationDocumentsAdapter.ViewHolder>() {

    private val TAG: String = javaClass.simpleName

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Rows are inflated through the activity's layout inflater service, taking parent's layout
        // params without being added to it.
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.verification_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // getLabelName receives the activity as the context for building the label.
        viewHolder.tvVerificationItem.text = customFields[position].getLabelName(activity)
    }

    override fun getItemCount(): Int {
        return customFields.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvVerificationItem: TextView = itemView.findViewById(R.id.tvVerificationItem)
    }

}
