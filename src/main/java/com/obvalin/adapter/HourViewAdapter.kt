package com.obvalin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.appdata.Dependencies
import com.obvalin.databinding.HourViewItemBinding
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Utils
import java.util.Calendar

/**
 * The hour column beside the week's grid: one label an hour, each as tall as a grid row (the grid
 * is 24 rows in 24 * 4 * 15 dp), so every label stays level with its row.
 */
class HourViewAdapter(private val context: Context) : RecyclerView.Adapter<HourViewAdapter.ViewHolder>() {

    class ViewHolder(val binding: HourViewItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = HourViewItemBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.root.layoutParams.height = Utils.dpToPx(context, 60f)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.tvTime.text = hourLabel(context, position)
    }

    override fun getItemCount() = 24

    companion object {
        /**
         * The hour in the agent's time format, e.g. "01:00 PM" for 13.
         */
        fun hourLabel(context: Context, hour: Int): String {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, 0)
            return DateUtils.getInstance().getFormattedDate(calendar, Dependencies.getTimeFormat(context), Dependencies.getLocale(context))
        }
    }
}
