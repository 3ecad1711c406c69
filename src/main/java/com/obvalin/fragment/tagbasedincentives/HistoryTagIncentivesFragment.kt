/*
 * Shows tag-based incentive history one seven-day window at a time. Each new view starts on the
 * span ending now, and the previous and next arrows shift the window by seven days. After a shift,
 * the fragment asks the host for that range's report, but only when the host is
 * AgentTagBasedIncentivesActivity. Results come back through refreshData, which fills the list and
 * totals the amounts. The window bounds live in companion fields, and the Calendar now serves as
 * the cursor for moving them.
 */
package com.obvalin.fragment.tagbasedincentives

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
import com.obvalin.activities.AgentTagBasedIncentivesActivity
import com.obvalin.adapter.TagIncentiveHistoryAdapter
import com.obvalin.model.incentive.TagIncentive
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Utils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class HistoryTagIncentivesFragment : Fragment(), View.OnClickListener {
    private lateinit var tvPreWeek: ImageView
    private lateinit var tvNextWeek: ImageView
    private lateinit var tvTotalIncentives: TextView
    private lateinit var tvCurrentWeek: TextView
    private lateinit var tvNoHistoryFound: TextView
    private lateinit var rvWeekReport: RecyclerView
    private var incentiveHistoryAdapter: TagIncentiveHistoryAdapter? = null
    var now = Calendar.getInstance()
    private var loading = false
    /**
     * Both bounds are inclusive, so a value of 6 gives seven calendar days, for example 04 Mar to
     * 10 Mar.
     */
    private val numberOfDays = 6
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_history_tag_incentives, container, false)
        tvPreWeek = view.findViewById(R.id.tvPreWeek)
        tvNextWeek = view.findViewById(R.id.tvNextWeek)
        tvCurrentWeek = view.findViewById(R.id.tvCurrentWeek)
        tvTotalIncentives = view.findViewById(R.id.tvTotalIncentives)
        tvNoHistoryFound = view.findViewById(R.id.tvNoHistoryFound)
        rvWeekReport = view.findViewById(R.id.rvWeekReport)
        val linearLayoutManager = LinearLayoutManager(activity)
        val dividerItemDecoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        rvWeekReport.addItemDecoration(dividerItemDecoration)
        rvWeekReport.layoutManager = linearLayoutManager
        Utils.setOnClickListener(this, tvPreWeek, tvNextWeek)
        // Each view creation resets the shared window so it ends at the current moment and starts
        // six days earlier at the same time of day.
        now = Calendar.getInstance()
        endDate = now.time
        now.add(Calendar.DAY_OF_MONTH, -numberOfDays)
        startDate = now.time
        tvCurrentWeek.text = parseDate(startDate) + " - " + parseDate(endDate)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter starts empty and gets its rows only through refreshData.
        incentiveHistoryAdapter = TagIncentiveHistoryAdapter(ArrayList())
        rvWeekReport.adapter = incentiveHistoryAdapter
    }

    /**
     * Both bounds are sent with their time of day, which comes from the moment the window was
     * first set. If the host is any other activity, this does nothing.
     */
    private fun getIncentiveReport() {
        if (activity is AgentTagBasedIncentivesActivity) {
            val fromDate = DateUtils.getInstance().getFormattedDate(startDate!!, "yyyy-MM-dd HH:mm:ss")
            val toDate = DateUtils.getInstance().getFormattedDate(endDate!!, "yyyy-MM-dd HH:mm:ss")
            val incentiveActivity = activity as AgentTagBasedIncentivesActivity?
            incentiveActivity!!.getIncentiveReport(fromDate, toDate, false)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvNextWeek -> {
                loading = true
                // The cursor moves to the day after the old end, and the new end is six days after
                // that, so 04–10 Mar becomes 11–17 Mar. If endDate is null, the cursor stays where
                // it was.
                endDate?.let { now.time = it }
                now.add(Calendar.DAY_OF_MONTH, 1)
                startDate = now.time
                now.add(Calendar.DAY_OF_MONTH, numberOfDays)
                endDate = now.time
                tvCurrentWeek.text = parseDate(startDate) + " - " + parseDate(endDate)
                getIncentiveReport()
            }
            R.id.tvPreWeek -> {
                loading = true
                // The day before the old start becomes the new end, and the new start is six days
                // earlier, so 11–17 Mar becomes 04–10 Mar.
                startDate?.let { now.time = it }
                now.add(Calendar.DAY_OF_MONTH, -1)
                endDate = now.time
                now.add(Calendar.DAY_OF_MONTH, -numberOfDays)
                startDate = now.time
                tvCurrentWeek.text = parseDate(startDate) + " - " + parseDate(endDate)
                getIncentiveReport()
            }
        }
    }

    fun refreshData(incentiveHistoryList: List<TagIncentive>) {
        // The amounts are summed as doubles and then truncated toward zero; for example, 12.6 +
        // 3.7 = 16.3 is shown as "16". An empty list clears the rows, shows "0" and reveals the
        // no-history label.
        if (incentiveHistoryList.isNotEmpty()) {
            var totalIncentive = 0.0
            tvNoHistoryFound.visibility = View.GONE
            for (tagIncentive in incentiveHistoryList) {
                totalIncentive += tagIncentive.incentives_amount
            }
            incentiveHistoryAdapter?.refreshData(ArrayList(incentiveHistoryList))
            tvTotalIncentives.text = totalIncentive.toInt().toString()
        } else {
            incentiveHistoryAdapter?.refreshData(ArrayList())
            tvTotalIncentives.text = "0"
            tvNoHistoryFound.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * These bounds are shared by every instance, so one instance's onCreateView or arrow click
         * changes the window that any other instance reads.
         */
        private var startDate: Date? = null
        private var endDate: Date? = null
        /**
         * The date is formatted as day and short English month, such as "04 Mar". A null date
         * throws.
         */
        private fun parseDate(date: Date?): String {
            val DATE_FORMAT = SimpleDateFormat("dd MMM", Locale.ENGLISH)
            return DATE_FORMAT.format(Date(date!!.time))
        }
    }
}
