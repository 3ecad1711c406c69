package com.obvalin.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.R
import com.obvalin.appdata.Restring
import com.obvalin.databinding.AdapterIncentiveHistoryItemBinding
import com.obvalin.model.incentive.IncentiveData
import com.obvalin.utility.DateUtils

/**
 * The incentive report of the chosen week, one row a day with its tasks, amounts after the currency.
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
        val report = weeklyReport[position]
        holder.binding.dateTV.text = DateUtils.getInstance().parseDateAs(report.date, "yyyy-MM-dd", "dd")
        holder.binding.monthTV.text = DateUtils.getInstance().parseDateAs(report.date, "yyyy-MM-dd", "MMM")
        holder.binding.tasksCountTV.text = Restring.getString(activity, R.string.tasks) + ": " + report.tasks
        holder.binding.totalIncentiveTV.text = currency + report.incentives
    }

    override fun getItemCount() = weeklyReport.size
}
