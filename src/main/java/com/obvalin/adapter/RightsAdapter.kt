package com.obvalin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.databinding.ItemSettingsRightsBinding
import com.obvalin.model.Rights

/**
 * The fleet rights the agent may ask the admin for; a tap hands the right's value to the listener.
 */
class RightsAdapter(private val listener: OnItemListener, private val rights: ArrayList<Rights>) :
    RecyclerView.Adapter<RightsAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemSettingsRightsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemSettingsRightsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.tvRight.text = rights[position].name
        holder.binding.vRights.visibility = if (position == rights.size - 1) View.GONE else View.VISIBLE
        holder.binding.parentLayout.setOnClickListener { listener.onFleetRightSelected(rights[holder.adapterPosition].value) }
    }

    override fun getItemCount() = rights.size

    interface OnItemListener {
        fun onFleetRightSelected(value: Int)
    }
}
