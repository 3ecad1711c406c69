package com.obvalin.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.databinding.AdapterIncentiveHistoryItemBinding
import com.obvalin.model.incentive.IncentiveData

/**
 * The incentive report of the chosen week, one row an entry, amounts after the currency.
 */
class IncentiveHistoryAdapter(private val activity: Activity, private var weeklyReport: ArrayList<IncentiveData.WeeklyReport>) :
    RecyclerView.Adapter<IncentiveHistoryAdapter.ViewHolder>() {

    private var currency = ""

    class ViewHolder(val binding: AdapterIncentiveHistoryItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun refreshAdapterDataSet(weeklyReport: ArrayList<IncentiveData.WeeklyReport>, currency: String) {
        this.weeklyReport = weeklyReport
        this.currency = currency
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(AdapterIncentiveHistoryItemBinding.inflate(LayoutInflater.from(activity), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.totalIncentiveTV.text = currency + weeklyReport[position].incentives
    }

    override fun getItemCount() = weeklyReport.size
}
