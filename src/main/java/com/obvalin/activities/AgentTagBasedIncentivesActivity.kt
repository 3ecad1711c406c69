/*
 * Shows an agent's tag-based incentives over the last seven days, in tabs driven by
 * IncentiveTagBasedTabAdapter. On creation it requests the fleet report for that date range. On
 * this start-up path, a successful report triggers a second request for today's incentive, and
 * only then is the adapter refreshed with both values. The loading indicator shown before the
 * first request is hidden by whichever callback ends the chain.
 */
package com.obvalin.activities

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.obvalin.R
import com.obvalin.adapter.IncentiveTagBasedTabAdapter
import com.obvalin.appdata.Dependencies
import com.obvalin.model.incentive.AgentTagBasedResponse
import com.obvalin.model.incentive.TagBasedIncentiveHistoryRequest
import com.obvalin.model.incentive.TagBasedTodayIncentiveResponse
import com.obvalin.model.incentive.TagIncentive
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.model.APIError
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils
import java.util.Calendar

class AgentTagBasedIncentivesActivity : BaseActivity(), View.OnClickListener {

    var adapter: IncentiveTagBasedTabAdapter? = null
    /**
     * Subtracting 6 days from today gives an inclusive seven-day window: if today is the 10th, the
     * range runs from the 4th to the 10th.
     */
    private val numberOfDays = 6
    /**
     * Holds the last value fetched for today and is reused by refreshes that are not start-up
     * ones. It stays 0.0 until a today-incentive request succeeds with a response.
     */
    var todayIncentive: Double = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agent_tag_based_incentives)
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        val llBack = findViewById<LinearLayout>(R.id.llBack)

        adapter = IncentiveTagBasedTabAdapter(this, supportFragmentManager)
        viewPager.adapter = adapter
        tabLayout.setupWithViewPager(viewPager)
        val calendar = Calendar.getInstance()
        val currentDate = calendar.time
        // The calendar is moved back only after currentDate has been captured, so the two dates
        // differ by numberOfDays.
        calendar.add(Calendar.DATE, -numberOfDays)
        val startDate = calendar.time
        getIncentiveReport(DateUtils.getInstance().getFormattedDate(startDate, "yyyy-MM-dd"), DateUtils.getInstance().getFormattedDate(currentDate, "yyyy-MM-dd"), true)
        Utils.setOnClickListener(this, llBack)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.llBack -> {
                Transition.exit(this)
            }
        }
    }

    /**
     * Reached only from the start-up branch of getIncentiveReport, so it inherits that call's
     * loading indicator and hides it here. A null response keeps the previous todayIncentive, but
     * the adapter is still refreshed.
     */
    fun getTodayIncentive(incentiveHistoryList: List<TagIncentive>) {
        val params = CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("fleet_id", Dependencies.getFleetInfo(this)?.fleet_id.toString())
                .build()
        RestClient.getApiInterface(this).getTodayTagBasedIncentive(params.map)
                .enqueue(object : ResponseResolver<TagBasedTodayIncentiveResponse>(this, false, true) {

                    override fun success(response: TagBasedTodayIncentiveResponse?) {
                        hideLoading()
                        if (response != null) {
                            todayIncentive = response.incentives
                        }
                        adapter?.notifyDataSetChanged(incentiveHistoryList, todayIncentive)
                    }

                    // On failure the adapter is not refreshed, so the history list already fetched
                    // is not displayed.
                    override fun failure(error: APIError<*>) {
                        hideLoading()
                    }
                })
    }

    /**
     * Null dates are sent as empty strings. Fleet info that is missing becomes the text "null"
     * through the nullable toString.
     */
    fun getIncentiveReport(startDate: String?, endDate: String?, isStartUp: Boolean) {
        showLoading()
        RestClient.getApiInterface(this)
                .getTagBasedIncentiveFleetReport(TagBasedIncentiveHistoryRequest(startDate ?: "", endDate
                        ?: "", Dependencies.getAccessToken(this), Dependencies.getFleetInfo(this)?.fleet_id.toString()))
                .enqueue(object : ResponseResolver<AgentTagBasedResponse>(this, false, true) {
                    override fun success(commonResponse: AgentTagBasedResponse?) {
                        if (commonResponse != null) {
                            Log.e(AgentTagBasedIncentivesActivity::class.simpleName, "TabBasedIncentive: $commonResponse")
                            val incentiveHistoryList = commonResponse.dataModel.tagIncentiveList
                            // Every branch below either hides the loading indicator itself or
                            // hands that job to getTodayIncentive, so it is cleared once per
                            // chain.
                            if (incentiveHistoryList != null) {

                                // On start-up, today's incentive is fetched before the adapter is refreshed
                                if(isStartUp)
                                    getTodayIncentive(incentiveHistoryList)
                                else {
                                    hideLoading()
                                    adapter?.notifyDataSetChanged(incentiveHistoryList, todayIncentive)
                                }
                            } else {
                                hideLoading()
                            }
                        } else {
                            hideLoading()
                        }
                    }

                    override fun failure(error: APIError<*>) {
                        hideLoading()
                    }
                })
    }
}
