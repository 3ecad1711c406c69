/*
 * Shows each TaskStatus by its passive label, with a check icon on the row at mSelectedPos and an
 * uncheck icon on every other row. A row tap reports the position and the status value to the
 * listener. The adapter does not move the check itself, so a caller changes the selection through
 * setSelectedPosition and must then notify the adapter for rows to redraw.
 */
package com.obvalin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obvalin.R
import com.obvalin.appdata.Constants
import com.obvalin.listener.OnListItemClickListener

import java.util.ArrayList

/**
 * Adapter listing task statuses, marking the selected one
 */
class DialogListWithButtonAdapter(
        private val mContext: Context,
        private val mListItemClickListener: OnListItemClickListener,
        private val taskStatusArrayList: ArrayList<Constants.TaskStatus>,
        private var mSelectedPos: Int
) : RecyclerView.Adapter<DialogListWithButtonAdapter.ViewHolder>() {


    /**
     * Method to inflate the list view items
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_dialog_list_with_buttons, parent, false)
        )
    }

    /**
     * Method to return list items count
     */
    override fun getItemCount(): Int {
        return taskStatusArrayList.size
    }

    /**
     * Method to bind view items from the list
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The label comes from the status's getPassive text for this context.
        holder.tvItemName.text = taskStatusArrayList[position].getPassive(mContext)

        // An mSelectedPos of -1, or any value past the last index, leaves every row unchecked.
        if (mSelectedPos == position) {
            holder.ivSelected.setBackgroundResource(R.drawable.ic_icon_filter_check)
        } else {
            holder.ivSelected.setBackgroundResource(R.drawable.ic_icon_filter_uncheck)
        }

        holder.itemView.setOnClickListener {
            // The click passes both the index and the status value, so the listener need not look
            // the status up again.
            mListItemClickListener.onListItemSelected(position, taskStatusArrayList[position].value)
        }
    }

    /**
     * Method to set selected position
     */

    fun setSelectedPosition(selectedPos: Int) {
        // This only stores the index; no notify call is made, so visible rows keep their old icons
        // until they are rebound.
        mSelectedPos = selectedPos
    }


    /**
     * Inner class of ViewHolder to bind the views
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvItemName: TextView = itemView.findViewById(R.id.dialog_list_button_tv_name)
        val ivSelected: ImageView = itemView.findViewById(R.id.dialog_list_button_iv_selected)
    }

}
