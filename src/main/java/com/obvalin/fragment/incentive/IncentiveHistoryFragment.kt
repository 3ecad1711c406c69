/*
 * Shows a seven-day incentive window whose dates live in companion-object fields, so every
 * instance of the fragment shares them. onCreateView ends the window at the current moment and
 * starts it six days earlier. The arrow clicks shift both ends by seven days through the shared
 * Calendar and ask the hosting AgentIncentivesActivity for that range. Results arrive through
 * refreshData, which fills the list and the total and depends on the adapter built in
 * onViewCreated.
 */
package com.obvalin.fragment.incentive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obvalin.R
import com.obvalin.activities.AgentIncentivesActivity
import com.obvalin.adapter.IncentiveHistoryAdapter
import com.obvalin.model.incentive.IncentiveData
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class IncentiveHistoryFragment : Fragment(), View.OnClickListener {

    private lateinit var rvWeekReport: RecyclerView

    private var incentiveHistoryAdapter: IncentiveHistoryAdapter? = null
    private lateinit var tvCurrentWeek: TextView
    private lateinit var tvNoHistoryFound: TextView
    private lateinit var tvTotalIncentives: TextView
    private lateinit var tvPreWeek: ImageView
    private lateinit var tvNextWeek: ImageView
    private var loading: Boolean = false
    /**
     * Days between the window's first and last day, so a window spans seven calendar days with
     * both ends included.
     */
    private val numberOfDays = 6
    /**
     * Cursor Calendar moved in place to compute each boundary, so every boundary keeps the
     * time-of-day taken when the fragment was created.
     */
    var now = Calendar.getInstance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_incentive_history, container, false)
        tvPreWeek = rootView.findViewById(R.id.tvPreWeek)
        tvNextWeek = rootView.findViewById(R.id.tvNextWeek)

        tvCurrentWeek = rootView.findViewById(R.id.tvCurrentWeek)
        tvTotalIncentives = rootView.findViewById(R.id.tvTotalIncentives)
        tvNoHistoryFound = rootView.findViewById(R.id.tvNoHistoryFound)
        rvWeekReport = rootView.findViewById(R.id.rvWeekReport)
        val linearLayoutManager = LinearLayoutManager(activity)
        rvWeekReport.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        rvWeekReport.layoutManager = linearLayoutManager
        Utils.setOnClickListener(this, tvPreWeek, tvNextWeek)
        // If the view is created on day 15, endDate is day 15 and startDate is day 9, giving a
        // label such as "09 Mar - 15 Mar". No report is requested here; the first request comes
        // from an arrow click.
        endDate = now.time
        now.add(Calendar.DATE, -numberOfDays)
        startDate = now.time
        tvCurrentWeek!!.text = parseDate(startDate) + " - " + parseDate(endDate)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter starts empty; refreshData dereferences it with !!, so refreshData must not
        // run before this point.
        incentiveHistoryAdapter = IncentiveHistoryAdapter(requireActivity(), ArrayList())
        rvWeekReport.adapter = incentiveHistoryAdapter
    }

    /**
     * Sends the window only when the host is an AgentIncentivesActivity; with any other host a
     * click changes the label but requests nothing. Both bounds are formatted as full timestamps
     * and keep the time-of-day from now.
     */
    private fun getIncentiveReport() {
        if (activity is AgentIncentivesActivity) {
            (activity as AgentIncentivesActivity?)!!.getIncentiveReport(
                    DateUtils.instance.getFormattedDate(startDate!!, "yyyy-MM-dd HH:mm:ss"),
                    DateUtils.instance.getFormattedDate(endDate!!, "yyyy-MM-dd HH:mm:ss"))
        }
    }


    fun refreshData(incentiveData: IncentiveData) {
        // Sum of every weekly entry's incentives; it stays 0 for a null or empty report, so the
        // total then shows only the currency followed by 0.
        var overallIncentives = 0
        if (incentiveData.weeklyReport != null && incentiveData.weeklyReport.size > 0) {
            tvNoHistoryFound.visibility = View.GONE
            for (index in incentiveData!!.weeklyReport.indices) {
                overallIncentives = overallIncentives + incentiveData.weeklyReport[index].incentives
            }
            incentiveHistoryAdapter!!.refreshAdapterDataSet(incentiveData.weeklyReport, incentiveData.currency)

        } else {
            incentiveHistoryAdapter!!.refreshAdapterDataSet(ArrayList(), incentiveData.currency)
            tvNoHistoryFound.visibility = View.VISIBLE
        }
        // The currency is prefixed directly, so currency "$" with entries 10 and 5 shows "$15".
        tvTotalIncentives.text = incentiveData.currency + overallIncentives
    }

    companion object {
        private var startDate: Date? = null
        private var endDate: Date? = null

        /**
         * Formats as a two-digit day plus an English month abbreviation, for example "09 Mar"; a
         * null date throws.
         */
        private fun parseDate(date: Date?): String {
            val simpleDateFormat = SimpleDateFormat("dd MMM", Locale.ENGLISH)
            return simpleDateFormat.format(Date(date!!.time))
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvPreWeek -> {
                loading = true
                // For the previous window, the new end is the day before the old start, and the
                // new start is six more days back; a window of day 9 to 15 becomes day 2 to 8.
                now.time = startDate
                now.add(Calendar.DATE, -1)
                endDate = now.time
                now.add(Calendar.DATE, -numberOfDays)
                startDate = now.time
                tvCurrentWeek.text = parseDate(startDate) + " - " + parseDate(endDate)
                getIncentiveReport()
            }

            R.id.tvNextWeek -> {
                loading = true
                // The next window mirrors the previous one: from day 9 to 15, the start becomes
                // day 16 and the end day 22.
                now.time = endDate
                now.add(Calendar.DATE, 1)
                startDate = now.time
                now.add(Calendar.DATE, numberOfDays)
                endDate = now.time
                tvCurrentWeek.text = parseDate(startDate) + " - " + parseDate(endDate)
                getIncentiveReport()
            }
        }
    }
}
