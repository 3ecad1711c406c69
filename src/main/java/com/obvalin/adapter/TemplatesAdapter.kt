/*
 * Shows template strings as rows and works as a picker: tapping a row sends that template back to
 * the calling activity as its result and closes it. Rows keep no state beyond their views, and the
 * list is read on bind and again on click.
 */
package com.obvalin.adapter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.R
import com.obvalin.utility.Utils

class TemplatesAdapter(
    private val activity: Activity,
    private val templatesArray: ArrayList<String>
) : RecyclerView.Adapter<TemplatesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(activity).inflate(R.layout.template_item_create_task, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return templatesArray.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvTemplate.text = templatesArray[holder.adapterPosition]

        // The position is read again inside the click, so the result names the row's current entry
        // even if items moved after binding.
        holder.rlParent.setOnClickListener { view ->
            val returnIntent = Intent()
            val bundle = Bundle()
            // Callers read the choice from the result extras under the key selected_template.
            bundle.putString("selected_template", templatesArray[holder.adapterPosition])
            returnIntent.putExtras(bundle)
            activity.setResult(Activity.RESULT_OK, returnIntent)
            activity.finish()
            Utils.hideSoftKeyboard(activity, view)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTemplate: TextView = itemView.findViewById<View>(R.id.tvTemplate) as TextView
        val rlParent: RelativeLayout = itemView.findViewById<View>(R.id.rlParent) as RelativeLayout
    }
}
