package com.obvalin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.R
import com.obvalin.activities.EarningsActivity
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.databinding.LayoutHourlyEarningBinding
import com.obvalin.model.earningWallet.HourlyEarningData
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Utils

/**
 * One row a day of the week: the date, the time on duty and what that time earned.
 */
class HourlyEarningAdapter(private val activity: EarningsActivity, private val hourlyEarningList: ArrayList<HourlyEarningData>) :
    RecyclerView.Adapter<HourlyEarningAdapter.ViewHolder>() {

    class ViewHolder(val binding: LayoutHourlyEarningBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutHourlyEarningBinding.inflate(LayoutInflater.from(activity), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = hourlyEarningList[position]
        holder.binding.dateTV.text = DateUtils.getInstance().parseDateAs(data.date, "dd MMM", activity)
        holder.binding.hoursTV.text = data.getOnDutyTime()
        holder.binding.earningTV.text = Restring.getString(activity, R.string.earning) + ": " +
                Utils.convertToTwoDecimal(data.earning, Dependencies.getLocale(activity))
        holder.binding.vDivider.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
    }

    override fun getItemCount() = hourlyEarningList.size
}
