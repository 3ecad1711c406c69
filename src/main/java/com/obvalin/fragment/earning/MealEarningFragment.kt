/*
 * Shows agent meal earnings in a RecyclerView, with a shimmer placeholder while loading and a
 * no-results label when the list is empty. The host calls refreshData to clear the rows and show
 * the loading state, then notifyData with the fetched rows, which are copied into the list the
 * adapter holds. The dataDelivered flag records whether notifyData has run since the last
 * refreshData. A view created later can then hide the shimmer even when the delivered list was
 * empty.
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
import com.obvalin.adapter.MealEarningAdapter
import com.obvalin.model.earningWallet.AgentMealData

class MealEarningFragment : Fragment() {

    private var recyclerView: RecyclerView? = null
    private var shimmerFrameLayoutRecycle: ShimmerFrameLayout? = null
    private val mealEarningList = ArrayList<AgentMealData>()
    private var mealEarningAdapter: MealEarningAdapter? = null
    private lateinit var tvNoFound: TextView
    /**
     * Set true by notifyData and false by refreshData; onCreateView reads it to decide whether the
     * loading placeholder stays visible.
     */
    private var dataDelivered = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_meal_earning, container, false)
        tvNoFound = view.findViewById(R.id.tvNoFound)
        recyclerView = view.findViewById(R.id.recyclerview)
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.isAutoMeasureEnabled = true
        recyclerView!!.layoutManager = layoutManager
        // The host activity must be EarningsActivity; any other host makes this cast throw.
        mealEarningAdapter = MealEarningAdapter(activity as EarningsActivity, mealEarningList)
        recyclerView!!.adapter = mealEarningAdapter
        shimmerFrameLayoutRecycle = view.findViewById(R.id.shimmer_view_container_recycler)
        shimmerFrameLayoutRecycle!!.setAutoStart(false)
        shimmerFrameLayoutRecycle!!.duration = 1000
        shimmerFrameLayoutRecycle!!.repeatCount = ValueAnimator.INFINITE
        shimmerFrameLayoutRecycle!!.repeatDelay = 0
        shimmerFrameLayoutRecycle!!.repeatMode = ValueAnimator.RESTART
        shimmerFrameLayoutRecycle!!.setBaseAlpha(0.1f)
        shimmerFrameLayoutRecycle!!.startShimmerAnimation()
        // Example: notifyData with an empty list before the view exists sets the flag, so the
        // shimmer is hidden here and only the no-results label shows below.
        if (dataDelivered) shimmerFrameLayoutRecycle!!.visibility = View.GONE
        if (mealEarningList.size == 0) {
            tvNoFound.visibility = View.VISIBLE
        } else {
            tvNoFound.visibility = View.GONE
        }
        return view
    }

    fun refreshData() {
        // A non-null shimmer means onCreateView has run, so tvNoFound is initialized; an earlier
        // call leaves the flag and list unchanged.
        if (shimmerFrameLayoutRecycle != null) {
            dataDelivered = false
            tvNoFound.visibility = View.GONE
            shimmerFrameLayoutRecycle!!.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
            mealEarningList.clear()
            mealEarningAdapter?.notifyDataSetChanged()
        }
    }

    fun notifyData(mealEarningList: ArrayList<AgentMealData>) {
        if (shimmerFrameLayoutRecycle != null) {
            shimmerFrameLayoutRecycle!!.visibility = View.GONE
            // Clearing the pool means cached row views are not reused, so new view holders are
            // created for the new rows.
            recyclerView!!.recycledViewPool.clear()
        }
        recyclerView?.visibility = View.VISIBLE
        // Set even before the view exists, so a later onCreateView skips the loading state.
        dataDelivered = true
        this.mealEarningList.clear()
        this.mealEarningList.addAll(mealEarningList)
        // The adapter is null until onCreateView; the copied rows are shown when the view is
        // created.
        if (mealEarningAdapter != null) {
            mealEarningAdapter!!.notifyDataSetChanged()
            if (this@MealEarningFragment.mealEarningList.size == 0) {
                tvNoFound.visibility = View.VISIBLE
            } else {
                tvNoFound.visibility = View.GONE
            }
        }
    }

}
