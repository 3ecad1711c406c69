/*
 * Shows the screen after a task ends: a success or failure banner, distance and duration, an
 * optional customer rating, and links to earning and pricing breakdowns. onCreate reads intent
 * extras, or falls back to AppManager fleet info when there are none. It then either uses the
 * JobEarningsReport it was given or fetches one, and checkMoneyDetails reveals the breakdown links
 * from that report. Continue either uploads the rating first or refreshes home data, and then
 * performBackAction hands the rating and a next-task flag back to the caller. isRefreshing stops a
 * second upload from starting while one is pending.
 */
package com.obvalin.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.ScrollView
import android.widget.TextView
import com.obvalin.HomeActivity
import com.obvalin.R
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.model.FleetInfo
import com.obvalin.model.JobEarningsReport
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.Log
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils
import java.util.Locale

class TaskEarningDetailsActivity : BaseActivity(), View.OnClickListener {
    /**
     * View ids are kept as fields so onClick can match them in its when branches.
     */
    private val iBack: Int = R.id.llBack
    private val iContinue: Int = R.id.btnContinue
    private val iShowEarningDetails: Int = R.id.tvShowEarningDetails
    private val iShowPricingDetails: Int = R.id.tvShowPricingDetails
    private lateinit var tvShowPricingDetails: TextView
    private lateinit var tvShowEarningDetails: TextView
    /**
     * Stays null until it arrives in the extras or from fetchJobReport, and while it is null
     * checkMoneyDetails changes nothing.
     */
    var jobEarningsReport: JobEarningsReport? = null
    private var jobId: String? = null
    private var isTaxiTask = false
    private var isRatingAndCommentEnable = false
    private var isAdminTask = false
    private var customerRating = 0f
    /**
     * Set to true before uploadUserRating runs and set back to false on a zero rating, on success
     * and on failure, so repeated Continue taps meanwhile only show a wait message.
     */
    var isRefreshing = false
    /**
     * Either this flag or a FAILED taskStatus selects the failure wording and icon, but only this
     * flag also hides the pricing link and the rating views.
     */
    private var showEarningWhenTaskFailed: Boolean = false
    private var taskStatus: Int = 0

