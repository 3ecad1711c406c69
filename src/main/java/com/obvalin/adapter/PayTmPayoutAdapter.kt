/*
 * Supplies two fixed pages to a ViewPager, payout history first and payout methods second, with
 * titles taken by position from the array passed in.
 */
package com.obvalin.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.obvalin.fragment.PayTmHistoryFragment
import com.obvalin.fragment.PayTmMethodsFragment

import java.util.ArrayList

class PayTmPayoutAdapter(private val tabTitles: Array<String>, fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private val mFragmentList = ArrayList<Fragment>()
    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabTitles[position]
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    override fun notifyDataSetChanged() {
        // Deliberately a no-op: the pages are never refreshed
    }

    /**
     * The pages are made once here. tabTitles needs at least two entries, since getCount reports
     * the list size.
     */
    init {
        mFragmentList.add(0, PayTmHistoryFragment.newInstance())
        mFragmentList.add(1, PayTmMethodsFragment.newInstance())
    }
}
