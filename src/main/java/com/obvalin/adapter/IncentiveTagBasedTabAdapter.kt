package com.obvalin.adapter

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.obvalin.R
import com.obvalin.activities.AgentTagBasedIncentivesActivity
import com.obvalin.appdata.Restring
import com.obvalin.fragment.tagbasedincentives.HistoryTagIncentivesFragment
import com.obvalin.fragment.tagbasedincentives.TodayTagIncentivesFragment
import com.obvalin.model.incentive.TagIncentive

/**
 * The two pages of the tag-based incentives screen: today's incentive and the history.
 */
class IncentiveTagBasedTabAdapter(private val activity: AgentTagBasedIncentivesActivity, fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    private val todayFragment = TodayTagIncentivesFragment()
    private val historyFragment = HistoryTagIncentivesFragment()

    override fun getItem(position: Int) = if (position == 0) todayFragment else historyFragment

    override fun getPageTitle(position: Int): CharSequence =
        Restring.getString(activity, if (position == 0) R.string.today else R.string.history)

    override fun getCount() = 2

    /**
     * Hands the history and today's amount to their pages; it does not redraw the pager.
     */
    fun notifyDataSetChanged(incentiveHistoryList: List<TagIncentive>, todayIncentive: Double) {
        todayFragment.refreshData(todayIncentive)
        historyFragment.refreshData(incentiveHistoryList)
    }
}
