/*
 * Shows a list of weekly task earnings in a RecyclerView, with a shimmer placeholder and progress
 * bar while data loads. The host EarningsActivity calls refreshData to switch to the loading state
 * and notifyData to supply rows, and it receives this fragment's layout manager and scroll events.
 * Either call may come before or after onCreateView. The isDataLoaded flag and the shared
 * weekTaskList carry the state across, so a newly created view shows whatever state was current.
 */
package com.obvalin.fragment.earning

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.obvalin.R
import com.obvalin.activities.EarningsActivity
import com.obvalin.adapter.EarningAdapter
import com.obvalin.model.earningWallet.WeekTask

class TaskEarningFragment : Fragment() {


    private lateinit var progressBar: ProgressBar
    private lateinit var tvNoFound: TextView
    private var recyclerView: RecyclerView? = null
    private var earningAdapter: EarningAdapter? = null
    /**
     * This same list instance is handed to EarningAdapter, so it must be changed in place and
     * never reassigned.
     */
    private val weekTaskList = ArrayList<WeekTask>()
    private var shimmerFrameLayoutRecycle: ShimmerFrameLayout? = null
    private var isAgentHourlyEarningAddonEnabled: Boolean = false
    /**
     * True between a notifyData call and the next refreshData; onCreateView reads it to decide
     * whether to hide the loading views.
     */
    private var isDataLoaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_task_earning, container, false)

        progressBar = view.findViewById(R.id.progressBar)
        tvNoFound = view.findViewById(R.id.tvNoFound)
        recyclerView = view.findViewById(R.id.recyclerview)
        val context: Context? = activity
        val linearLayoutManager =  LinearLayoutManager(context)
        linearLayoutManager.isAutoMeasureEnabled = true
        recyclerView!!.layoutManager = linearLayoutManager
        earningAdapter = EarningAdapter(activity as EarningsActivity, weekTaskList)
        recyclerView!!.adapter = earningAdapter

        shimmerFrameLayoutRecycle = view.findViewById(R.id.shimmer_view_container_recycler)

        // The shimmer plays 1000 ms sweeps that restart with no delay at 0.10 base alpha, and it
        // keeps running until the container is hidden.
        shimmerFrameLayoutRecycle!!.setAutoStart(false)
        shimmerFrameLayoutRecycle!!.duration = 1000
        shimmerFrameLayoutRecycle!!.repeatCount = ObjectAnimator.INFINITE
        shimmerFrameLayoutRecycle!!.repeatDelay = 0
        shimmerFrameLayoutRecycle!!.repeatMode = ObjectAnimator.RESTART
        shimmerFrameLayoutRecycle!!.setBaseAlpha(0.10f)
        shimmerFrameLayoutRecycle!!.startShimmerAnimation()
        (activity as EarningsActivity).setLinearLayoutManager(linearLayoutManager)
        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                (activity as EarningsActivity).onScrolled(recyclerView, dx, dy)
            }
        })

        // Data that arrived before the view existed is shown at once instead of the placeholder.
        if (isDataLoaded) {
            shimmerFrameLayoutRecycle!!.visibility = View.GONE
            progressBar.visibility = View.GONE
            recyclerView!!.visibility = View.VISIBLE
        }

        // Here an empty list always shows the no-data text, whereas notifyData also needs the
        // hourly addon flag.
        if(weekTaskList.size == 0){
            tvNoFound.visibility = View.VISIBLE
        }else{
            tvNoFound.visibility = View.GONE
        }

        return view
    }

    fun refreshData(){
        isDataLoaded = false
        // The views exist only after onCreateView, and the shimmer reference serves as that check;
        // an earlier call only clears the flag.
        if(shimmerFrameLayoutRecycle != null) {
            tvNoFound.visibility = View.GONE
            shimmerFrameLayoutRecycle?.visibility = View.VISIBLE
            progressBar.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
        }
    }
    fun notifyData(weekTaskList: ArrayList<WeekTask>, isAgentHourlyEarningAddonEnabled:Boolean){
        this.isAgentHourlyEarningAddonEnabled = isAgentHourlyEarningAddonEnabled
        isDataLoaded = true
        if(shimmerFrameLayoutRecycle != null) {
            shimmerFrameLayoutRecycle?.visibility = View.GONE
            progressBar.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
        }
        // The list is refilled rather than replaced so the adapter, which holds this list, sees
        // the new rows.
        this.weekTaskList.clear()
        this.weekTaskList.addAll(weekTaskList)
        earningAdapter?.let {
            it.notifyDataSetChanged()

            // With an empty list, the text shows only when the addon is enabled; for example, an
            // empty list with the flag false leaves both the list and the text hidden.
            if (this.weekTaskList.size == 0){
                if (isAgentHourlyEarningAddonEnabled) {
                    tvNoFound.visibility = View.VISIBLE
                } else {
                    tvNoFound.visibility = View.GONE

                }
            } else {
                tvNoFound.visibility = View.GONE
            }
        }
    }
}
