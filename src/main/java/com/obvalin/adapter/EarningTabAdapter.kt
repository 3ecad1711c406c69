/*
 * Builds the earnings screen's pager from three feature flags, keeping a fixed tab order of task,
 * hourly, then meal, with titles resolved through Restring. All fragments are created once in init
 * and kept. getItem hands back those same instances, which lets notifyDataSetChanged and
 * refreshData push data straight into the fragments on screen. The activity is held so its current
 * hourly flag can be passed along with task data.
 */
package com.obvalin.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.obvalin.R
import com.obvalin.activities.EarningsActivity
import com.obvalin.appdata.Restring
import com.obvalin.fragment.earning.HourlyEarningFragment
import com.obvalin.fragment.earning.MealEarningFragment
import com.obvalin.fragment.earning.TaskEarningFragment
import com.obvalin.model.earningWallet.AgentMealData
import com.obvalin.model.earningWallet.HourlyEarningData
import com.obvalin.model.earningWallet.WeekTask

/***
 * Fragment Pager adapter
 */
class EarningTabAdapter(
    private var activity: EarningsActivity,
    fm: FragmentManager?,
    isAgentHourlyEarningAddonEnabled: Boolean,
    isTaskEarningsEnable: Boolean,
    isMealEarningEnabled: Boolean
) :
    FragmentStatePagerAdapter(fm!!) {
    /**
     * Parallel lists: title i labels fragment i, which holds because each branch adds a fragment
     * and its title together and in the same order.
     */
    private val mFragmentList = ArrayList<Fragment>()
    private val mFragmentTitleList: MutableList<String> = ArrayList()

    init {

        // With all three flags on, the explicit indexes 0, 1, 2 give the same order the else
        // branch would produce.
        if (isTaskEarningsEnable && isAgentHourlyEarningAddonEnabled && isMealEarningEnabled) {
            mFragmentList.add(0, TaskEarningFragment())
            mFragmentTitleList.add(Restring.getString(
                activity,
                R.string.task_earning
            ))
            mFragmentList.add(1, HourlyEarningFragment())
            mFragmentTitleList.add(Restring.getString(
                activity,
                R.string.hourly_earning
            ))
            mFragmentList.add(2, MealEarningFragment())
            mFragmentTitleList.add(Restring.getString(
                activity,
                R.string.meals
            ))
        } else {
            // position starts at -1 and rises before each add, so enabled tabs are packed with no
            // gaps. For example, with task off and hourly and meal on, hourly goes to 0, meal to
            // 1, and the count is 2. With all flags off, both lists stay empty and the pager has
            // no pages.
            var position = -1
            if (isTaskEarningsEnable) {
                position += 1
                mFragmentList.add(position, TaskEarningFragment())
                mFragmentTitleList.add(Restring.getString(
                    activity,
                    R.string.task_earning
                ))
            }
            if (isAgentHourlyEarningAddonEnabled) {
                position += 1
                mFragmentList.add(position, HourlyEarningFragment())
                mFragmentTitleList.add(Restring.getString(
                    activity,
                    R.string.hourly_earning
                ))
            }
            if (isMealEarningEnabled) {
                position += 1
                mFragmentList.add(position, MealEarningFragment())
                mFragmentTitleList.add(Restring.getString(
                    activity,
                    R.string.meals
                ))
            }

        }
    }

    /**
     * Returns the pre-built instance rather than a new one; position must be below getCount().
     */
    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return mFragmentTitleList[position]
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    /**
     * This overload takes different parameters from the base notifyDataSetChanged, so it does not
     * notify the pager itself. It only forwards each list to the fragment of the matching type.
     * Data for a tab that was not created is dropped. The task fragment also gets the activity's
     * hourly flag as read now, not the constructor argument.
     */
    fun notifyDataSetChanged(
        weekTaskList: ArrayList<WeekTask>,
        hourlyEarningData: ArrayList<HourlyEarningData>,
        mealEarningData: ArrayList<AgentMealData>
    ) {
        for (fragment in mFragmentList) {
            if (fragment is TaskEarningFragment)
                fragment.notifyData(weekTaskList, activity.isAgentHourlyEarningAddonEnabled)
            if (fragment is HourlyEarningFragment)
                fragment.notifyData(hourlyEarningData)
            if (fragment is MealEarningFragment)
                fragment.notifyData(mealEarningData)
        }
    }

    /**
     * Asks each held fragment to reload its own data. Disabled tabs have no fragment and so are
     * skipped.
     */
    fun refreshData() {
        for (fragment in mFragmentList) {
            if (fragment is TaskEarningFragment) {
                fragment.refreshData()
            }
            if (fragment is HourlyEarningFragment) {
                fragment.refreshData()
            }
            if (fragment is MealEarningFragment) {
                fragment.refreshData()
            }
        }
    }

}
