package com.obvalin.activities

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.facebook.shimmer.ShimmerFrameLayout
import com.obvalin.R
import com.obvalin.adapter.CalendarAdapter
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Const
import com.obvalin.appdata.Dependencies
import com.obvalin.listener.CalenderListener
import com.obvalin.model.DateInfo
import com.obvalin.model.DateItem
import com.obvalin.model.FleetInfo
import com.obvalin.model.Response
import com.obvalin.model.Transaction
import com.obvalin.model.Wallet
import com.obvalin.model.WalletData
import com.obvalin.plugin.MyGridView
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback

class AgentWalletActivity : BaseActivity(), View.OnClickListener, CalenderListener {

    private lateinit var walletData: WalletData
    private var tvViewAll: TextView? = null
    private lateinit var vTransaction: View
    private lateinit var vWallet: View
    private var fleetInfo: FleetInfo? = null
    private lateinit var rvTransactionList: RecyclerView
    private var transactionList: ArrayList<Transaction>? = null
    private lateinit var etSearch: EditText
    private var searchKeyword: String? = ""
    private var walletList: ArrayList<Wallet>? = null
    private var walletType: Int = 0
    private var transactionType: Int = 0
    private lateinit var rlWalletTypeArrow: RelativeLayout
    private lateinit var rlTransactionTypeArrow: RelativeLayout
    private lateinit var shimmerFrameLayout: ShimmerFrameLayout
    private lateinit var llNoDataFound: LinearLayout
    private var currentDate: String? = null
    private var selectedDate: String? = null
    private var dateInfoList: ArrayList<DateInfo>? = null
    private var dateUtils: DateUtils? = null
    private var month: Int = 0
    private var year: Int = 0

    /**
     * Order of precedence: an open calendar closes first, then an open filter panel. Only when
     * neither is shown is selected_date returned as the result.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (layoutCalender.visibility == View.VISIBLE) {
            manageCalenderVisibility(true)
        } else if (llFilter.visibility == View.VISIBLE) {
            showFiltersLayout(false)
        } else {
            val intent = Intent()
            val bundle = Bundle()
            bundle.putString("selected_date", selectedDate)
            intent.putExtras(bundle)
            setResult(Activity.RESULT_OK, intent)
            Transition.exit(this)
        }
    }

    //============================================================================================
    // UI
    //============================================================================================
    private lateinit var llFilter: RelativeLayout


    /**
     * isShow true plays the bounce-in and first collapses both dropdowns and refills the search
     * box from the last applied keyword. False slides the panel out and may reload.
     */
    private fun showFiltersLayout(isShow: Boolean) {
        if (isShow) {
            vWallet.visibility = View.GONE
            rlWalletTypeArrow.rotation = 180f
            vTransaction.visibility = View.GONE
            rlTransactionTypeArrow.rotation = 180f
            etSearch.setText(searchKeyword)
        }

        YoYo.with(if (isShow) Techniques.BounceInDown else Techniques.SlideOutUp)
                .duration(600)
                .withListener(object : Animator.AnimatorListener {
                    // The panel becomes visible only when the animation starts, so the bounce-in
                    // is seen from its first frame.
                    override fun onAnimationStart(animator: Animator) {
                        if (isShow) {
                            llFilter.visibility = View.VISIBLE
                        }
                    }

                    // Hidden only at the end, so the slide-out plays before the panel leaves the
                    // layout.
                    override fun onAnimationEnd(animator: Animator) {
                        if (!isShow) {
                            llFilter.visibility = View.GONE
                            // A cleared box with a keyword still applied drops the keyword and
                            // reloads. Any non-empty text is applied and reloaded, even if
                            // unchanged. An empty box with no keyword causes no request.
                            if (Utils.get(etSearch).isEmpty() && !searchKeyword.isNullOrEmpty()) {
                                searchKeyword = ""
                                loadTransaction(true)
                            } else if (Utils.get(etSearch).isNotEmpty()) {
                                searchKeyword = Utils.get(etSearch)
                                loadTransaction(true)
                            }
                        }
                    }

                    override fun onAnimationCancel(animator: Animator) {}

                    override fun onAnimationRepeat(animator: Animator) {}
                })
                .playOn(llFilter)
    }

