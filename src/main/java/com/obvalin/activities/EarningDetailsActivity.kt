/*
 * Shows a list of earning or pricing lines for one task, choosing where the data comes from by who
 * launched the screen. When EarningsActivity started it for a result, a WeekTask extra fills the
 * summary header and fetchJobReport loads the formula fields from the server. Otherwise the bottom
 * panel is hidden and the list is built at once from a JobEarningsReport extra. A shimmer
 * placeholder runs until the list or an empty-state message replaces it, and both back paths leave
 * with the same slide animation.
 */
package com.obvalin.activities

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.obvalin.R
import com.obvalin.adapter.JobEarningReportAdapter
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.model.JobEarningsReport
import com.obvalin.model.earningWallet.WeekTask
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.Utils

class EarningDetailsActivity : BaseActivity(), View.OnClickListener {
    /**
     * A view id, not a view: onClick compares the clicked view's id against it.
     */
    private val iBack = R.id.llBack
    lateinit var tvNoTaskDetails: TextView
    lateinit var shimmerFrameLayout: ShimmerFrameLayout
    /**
     * Taken from the WeekTask's job_id in the EarningsActivity path, or from the "task_id" extra
     * otherwise, and sent as job_id by fetchJobReport.
     */
    private var taskId: String? = null
    lateinit var recyclerView: RecyclerView
    lateinit var jobEarningReportAdapter: JobEarningReportAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)



        setContentView(R.layout.activity_earning_details)

        val tvTaskId = findViewById<TextView>(R.id.tvTaskId)
        val tvDetails = findViewById<TextView>(R.id.tvDetails)


        shimmerFrameLayout = findViewById(R.id.shimmer_view_container)
        // Auto start is off, so the animation begins only at the explicit start call below, after
        // duration, repeat and alpha are set; it then repeats every 1000 ms with no pause until
        // the container is hidden.
        shimmerFrameLayout.setAutoStart(false)
        tvNoTaskDetails = findViewById(R.id.tvNoTaskDetails)
        tvNoTaskDetails.setVisibility(View.GONE)
        shimmerFrameLayout.setDuration(1000)
        shimmerFrameLayout.setRepeatCount(ValueAnimator.INFINITE)
        shimmerFrameLayout.setRepeatDelay(0)
        shimmerFrameLayout.setRepeatMode(ValueAnimator.RESTART)
        shimmerFrameLayout.setBaseAlpha(0.1f)
        shimmerFrameLayout.startShimmerAnimation()


        recyclerView = findViewById(R.id.recyclerview)

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.setAutoMeasureEnabled(true)
        recyclerView.setLayoutManager(linearLayoutManager)


        // callingActivity is non-null only when this screen was started for a result, and the
        // class name is matched ignoring case.
        if (callingActivity != null && callingActivity!!.className.equals(EarningsActivity::class.java.name, ignoreCase = true)) {
            var weekTask: WeekTask? = null
            val bundle = intent.extras
            if (bundle != null) {
                weekTask = bundle.getParcelable(WeekTask::class.java.name)
            }

            val tvTimeAndType = findViewById<TextView>(R.id.tvTimeAndType)
            val tvShowTaskId = findViewById<TextView>(R.id.tvShowTaskId)
            val tvOrderIdValue = findViewById<TextView>(R.id.tvShowOrderId)
            val tvDistanceTime = findViewById<TextView>(R.id.tvtaskDistanceTime)
            val tvMoneyEarned = findViewById<TextView>(R.id.tvMoneyEarned)

            if (weekTask != null) {
                // Builds a header such as "10:30 - Delivery  Completed", with only the status part
                // tinted by the status color.
                tvTimeAndType.text = weekTask.time + " - " + weekTask.job_type
                tvTimeAndType.append("  ")
                tvTimeAndType.append(
                    getColoredString(
                        Restring.getString(this, weekTask.taskStatusDescription),
                        ContextCompat.getColor(this, weekTask.taskStatus.colorResourceId)
                    )
                )
                tvMoneyEarned.text = weekTask.total
                tvDistanceTime.text = weekTask.distance + " - " + weekTask.duration
                // taskId must be set before fetchJobReport runs, because that request sends it as
                // job_id.
                taskId = weekTask.job_id.toString()
                tvShowTaskId.text = Restring.getString(this, R.string.id) + " " + taskId
                // The order id line is shown only when Utils.isEmpty reports a value, and hidden
                // otherwise.
                if (!Utils.isEmpty(weekTask.order_id)) {
                    tvOrderIdValue.visibility = View.VISIBLE
                    tvOrderIdValue.text = Restring.getString(this, R.string.order_ID) + ": " + weekTask.order_id
                } else {
                    tvOrderIdValue.visibility = View.GONE
                }
            }
            tvTaskId.text = "" + taskId
            tvDetails.text = Restring.getString(this, R.string.earning_details)
            // Only this path calls the server, so the shimmer keeps running until success or
            // failure hides it.
            fetchJobReport()

        } else {

            findViewById<LinearLayout>(R.id.llBottom).visibility = View.GONE


            var jobEarningsReport: JobEarningsReport? = null
            val bundle = intent.extras
            if (bundle != null) {
                jobEarningsReport = bundle.getParcelable(JobEarningsReport::class.java.name)
            }




            // This branch needs extras: if there are none, the !! throws here.
            taskId = intent.extras!!.getString("task_id")
            val showDetails = intent.extras!!.getString("show_details")
            // Only the exact value "pricing" selects customer_formula_fields. A missing or
            // different value falls through to formula_fields.
            if (showDetails != null && showDetails == "pricing") {
                // If the report is missing or has no matching fields, no adapter is set and the
                // empty-state text is shown instead.
                if (jobEarningsReport != null && jobEarningsReport.hasCustomerFormulaFields()) {
                    jobEarningReportAdapter = JobEarningReportAdapter(
                        this@EarningDetailsActivity,
                        jobEarningsReport.customer_formula_fields,
                    )
                    recyclerView.setAdapter(jobEarningReportAdapter)
                    shimmerFrameLayout.setVisibility(View.GONE)
                    tvNoTaskDetails.setVisibility(View.GONE)
                    tvDetails.text = Restring.getString(this, R.string.pricing_details)
                } else {
                    tvNoTaskDetails.text = Restring.getString(this, R.string.no_pricing_details_found)
                    tvDetails.text = Restring.getString(this, R.string.pricing_details)
                    shimmerFrameLayout.setVisibility(View.GONE)
                    tvNoTaskDetails.setVisibility(View.VISIBLE)
                }
            } else {
                if (jobEarningsReport != null && jobEarningsReport.hasFormulaFields()) {
                    jobEarningReportAdapter = JobEarningReportAdapter(
                        this@EarningDetailsActivity,
                        jobEarningsReport.formula_fields,
                    )
                    recyclerView.setAdapter(jobEarningReportAdapter)
                    shimmerFrameLayout.setVisibility(View.GONE)
                    tvNoTaskDetails.setVisibility(View.GONE)
                    tvDetails.text = Restring.getString(this, R.string.earning_details)
                } else {
                    tvNoTaskDetails.text = Restring.getString(this, R.string.no_earning_details_found)
                    shimmerFrameLayout.setVisibility(View.GONE)
                    tvNoTaskDetails.setVisibility(View.VISIBLE)
                    tvDetails.text = Restring.getString(this, R.string.earning_details)
                }
            }
        }
        // Runs after both branches, so the task id label ends up as taskId whichever path was
        // taken.
        tvTaskId.text = taskId
        Utils.setOnClickListener(this, findViewById<View>(iBack))

    }

    /**
     * Sends the access token and taskId as form parameters and queues the call, so the callbacks
     * below run after onCreate has returned.
     */
    private fun fetchJobReport() {
        val commonParams = CommonParams.Builder()
            .add("access_token", Dependencies.getAccessToken(this))
            .add("job_id", taskId)
            .build()
        RestClient.getApiInterface(this).fetchJobReport(commonParams.map)
            .enqueue(object : ResponseResolver<CommonResponse>(this, true, true) {
                override fun success(commonResponse: CommonResponse) {
                    val jobEarningsReport =
                        commonResponse.toResponseModel(JobEarningsReport::class.java)!!
                    // The adapter is set even when formula_fields is empty. The empty-state text
                    // is switched on by hasFormulaFields instead.
                    jobEarningReportAdapter = JobEarningReportAdapter(
                        this@EarningDetailsActivity,
                        jobEarningsReport.formula_fields,
                    )
                    recyclerView.setAdapter(jobEarningReportAdapter)
                    shimmerFrameLayout.setVisibility(View.GONE)
                    tvNoTaskDetails.visibility =
                        if (jobEarningsReport.hasFormulaFields()) View.GONE else View.VISIBLE
                }

                // On failure the list is hidden as well, leaving only the empty-state view. This
                // path never sets its text, so it shows whatever text it already has.
                override fun failure(error: APIError<*>) {
                    shimmerFrameLayout.setVisibility(View.GONE)
                    recyclerView.visibility = View.GONE
                    tvNoTaskDetails.visibility = View.VISIBLE
                }
            })
    }

    /**
     * To handle the back action of the device
     */
    override fun onBackPressed() {
        // The device back button and the on-screen back view share this exit, so both play the
        // same animation.
        performBackAction()
    }

    private fun performBackAction() {
        supportFinishAfterTransition()
        // Called right after finishing, so the left-in / right-out pair replaces the default exit
        // transition.
        overridePendingTransition(R.anim.left_in, R.anim.right_out)
    }

    override fun onClick(v: View) {
        if (v.id == iBack) {
            performBackAction()
        }
    }

    /**
     * colorId is a resolved color value, not a resource id, because the caller passes it through
     * ContextCompat.getColor. The span covers the whole string: for "Completed" it runs from 0 to
     * 9. SPAN_EXCLUSIVE_EXCLUSIVE means text added at either end is not tinted.
     */
    private fun getColoredString(mString: String, colorId: Int): Spannable {
        val spannable: Spannable = SpannableString(mString)
        spannable.setSpan(
            ForegroundColorSpan(colorId), 0,
            spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }
}