    lateinit var btnContinue: Button
    lateinit var rbUserRating: RatingBar
    lateinit var tvTotalDistance: TextView
    lateinit var tvTotalDuration: TextView
    private lateinit var tvRateCustomer: TextView
    private lateinit var imageViewSuccess: ImageView
    private lateinit var imageViewCancel: ImageView
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_earnigs_details)

        // With no extras every flag stays false, jobId stays null and the fleet info comes from
        // AppManager.
        val extras = intent.extras
        val fleetInfo: FleetInfo?
        if (extras != null) {
            jobEarningsReport = extras.getParcelable(JobEarningsReport::class.java.name)
            fleetInfo = extras.getParcelable(FleetInfo::class.java.name)
            isTaxiTask = extras.getBoolean("is_taxi_task")
            jobId = extras.getString("job_id")
            isRatingAndCommentEnable = extras.getBoolean("is_rating_and_comment_enable")
            isAdminTask = extras.getBoolean("is_admin_task")
            customerRating = extras.getFloat("customer_rating")

            showEarningWhenTaskFailed =
                extras.getBoolean("show_earning_when_task_failed")
            taskStatus = extras.getInt("task_status")
        } else {
            fleetInfo = AppManager.getInstance().fleetInfo
        }

        findViewById<ScrollView>(R.id.scrollView)
            .fullScroll(ScrollView.FOCUS_DOWN)

        btnContinue = findViewById(iContinue)
        rbUserRating = findViewById(R.id.rbUserRating)
        tvTotalDistance = findViewById(R.id.tvTotalDistance)
        tvTotalDuration = findViewById(R.id.tvTotalDuration)
        tvShowEarningDetails = findViewById(iShowEarningDetails)
        tvShowPricingDetails = findViewById(iShowPricingDetails)
        tvRateCustomer = findViewById(R.id.tvRateCustomer)
        imageViewSuccess = findViewById(R.id.image_view_success)
        imageViewCancel = findViewById(R.id.image_view_cancel)

        val tvTaskId = findViewById<TextView>(R.id.tvTaskId)
        val tvTaskCompleted = findViewById<TextView>(R.id.tvTasksCompleted)
        // In English the task label is joined with the word for completed; other languages use one
        // translated sentence instead.
        tvTaskCompleted.text =
            if (getAppManager().isEnglishLanguage(this))
                getAppManager().callTaskas(this) + " " + Restring.getString(
                    this@TaskEarningDetailsActivity, R.string.completed
                )
            else
                Restring.getString(
                    this@TaskEarningDetailsActivity, R.string.task_completed
                )
        // A report passed in is shown directly; otherwise it is fetched only when the fleet has
        // earnings enabled, and if not, checkMoneyDetails runs with a null report and leaves both
        // links as the layout set them.
        if (jobEarningsReport != null) {
            tvTotalDistance.text = jobEarningsReport!!.total_distance
            tvTotalDuration.text = jobEarningsReport!!.total_duration
            checkMoneyDetails()
        } else {
            if (fleetInfo != null && fleetInfo.isEarningsEnable)
                fetchJobReport()
            else
                checkMoneyDetails()
        }
        Utils.setOnClickListener(this, findViewById<View>(iBack),
            btnContinue, tvShowEarningDetails, tvShowPricingDetails)

        // tagLine is the start of a phrase for the English text, and tagLineOne is the whole
        // sentence for other languages.
        val tagLine: String = Restring.getString(
            this@TaskEarningDetailsActivity,
            if (showEarningWhenTaskFailed || taskStatus == Constants.TaskStatus.FAILED.value) R.string.you_have_failed else R.string.you_have_completed
        )
        val tagLineOne: String = Restring.getString(
            this@TaskEarningDetailsActivity,
            if (showEarningWhenTaskFailed || taskStatus == Constants.TaskStatus.FAILED.value) R.string.you_have_failed_task else R.string.you_have_completed_task
        )
        tvTaskId.text = if (getAppManager().isEnglishLanguage(this)) {
            tagLine + " " + getAppManager().callTaskas(this).lowercase(
                Locale(
                    AppManager.getInstance().getLanguage(this)
                )
            )
        } else {
            tagLineOne
        }

        // In English this yields tagLine, the task label and the id, for example "<tagLine>
        // <label> 1234", and in other languages tagLineOne followed by the id.
        tvTaskId.text =
            if (getAppManager().isEnglishLanguage(this))
                tagLine + " " + getAppManager().callTaskas(
                    this
                ) + " " + jobId
            else
                tagLineOne + " " + jobId

        // The rating bar appears only when rating is enabled and the task is an admin task, and it
        // is preset to the rating passed in.
        if (isRatingAndCommentEnable && isAdminTask) {
            rbUserRating.visibility = View.VISIBLE
            rbUserRating.rating = customerRating
            tvRateCustomer.visibility = View.VISIBLE
        }

        // If change_rating is absent or false, the bar becomes read-only and the prompt is hidden,
        // even when the block above just showed it.
        if (intent.extras?.getBoolean("change_rating") != true) {
            rbUserRating.setIsIndicator(true)
            tvRateCustomer.visibility = View.GONE
        } else
            rbUserRating.setIsIndicator(false)

        setStrings()
        // This runs last so its visibility changes win, for example hiding the rating bar that was
        // shown above when the failure flag is set.
        manageEarningViewsWhenTaskFails()
    }

    private fun manageEarningViewsWhenTaskFails() {
        // The failure flag forces the earning link visible whatever the report holds, while a
        // plain FAILED status only swaps the success icon for the cancel icon.
        if (showEarningWhenTaskFailed) {
            tvShowPricingDetails.visibility = View.GONE
            tvShowEarningDetails.visibility = View.VISIBLE
            rbUserRating.visibility = View.GONE
            tvRateCustomer.visibility = View.GONE
            imageViewSuccess.visibility = View.GONE
            imageViewCancel.visibility = View.VISIBLE
        } else if (taskStatus == Constants.TaskStatus.FAILED.value) {
            imageViewSuccess.visibility = View.GONE
            imageViewCancel.visibility = View.VISIBLE
        }
    }


    /**
     * This method is used to set the texts
     */
    private fun setStrings() {
        (findViewById<View>(R.id.tvDistanceLabel) as TextView).text =
            (Restring.getString(this@TaskEarningDetailsActivity, R.string.distance_text))
        (findViewById<View>(R.id.tvDurationLabel) as TextView).text =
            (Restring.getString(this@TaskEarningDetailsActivity, R.string.duration))
        (findViewById<View>(R.id.tvDistanceLabel) as TextView).text =
            (Restring.getString(this@TaskEarningDetailsActivity, R.string.distance_text))
        tvRateCustomer.text =
            (Restring.getString(this@TaskEarningDetailsActivity, R.string.rate_the_customer))
        btnContinue.text =
            (Restring.getString(this@TaskEarningDetailsActivity, R.string.continue_text))
        tvShowEarningDetails.text =
            (Restring.getString(this@TaskEarningDetailsActivity, R.string.earning_details))
        tvShowPricingDetails.text =
            (Restring.getString(this@TaskEarningDetailsActivity, R.string.pricing_details))
    }

    /**
     * This only ever makes links visible and never hides them, and the pricing link is held back
     * while the failure flag is set; both the direct path and both fetch outcomes call it.
     */
    fun checkMoneyDetails() {
        if (jobEarningsReport != null) {
            if (jobEarningsReport!!.hasFormulaFields())
                tvShowEarningDetails.visibility = View.VISIBLE
            if (jobEarningsReport!!.hasCustomerFormulaFields() && !showEarningWhenTaskFailed)
                tvShowPricingDetails.visibility = View.VISIBLE
        }
    }

    override fun onBackPressed() {
        performBackAction(false)
    }

    /*
     * @param: isContinueBtnClicked
     * @param: This parameter defines that user has pressed continue btn
     * */
    fun performBackAction(isContinueBtnClicked: Boolean) {
        // The result always carries the current rating, and is_next_task_available is true only
        // when Continue led here and the launching intent said a next task exists, so a back press
        // gives false even if one exists.
        val extras = Bundle()
        val returnIntent = Intent()
        val isNextTaskAvailable = if (intent.extras != null)
            intent.extras!!.getBoolean("is_next_task_available")
        else
            false
        extras.putFloat("customer_rating", rbUserRating.rating)
        val openNextTask = isContinueBtnClicked && isNextTaskAvailable
        extras.putBoolean(
            "is_next_task_available",
            openNextTask
        )
        returnIntent.putExtras(extras)
        setResult(RESULT_OK, returnIntent)
        // Taxi tasks go to HomeActivity instead of leaving this screen; other tasks exit, passing
        // the negation of openNextTask.
        if (this.isTaxiTask)
            Transition.transit(
                this,
                HomeActivity::class.java, true
            )
        else
            Transition.exit(this, !openNextTask)
    }

    private fun uploadUserRating() {
        // A rating of zero means nothing has been chosen, so the upload is refused and
        // isRefreshing is cleared so the user can try again.
        if (rbUserRating.rating == 0f) {
            Utils.snackBar(this, R.string.please_rate_to_continue)
            isRefreshing = false
            return
        }
        btnContinue.text = Restring.getString(
            this@TaskEarningDetailsActivity,
            R.string.please_wait_text
        )
        // The bar is locked while the request is in flight, and failure unlocks it and restores
        // the button text.
        rbUserRating.setIsIndicator(true)

        val builder = CommonParams.Builder()
            .add("access_token", Dependencies.getAccessToken(this))

        builder.add("rating", rbUserRating.rating)
        builder.add("comment", "")
        // The comment is always sent empty, so only the rating and the job id carry data.
        builder.add("job_id", jobId)
        val params = builder.build()
        RestClient.getApiInterface(this).uploadUserRating(params.map)
            .enqueue(object : ResponseResolver<CommonResponse>(this, false, true) {
                override fun success(commonResponse: CommonResponse) {
                    Log.e("user rating", "success: ")
                    // On success it leaves as if Continue was pressed, so a pending next task can
                    // open.
                    performBackAction(true)
                    isRefreshing = false
                }

                override fun failure(error: APIError<*>?) {
                    isRefreshing = false
                    btnContinue.text = Restring.getString(
                        this@TaskEarningDetailsActivity, R.string.continue_text
                    )
                    rbUserRating.setIsIndicator(false)
                }
            })
    }

    override fun onClick(v: View) {
        when (v.id) {
            iContinue -> {
                onContinueBtnClicked()
            }
            iBack -> performBackAction(false)
            iShowEarningDetails -> openEarningDetails()
            iShowPricingDetails -> openPricingDetails()
        }
    }

    private fun onContinueBtnClicked() {
        // A rating upload happens only when rating is enabled, change_rating is true and the task
        // is an admin task; any other case refreshes home data and leaves at once.
        if (isRatingAndCommentEnable && intent.extras != null &&
            intent.extras!!.getBoolean("change_rating") && isAdminTask
        ) {
            if (!isRefreshing) {
                isRefreshing = true
                uploadUserRating()
            } else {
                Utils.snackBar(
                    this@TaskEarningDetailsActivity,
                    Restring.getString(
                        this@TaskEarningDetailsActivity, R.string.please_wait_while_updating_data_text
                    ),
                    btnContinue, 0)
            }
        }else{
            getAppManager().refreshHomeData(this, "home_refresh_task_earning_btn_continue", 0)
            performBackAction(true)
        }
    }

    private fun openPricingDetails() {
        val bundle = Bundle()
        bundle.putParcelable(JobEarningsReport::class.java.name, jobEarningsReport)
        bundle.putString("task_id", jobId)
        // Only show_details and the request code differ from openEarningDetails; the report and
        // task id are passed the same way.
        bundle.putString("show_details", "pricing")
        // Pricing details and earning details use different request codes, so the two launches
        // can be told apart.
        Transition.transitForResult(
            this,
            EarningDetailsActivity::class.java, Codes.Request.OPEN_PRICING_DETAILS_ACTIVITY, bundle
        )
    }

    private fun openEarningDetails() {
        val bundle = Bundle()
        bundle.putParcelable(JobEarningsReport::class.java.name, jobEarningsReport)
        bundle.putString("task_id", jobId)
        bundle.putString("show_details", "earning")
        Transition.transitForResult(
            this,
            EarningDetailsActivity::class.java, Codes.Request.OPEN_EARNINGS_DETAILS_ACTIVITY, bundle
        )
    }


    /**
     * On success the fetched report replaces the field and fills in distance and duration; on
     * failure checkMoneyDetails still runs, but with a null report it changes nothing.
     */
    private fun fetchJobReport() {
        val builder = CommonParams.Builder()
            .add("access_token", Dependencies.getAccessToken(this))
            .add("job_id", jobId)
        val params = builder.build()
        RestClient.getApiInterface(this).fetchJobReport(params.map)
            .enqueue(object : ResponseResolver<CommonResponse>(this, false, false) {
                override fun success(commonResponse: CommonResponse) {
                    // The converted model is cast to JobEarningsReport, so a model of any other
                    // type would throw a ClassCastException here.
                    jobEarningsReport = commonResponse.toResponseModel(
                        JobEarningsReport::class.java
                    ) as JobEarningsReport
                    tvTotalDistance.text = jobEarningsReport!!.total_distance
                    tvTotalDuration.text = jobEarningsReport!!.total_duration
                    checkMoneyDetails()
                }

                override fun failure(error: APIError<*>?) {
                    checkMoneyDetails()
                }
            })
    }
}
