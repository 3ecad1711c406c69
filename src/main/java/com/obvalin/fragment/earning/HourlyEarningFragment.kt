/*
 * Shows hourly earnings rows in a RecyclerView, with a shimmer placeholder while loading and a
 * no-results label when the list is empty. The host drives it: refreshData clears the rows and
 * returns to the loading state, then notifyData supplies the fetched rows. The fragment's list is
 * shared by reference with the adapter, so both methods change it in place and then notify the
 * adapter. Either method may run before onCreateView, and guards on the nullable views keep those
 * early calls from touching the UI.
 */
package com.obvalin.fragment.earning

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.obvalin.R
import com.obvalin.activities.EarningsActivity
import com.obvalin.adapter.HourlyEarningAdapter
import com.obvalin.model.earningWallet.HourlyEarningData

class HourlyEarningFragment : Fragment() {

    private var recyclerView: RecyclerView? = null
    private var shimmerFrameLayoutRecycle: ShimmerFrameLayout? = null
    /**
     * The adapter holds this exact instance, so it must be mutated in place rather than
     * reassigned, or the adapter would keep showing the old list.
     */
    private val hourlyEarningList = ArrayList<HourlyEarningData>()
    private var hourlyEarningAdapter: HourlyEarningAdapter? = null
    private lateinit var tvNoFound: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_hourly_earning, container, false)
        tvNoFound = view.findViewById(R.id.tvNoFound)
        recyclerView = view.findViewById(R.id.recyclerview)
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.isAutoMeasureEnabled = true
        recyclerView!!.layoutManager = layoutManager
        // The host activity must be EarningsActivity; any other host makes this cast throw.
        hourlyEarningAdapter = HourlyEarningAdapter(activity as EarningsActivity, hourlyEarningList)
        recyclerView!!.adapter = hourlyEarningAdapter
        shimmerFrameLayoutRecycle = view.findViewById(R.id.shimmer_view_container_recycler)
        shimmerFrameLayoutRecycle!!.setAutoStart(false)
        shimmerFrameLayoutRecycle!!.duration = 1000
        shimmerFrameLayoutRecycle!!.repeatCount = ValueAnimator.INFINITE
        shimmerFrameLayoutRecycle!!.repeatDelay = 0
        shimmerFrameLayoutRecycle!!.repeatMode = ValueAnimator.RESTART
        shimmerFrameLayoutRecycle!!.setBaseAlpha(0.1f)
        shimmerFrameLayoutRecycle!!.startShimmerAnimation()
        // Rows delivered before the view existed are already in the list, so a non-empty list
        // skips the loading placeholder; with an empty list the shimmer keeps running beside the
        // no-results label.
        if (hourlyEarningList.size == 0) {
            tvNoFound.visibility = View.VISIBLE
        } else {
            tvNoFound.visibility = View.GONE
            shimmerFrameLayoutRecycle!!.visibility = View.GONE
        }
        return view
    }

    fun refreshData() {
        // A non-null shimmer means onCreateView has run, so the lateinit tvNoFound is initialized;
        // before that the call does nothing.
        if (shimmerFrameLayoutRecycle != null) {
            tvNoFound.visibility = View.GONE
            shimmerFrameLayoutRecycle!!.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
            hourlyEarningList.clear()
            hourlyEarningAdapter!!.notifyDataSetChanged()
        }
    }

    fun notifyData(hourlyEarningList: ArrayList<HourlyEarningData>) {
        if (shimmerFrameLayoutRecycle != null) {
            shimmerFrameLayoutRecycle!!.visibility = View.GONE
            // Clearing the pool means cached row views are not reused, so new view holders are
            // created for the new rows.
            recyclerView!!.recycledViewPool.clear()
        }
        recyclerView?.visibility = View.VISIBLE
        this.hourlyEarningList.clear()
        this.hourlyEarningList.addAll(hourlyEarningList)
        // The adapter is null until onCreateView; the rows are still stored and appear once the
        // view is created.
        if (hourlyEarningAdapter != null) {
            hourlyEarningAdapter!!.notifyDataSetChanged()
            if (this@HourlyEarningFragment.hourlyEarningList.size == 0) {
                tvNoFound.visibility = View.VISIBLE
            } else {
                tvNoFound.visibility = View.GONE
            }
        }
    }

}