    private lateinit var ivCalendarOverlay: ImageView
    private lateinit var layoutCalender: View
    private lateinit var tvTodayDate: TextView
    private lateinit var calendarAdapter: CalendarAdapter
    private var gvCalendar: MyGridView? = null
    private lateinit var pbLoadingCalendar: ProgressBar
    private lateinit var tvMonthYear: TextView

    /**
     * The argument is the calendar's current state: false opens it, true closes it.
     */
    fun manageCalenderVisibility(isCalenderVisible: Boolean) {
        if (!isCalenderVisible) {
            // The grid is rebuilt and the counts requested before the bounce-in, so the calendar
            // never opens empty.
            renderAndFetch()
            YoYo.with(Techniques.BounceInDown)
                    .duration(500)
                    .withListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {
                            layoutCalender.visibility = View.VISIBLE
                            ivCalendarOverlay.visibility = View.VISIBLE
                            YoYo.with(Techniques.FadeIn)
                                    .duration(550)
                                    .playOn(ivCalendarOverlay)
                        }

                        override fun onAnimationEnd(animator: Animator) {
                            AppManager.getInstance().logFirebaseEvent("open_calendar")
                        }

                        override fun onAnimationCancel(animator: Animator) {}

                        override fun onAnimationRepeat(animator: Animator) {}
                    })
                    .playOn(layoutCalender)
        } else {
            YoYo.with(Techniques.SlideOutUp)
                    .duration(300)
                    .withListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {
                            YoYo.with(Techniques.FadeOut)
                                    .duration(350)
                                    .playOn(ivCalendarOverlay)
                        }

                        override fun onAnimationEnd(animator: Animator) {
                            // Views are hidden only after the slide-out ends, so the exit
                            // animation stays visible.
                            layoutCalender.visibility = View.GONE
                            ivCalendarOverlay.visibility = View.GONE
                            AppManager.getInstance().logFirebaseEvent("close_calendar")
                        }

                        override fun onAnimationCancel(animator: Animator) {}

                        override fun onAnimationRepeat(animator: Animator) {}
                    })
                    .playOn(layoutCalender)
        }
    }

    private fun renderAndFetch() {
        setMonthYear()
        renderMonthOnCalendar()
        fetchTasksCountFor()
    }

    private fun fetchTasksCountFor() {
        // month and year are copied here, so the request keeps the month that was shown when it
        // was sent.
        val tempMonth = month
        val year = this.year
        pbLoadingCalendar.visibility = View.VISIBLE
        val params = CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("month", tempMonth + 1)
                .add("year", year)
                .add("version", "v2")
                .build()
        RestClient.getApiInterface(this).viewTasksForMonth(params.map).enqueue(object : Callback<ResponseResolver<Response<DateInfo>>>{
            override fun onResponse(call: Call<ResponseResolver<Response<DateInfo>>>,
                                    response: retrofit2.Response<ResponseResolver<Response<DateInfo>>>) {

                val resolver = response.body()

                if (resolver == null) {
                    showMessage(this@AgentWalletActivity, getString(R.string.server_error))
                } else {
                    when (resolver.error_code) {

                        Const.ErrorCodes.SUCCESS -> {
                            val tempTaskHistory = resolver[0].getData()
                            if (tempTaskHistory != null) {
                                if (tempTaskHistory.statistics != null) {
                                    addTasksToCalendar(tempTaskHistory.statistics!!)
                                }
                            }
                        }

                        Const.ErrorCodes.SESSION_LOGGED_OUT -> logout(this@AgentWalletActivity)

                        else -> showError(this@AgentWalletActivity, resolver)
                    }
                }
            }

            override fun onFailure(call: Call<ResponseResolver<Response<DateInfo>>>, t: Throwable) {
                // Cancelled calls finish quietly. Only real failures are logged and shown.
                if (!call.isCanceled) {
                    Utils.printThrowable(t)
                    showMessage(this@AgentWalletActivity,getString(R.string.something_went_wrong))
                }
            }
        })

    }

    private fun setMonthYear() {
        // The month is 0-based. The title shows the full month name and four-digit year in the
        // device locale.
        val date = GregorianCalendar(year, month, 1).time
        val monthYearFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
        tvMonthYear.text = monthYearFormat.format(date)
    }

    private fun renderMonthOnCalendar() {
        dateInfoList = ArrayList()
        val dateItems = dateUtils!!.getAllDatesInMonth(month, year)
        // The first date of the month decides how many leading cells come before it.
        val dateItem = dateItems[0]
        val calendar = GregorianCalendar(dateItem.year, dateItem.month, dateItem.day)
        val calDayOfWeek = dateUtils!![calendar, Calendar.DAY_OF_WEEK]

        var prevLastDay = 0
        // January takes its leading days from December of the previous year.
        if (month == Calendar.JANUARY)
            prevLastDay = dateUtils!!.getDaysCount(Calendar.DECEMBER, year - 1)
        else
            prevLastDay = dateUtils!!.getDaysCount(month - 1, year)

        for (item in dateItems) {
            val info = DateInfo()
            info.dateItem = item
            dateInfoList!!.add(info)
        }

        // Leading days from the previous month fill the first week
        for (i in 0 until calDayOfWeek - 1) {
            val item = DateItem.create(prevLastDay - i)
            val info = DateInfo()
            info.dateItem = item
            info.setIsExtra(true)
            dateInfoList!!.add(0, info)
        }

        // Trailing days from the next month fill the 6x7 grid
        val nextStartDay = 42 - dateInfoList!!.size
        // No trailing days are added when the leading and month days already fill the grid.
        if (nextStartDay >= 1) {
            for (i in 1..nextStartDay) {
                val item = DateItem.create(i)
                val info = DateInfo()
                info.dateItem = item
                info.setIsExtra(true)
                dateInfoList!!.add(info)
                dateItems.add(DateItem.create(i))
            }
        }
        invokeAdapter()
    }

    /**
     * A new adapter is built on each render instead of reusing the old one.
     */
    private fun invokeAdapter() {
        calendarAdapter = CalendarAdapter(this, dateInfoList!!)
        gvCalendar!!.adapter = calendarAdapter
    }


    private fun initCalendar() {
        dateUtils = DateUtils.getInstance()
        tvTodayDate = findViewById(R.id.tvTodayDate)
        tvMonthYear = findViewById(R.id.tvMonthYear)
        pbLoadingCalendar = findViewById(R.id.pbLoadingCalendar)
        gvCalendar = findViewById(R.id.gvCalendar)
        val ivCalendarPrevious = findViewById<View>(R.id.btnPrevious)
        ivCalendarPrevious.setOnClickListener(this)
        val ivCalendarNext = findViewById<View>(R.id.btnNext)
        ivCalendarNext.setOnClickListener(this)
        tvMonthYear.setOnClickListener(this)
        renderCurrentMonth()
    }

    /**
     * month and year start at 0, which never matches the current year. So the first call always
     * renders, and later calls render only when another month is shown.
     */
    private fun renderCurrentMonth() {
        val cMonth = dateUtils!!.currentMonth
        val cYear = dateUtils!!.currentYear

        if (month != cMonth || year != cYear) {
            month = cMonth
            year = cYear
            renderAndFetch()
        }
    }

    /**
     * A date matches only if its day, 0-based month and year equal those of currentDate taken at
     * midnight.
     */
    override fun isDateSelected(dateItem: DateItem): Boolean {
        val date = DateUtils.getInstance().getDate(currentDate + " 00:00:00", this)
        val calendar = Calendar.getInstance()
        calendar.time = date
        return dateItem.day == calendar.get(Calendar.DAY_OF_MONTH)
                && dateItem.month == calendar.get(Calendar.MONTH)
                && dateItem.year == calendar.get(Calendar.YEAR)
    }

    private fun setFilterUI(isSelect: Boolean, imgTick: ImageView?, tvStatus: TextView?) {
        // INVISIBLE keeps the tick's space, so filter rows do not shift when selection changes.
        imgTick!!.visibility = if (isSelect) View.VISIBLE else View.INVISIBLE
        tvStatus!!.setTextAppearance(this, if (isSelect) R.style.CustomTextAppearance_SemiBold else R.style.CustomTextAppearance_Light)
        // The colour is set again after the style so every row keeps text_color whichever style
        // applies.
        tvStatus.setTextColor(resources.getColor(R.color.text_color))
    }

    private var isApiHitInProgress = false
    private fun loadTransaction(isSwipeRefresh: Boolean) {
        // A non-refresh load replaces the list and empty state with the shimmer placeholder.
        if (!isSwipeRefresh) {
            shimmerFrameLayout.visibility = View.VISIBLE
            shimmerFrameLayout.startShimmerAnimation()
            llNoDataFound.visibility = View.GONE
            rvTransactionList.visibility = View.GONE
        }
        // Calls that overlap are dropped. Both callbacks clear the flag so the next load can run.
        if (!isApiHitInProgress) {
            shimmerFrameLayout.visibility = View.VISIBLE
            isApiHitInProgress = true
            setDateText(currentDate)
            val params = CommonParams.Builder()
                    .add("access_token", Dependencies.getAccessToken(this))
                    .add("fleet_id", fleetInfo!!.fleet_id)
                    .add("starting_date", currentDate)
                    .add("ending_date", currentDate)
                    .add("timezone", -Dependencies.getTimeZoneInMinutes())
                    .add("limit",999999999)
            if (walletType != 0) {
                params.add("wallet_type", walletType)
            }
            if (transactionType != 0) {
                params.add("transaction_type", transactionType)
            }
            // The search filter is sent only while a keyword is applied. Its value is read from
            // the search box.
            if (!searchKeyword.isNullOrEmpty()) {
                params.add("reference_id", Utils.get(etSearch))
            }

            RestClient.getApiInterface(this)
                    .getAgentWalletData(params.build().map)
                    .enqueue(object : Callback<ResponseResolver<WalletData>> {
                        override fun onResponse(call: Call<ResponseResolver<WalletData>>,
                                                response: retrofit2.Response<ResponseResolver<WalletData>>) {
                            // The guard and shimmer are reset before the body is checked, so every
                            // outcome unlocks the next load.
                            isApiHitInProgress = false
                            shimmerFrameLayout.visibility = View.GONE
                            shimmerFrameLayout.stopShimmerAnimation()

                            val resolver = response.body()

                            if (resolver == null) {
                                showMessage(this@AgentWalletActivity, getString(R.string.server_error))
                            } else {

                                when (resolver.error_code) {

                                    Const.ErrorCodes.SUCCESS -> {
                                        setTransactionData(resolver[0].getData()!!)
                                    }

                                    Const.ErrorCodes.SESSION_LOGGED_OUT -> logout(this@AgentWalletActivity)

                                    else -> {
                                        // For API errors the empty state replaces the list.
                                        showError(this@AgentWalletActivity, resolver)
                                        llNoDataFound.visibility = View.VISIBLE
                                        rvTransactionList.visibility = View.GONE
                                    }
                                }
                            }
                        }

                        override fun onFailure(call: Call<ResponseResolver<WalletData>>, t: Throwable) {
                            isApiHitInProgress = false
                            shimmerFrameLayout.visibility = View.GONE
                            shimmerFrameLayout.stopShimmerAnimation()
                            if (!call.isCanceled) {
                                showMessage(this@AgentWalletActivity,getString(R.string.something_went_wrong))
                                Utils.printThrowable(t)
                            }
                        }
                    })
        }
    }

    fun setTransactionData(walletData: WalletData) {
        this.walletData = walletData
        transactionList = walletData.transactionHistory
        walletList = walletData.walletBalance
        setTransactionAdapter(transactionList)
        setWalletAdapter(walletList)
        // View all appears only above 5 transactions: 6 shows it, 5 hides it.
        if (transactionList!!.size > 5) {
            tvViewAll!!.visibility = View.VISIBLE
        } else {
            tvViewAll!!.visibility = View.GONE
        }
    }
}
