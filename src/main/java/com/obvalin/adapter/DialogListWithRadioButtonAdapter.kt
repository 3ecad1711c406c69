package com.obvalin.adapter

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.obvalin.R
import com.obvalin.listener.OnItemCheckedListener
import com.obvalin.model.CancelReason

import java.util.ArrayList

/**
 * Adapter listing cancel reasons with radio buttons
 */
class DialogListWithRadioButtonAdapter(
        context: Context,
        onItemCheckedListener: OnItemCheckedListener,
        mArrayItems: ArrayList<CancelReason>
) : RecyclerView.Adapter<DialogListWithRadioButtonAdapter.ViewHolder>() {
    private var mArrayItems: ArrayList<CancelReason>
    private val mContext: Context
    private var itemCheckedlistener: OnItemCheckedListener


    init {
        mContext = context
        itemCheckedlistener = onItemCheckedListener
        this.mArrayItems = mArrayItems
    }

    /**
     * Method to update the adapter
     */
    fun updateAdapter(updatedList: ArrayList<CancelReason>) {
        // The given list is kept as is, not copied, and every row is rebound.
        mArrayItems = updatedList
        notifyDataSetChanged()
    }

    /**
     * Method to inflate the list view items
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_dialog_with_list_and_radio_buttons, parent, false)
        )
    }

    /**
     * Method to return list items count
     */
    override fun getItemCount(): Int {
        return mArrayItems.size
    }

    /**
     * Method to bind view items from the list
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvItemName.text = mArrayItems[position].reason
        // The radio icon mirrors each reason's isChecked flag. This adapter never changes those
        // flags itself.
        if (mArrayItems[position].isChecked)
            holder.ivButtonOff.setBackgroundResource(R.drawable.ic_radio_button_on)
        else
            holder.ivButtonOff.setBackgroundResource(R.drawable.ic_radio_button_off)

        // A single reason is selected automatically after a short delay
        if (mArrayItems.size == 1) {
            // The Handler posts to the binding thread's looper, 300 ms later. The callback fires
            // on every bind of the sole row, so a rebind reports it again.
            Handler().postDelayed({ itemCheckedlistener.onItemChecked(position, mArrayItems[position].reason) }, 300)
        }

        // A tap reports the index and reason text. The checked state must be updated elsewhere and
        // pushed back through updateAdapter.
        holder.itemView.setOnClickListener { itemCheckedlistener.onItemChecked(position, mArrayItems[position].reason) }
    }

    /**
     * Inner class of ViewHolder to bind the views
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvItemName: TextView = itemView.findViewById(R.id.dialog_list_button_tv_name)
        var ivButtonOff: AppCompatImageView = itemView.findViewById(R.id.ivButtonOff)
    }
}
