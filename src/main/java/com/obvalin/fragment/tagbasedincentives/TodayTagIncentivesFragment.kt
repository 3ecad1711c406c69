/*
 * Shows today's tag-based incentive as one line of text, with the amount supplied by callers
 * through refreshData after the view exists.
 */
package com.obvalin.fragment.tagbasedincentives

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obvalin.R
import com.obvalin.databinding.FragmentTodayTagIncentivesBinding

class TodayTagIncentivesFragment : Fragment() {
    private lateinit var binding: FragmentTodayTagIncentivesBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTodayTagIncentivesBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The amount is truncated to a whole number, so 45.9 shows as 45. The binding is lateinit, so
     * a call before onCreateView throws UninitializedPropertyAccessException.
     */
    fun refreshData(todayIncentive: Double) {
        binding.tvtodayIncentives.text = resources.getString(R.string.today_s_incentive) + " " + todayIncentive.toInt()
    }
}
