/*
 * Shows an agent's incentives for the last week. On creation it wires a tab layout to a pager
 * backed by IncentiveTabAdapter, computes a range from six days ago to now, and requests the fleet
 * incentive report for that range. IncentiveReportResolver later writes tvTotalIncentives and
 * refreshes adapter, so both fields are set before the request goes out. The back row exits
 * through Transition.
 */
package com.obvalin.activities

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.obvalin.R
import com.obvalin.adapter.IncentiveTabAdapter
import com.obvalin.appdata.Dependencies
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.RestClient
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils
import java.util.Calendar

class AgentIncentivesActivity : BaseActivity(), View.OnClickListener {

    /**
     * Days subtracted from now to get the report's start. With 6, a run at noon on the 10th starts
     * at noon on the 4th, spanning seven calendar dates.
     */
    private val numberOfDays = 6
    var tvTotalIncentives: TextView? = null
    var adapter: IncentiveTabAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agent_incentives)
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        tvTotalIncentives = findViewById<TextView>(R.id.tvTotalIncentives)
        val llBack = findViewById<LinearLayout>(R.id.llBack)
        adapter = IncentiveTabAdapter(this, supportFragmentManager)
        viewPager.adapter = adapter
        tabLayout.setupWithViewPager(viewPager)
        // The same Calendar supplies both ends, so currentDate must be read before add moves it
        // back.
        val todayDate = Calendar.getInstance()
        val currentDate = todayDate.time
        todayDate.add(Calendar.DATE, -numberOfDays)
        val weekAgoDate = todayDate.time

        getIncentiveReport(DateUtils.getInstance().getFormattedDate(weekAgoDate,
                "yyyy-MM-dd HH:mm:ss"),
                DateUtils.getInstance().getFormattedDate(currentDate,
                        "yyyy-MM-dd HH:mm:ss"))

        Utils.setOnClickListener(this, llBack)
    }

    /**
     * IncentiveReport API call.
     * @param startDate from date
     * @param endDate to date
     **/
    fun getIncentiveReport(startDate: String?, endDate: String?) {
        // fleet_id is passed as null when no fleet info is stored.
        val params = CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("start_date", startDate)
                .add("end_date", endDate)
                .add("fleet_id", Dependencies.getFleetInfo(this)?.fleet_id)
                .build()
        RestClient.getApiInterface(this).getIncentiveFleetReport(params.map).enqueue(IncentiveReportResolver(this))
    }

    /**
     * onClick method for on click listener.
     * @param view carrying id.
     **/
    override fun onClick(view: View) {
        when (view.id) {
            R.id.llBack -> Transition.exit(this)
        }
    }
}
