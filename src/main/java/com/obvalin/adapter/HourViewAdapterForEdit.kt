package com.obvalin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.databinding.HourViewItemEditBinding
import com.obvalin.utility.Utils

/**
 * The hour column beside one day's slots while editing: the slot list is 4320 dp for 96 quarter
 * hours, so each hour label is 180 dp tall and stays level with its four slots.
 */
class HourViewAdapterForEdit(private val context: Context) : RecyclerView.Adapter<HourViewAdapterForEdit.ViewHolder>() {

    class ViewHolder(val binding: HourViewItemEditBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = HourViewItemEditBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.root.layoutParams.height = Utils.dpToPx(context, 180f)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.tvTime.text = HourViewAdapter.hourLabel(context, position)
    }

    override fun getItemCount() = 24
}
