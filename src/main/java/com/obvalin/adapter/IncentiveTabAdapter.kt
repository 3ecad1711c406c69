package com.obvalin.adapter

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.obvalin.R
import com.obvalin.activities.AgentIncentivesActivity
import com.obvalin.appdata.Restring
import com.obvalin.fragment.incentive.IncentiveFragment
import com.obvalin.fragment.incentive.IncentiveHistoryFragment
import com.obvalin.model.incentive.IncentiveData

/**
 * The two pages of the incentives screen: the current plan and the history by week.
 */
class IncentiveTabAdapter(private val activity: AgentIncentivesActivity, fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    private val incentiveFragment = IncentiveFragment()
    private val incentiveHistoryFragment = IncentiveHistoryFragment()

    override fun getItem(position: Int) = if (position == 0) incentiveFragment else incentiveHistoryFragment

    override fun getPageTitle(position: Int): CharSequence =
        Restring.getString(activity, if (position == 0) R.string.incentives else R.string.history)

    override fun getCount() = 2

    /**
     * Hands the report to both pages; it does not redraw the pager.
     */
    fun notifyDataSetChanged(incentiveData: IncentiveData) {
        incentiveFragment.refreshData(incentiveData)
        incentiveHistoryFragment.refreshData(incentiveData)
    }
}
