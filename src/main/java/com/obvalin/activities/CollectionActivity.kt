/*
 * Shows a seven-bar chart of collection amounts for one Monday-based week, with a paged list of
 * collection transactions below it. onCreate binds the views, tags the bars and registers click
 * handlers. It then calls getWeekData for the current week, which requests the weekly report and
 * also restarts the transaction list for that week through loadTransaction. Tapping a bar reloads
 * the list for that one day, and tapping the same bar again goes back to the whole week. The arrow
 * buttons clear the chart and load the previous or next week. The methods share state: the
 * isApiHitInProgress gate, the accumulated transactionList with its offset, currentMondayDate, and
 * the chart's barCollectionValueList and range.
 */
package com.obvalin.activities

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.obvalin.R
import com.obvalin.adapter.TransactionAdapter
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.model.FleetInfo
import com.obvalin.model.Transaction
import com.obvalin.model.Wallet
import com.obvalin.model.WalletData
import com.obvalin.model.earningWallet.WeekReport
import com.obvalin.model.earningWallet.AgentMealData
import com.obvalin.model.earningWallet.HourlyEarningData
import com.obvalin.model.earningWallet.WeekTask
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.RestClient
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Utils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Handles its own clicks as the View.OnClickListener passed to Utils.setOnClickListener, so
 * onClick dispatches on the clicked view's id.
 */
class CollectionActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var tvViewAll: TextView
    private lateinit var tvTransactionLabel: TextView
    private lateinit var transactionAdapter: TransactionAdapter
    private lateinit var vBar0: View
    private lateinit var vBar1: View
    private lateinit var vBar2: View
    private lateinit var vBar3: View
    private lateinit var vBar4: View
    private lateinit var vBar5: View
    private lateinit var vBar6: View
    private lateinit var tvBarValue0: TextView
    private lateinit var tvBarValue1: TextView
    private lateinit var tvBarValue2: TextView
    private lateinit var tvBarValue3: TextView
    private lateinit var tvBarValue4: TextView
    private lateinit var tvBarValue5: TextView
    private lateinit var tvBarValue6: TextView
    private lateinit var llBar0: LinearLayout
    private lateinit var llBar1: LinearLayout
    private lateinit var llBar2: LinearLayout
    private lateinit var llBar3: LinearLayout
    private lateinit var llBar4: LinearLayout
    private lateinit var llBar5: LinearLayout
    private lateinit var llBar6: LinearLayout
    internal lateinit var tvCurrentMonth: TextView
    private lateinit var tvBarDate0: TextView
    private lateinit var tvBarDate1: TextView
    private lateinit var tvBarDate2: TextView
    private lateinit var tvBarDate3: TextView
    private lateinit var tvBarDate4: TextView
    private lateinit var tvBarDate5: TextView
    private lateinit var tvBarDate6: TextView
    private lateinit var tvBarRange1: TextView
    private lateinit var tvBarRange2: TextView
    private lateinit var tvBarRange3: TextView
    private lateinit var tvBarRange4: TextView
    private lateinit var tvPreWeek: ImageView
    private lateinit var tvNextWeek: ImageView
    private lateinit var llBack: LinearLayout
    private lateinit var tvTimeBarValue0: TextView
    private lateinit var tvTimeBarValue1: TextView
    private lateinit var tvTimeBarValue2: TextView
    private lateinit var tvTimeBarValue3: TextView
    private lateinit var tvTimeBarValue4: TextView
    private lateinit var tvTimeBarValue5: TextView
    private lateinit var tvTimeBarValue6: TextView
    private lateinit var vTimeBar0: View
    private lateinit var vTimeBar1: View
    private lateinit var vTimeBar2: View
    private lateinit var vTimeBar3: View
    private lateinit var vTimeBar4: View
    private lateinit var vTimeBar5: View
    private lateinit var vTimeBar6: View
    internal lateinit var llNoDataFound: LinearLayout
    internal lateinit var rvTransactionList: RecyclerView
    private var currentDate: String? = null
    private lateinit var imgSunFace: ImageView
    private lateinit var llTransactionData: LinearLayout
    internal lateinit var tvCurrentWeek: TextView
    private lateinit var tvNoTaskMessage: TextView
    /**
     * Holds the seven date labels in bar order, so index n is the label under bar n (day n counted
     * from Monday).
     */
    internal lateinit var barDateList: ArrayList<TextView>
    private lateinit var barValueList: ArrayList<Double>
    /**
     * Holds the per-day collection values that setCollectionValue reads by index 0 to 6, so it
     * must hold at least seven entries before graphUpdateAccordingToPager runs.
     */
    internal lateinit var barCollectionValueList: ArrayList<Double>
    /**
     * Holds the step that getHeight scales bars against, where four steps fill the full bar
     * height; it is reset to 0 whenever the chart is cleared.
     */
    var range: Double = 0.0
    private lateinit var appBarLayout: AppBarLayout
    /**
     * Holds the bar currently shown as selected (tag 1); it is null while the whole week is shown.
     */
    private var selectedView: View? = null
    /**
     * Holds the gate that stops loadTransaction from starting a second request while one is
     * outstanding; onWalletApiHitFinished clears it.
     */
    var isApiHitInProgress: Boolean = false
    private var transactionList = ArrayList<Transaction>()
    private var searchKeyword = ""
    var loading = false
    private var offset = 0
    /**
     * Is 7 while a whole week is shown and 1 after a single day is picked on the chart.
     */
    private var numberOfDays = 7
    internal lateinit var shimmerFrameLayout: ShimmerFrameLayout
    internal lateinit var shimmerFrameLayoutEarnings: ShimmerFrameLayout
    internal lateinit var mProgressBar: ProgressBar
    var taskWeekEarning = "0.0"
    var taskWeekCollection = "0.0"
    val weekTaskList = ArrayList<WeekTask>()
    private val hourlyEarningData = ArrayList<HourlyEarningData>()
    private var agentMealList = ArrayList<AgentMealData>()
    private var totalAgentMealEarning = 0.0
    var week_hourly_earnings = 0.toDouble()
    /**
     * Sets the page size sent as "limit"; a page shorter than this marks the end of the list in
     * setTransactionData.
     */
    private var transactionsLimit = 30
    private lateinit var tvTotalCollectionValue: TextView
    var weekReportList: List<WeekReport> = ArrayList()
    private lateinit var walletName:String

    internal lateinit var layoutEarnings: CoordinatorLayout
    /**
     * Holds the start index of the next page; it is reset to 0 on a fresh load and advanced by
     * transactionsLimit for each further page.
     */
    private var transactionsOffset = 0
    /**
     * A value of 0 means no transaction-type filter, so the parameter is not sent and
     * isFilterApplied ignores it.
     */
    private var transactionType = 0
    private var walletType = 0
    private var walletData: WalletData? = null
    /**
     * Becomes true once a short or empty page shows that no more transactions remain; every
     * loadTransaction call resets it first.
     */
    var isLimitCross = false
    private var walletList: ArrayList<Wallet>? = null
    private var fleetInfo: FleetInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collection)
        // Runs the view lookups before setViewTags, setListener and barUIUpdate, because those
        // dereference the lateinit views and would throw if the views were not yet bound.
        initID()
        initEarningIds()
        setViewTags()
        setListener()
        // Keeps only the text before the first space of today's date string.
        currentDate = DateUtils.getInstance().getTodaysDate().split(" ".toRegex()).toTypedArray()[0]
        // Runs before the first loadTransaction call (through getWeekData below), so fleetInfo is
        // already loaded when its fleet_id is read.
        setWalletTypeName()
        setStrings()
        findViewById<TextView>(R.id.tvNoTaskMessage).text =
            Restring.getString(this, R.string.no_earnings_message)

        numberOfDays = 7
        // Puts the chart in its empty state (zero heights, hidden value labels) before any data
        // arrives.
        barUIUpdate()

        // Starts from the Monday of today's week; getWeekData also triggers the first transaction
        // load.
        getWeekData(DateUtils.getInstance().getMondayDate(DateUtils.getInstance().getTodaysDate()), numberOfDays, false)
        // Attaches the layout manager and scroll listener after initID has bound
        // rvTransactionList.
        setScrollForPagination()
    }

    /**
     * Picks the header label and caches fleetInfo. A fleet with deduct_money_from_wallet equal to
     * 0 gets the collection label. A missing fleet or any other value gets the wallet label.
     */
    private fun setWalletTypeName() {
        fleetInfo = Dependencies.getFleetInfo(this)
        walletName =
            if (fleetInfo != null && fleetInfo!!.deduct_money_from_wallet == 0) {
                getString(R.string.collection)
            }else{
                getString(R.string.wallet)
            }
    }

    /**
     * Depends on setWalletTypeName having run first, since walletName is lateinit.
     */
    private fun setStrings() {
        findViewById<TextView>(R.id.tvWalletHeader).text = walletName
        findViewById<TextView>(R.id.tvTotalPayout).text = getString(R.string.total) + ":"
        findViewById<TextView>(R.id.tvTotalPayout).setTextColor(getColor(R.color.hourly_earning_color))
    }

    /**
     * Passes tvDate twice; the listener it ends up with is this activity in either case.
     */
    private fun setListener() {
        Utils.setOnClickListener(
            this,
            findViewById<View>(R.id.llBack),
            findViewById<View>(R.id.llCloseCalender),
            findViewById<View>(R.id.llWalletBar),
            findViewById<View>(R.id.llTransactionBar),
            findViewById<View>(R.id.ll_agent_wallet_filter),
            findViewById<View>(R.id.llToday),
            findViewById<View>(R.id.tvDate),
            findViewById<View>(R.id.llAmountCollected),
            findViewById<View>(R.id.llEarnings),
            findViewById<View>(R.id.HourlyAndMealLL),
            findViewById<View>(R.id.mealEarningLL),
            findViewById<View>(R.id.rlDate),
            findViewById<View>(R.id.tvDate)
        )
    }

    /**
     * Parses a "yyyy-MM-dd hh:mm a" string and returns the date, as yyyy-MM-dd, of the Monday of
     * its week. A string that does not parse returns "". Because the format is English-locale, the
     * AM/PM marker must be in English.
     */
    fun getStartDayOfWeek(dateString: String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd hh:mm a",Locale.ENGLISH)
        val cal = Calendar.getInstance()
        try {
            val date = sdf.parse(dateString)
            cal.time = date
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        val sdf2 = SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH)
        val weekStart = cal.clone() as Calendar
        // Setting the first day of the week to Monday before moving DAY_OF_WEEK makes the move
        // stay inside a Monday-to-Sunday week. For example, a Wednesday input yields the Monday
        // two days earlier.
        weekStart.firstDayOfWeek = Calendar.MONDAY
        weekStart.set(Calendar.DAY_OF_WEEK, weekStart.firstDayOfWeek)
        // The time fields are zeroed, but only the date part is formatted, so they do not change
        // the returned text.
        weekStart.set(Calendar.HOUR_OF_DAY, 0)
        weekStart.set(Calendar.MINUTE, 0)
        weekStart.set(Calendar.SECOND, 0)
        return sdf2.format(weekStart.time)
    }

    /**
     * Works like getStartDayOfWeek but moves to the last day of the same Monday-first week. It
     * returns "" when the input does not match "yyyy-MM-dd hh:mm a".
     */
    fun getEndDayOfWeek(dateString: String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd hh:mm a",Locale.ENGLISH)
        val cal = Calendar.getInstance()
        try {
            val date = sdf.parse(dateString)
            cal.time = date
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }

        // format it to week end date
        val sdf2 = SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH)
        val weekEnd = cal.clone() as Calendar
        weekEnd.firstDayOfWeek = Calendar.MONDAY
        // The end is six days after the first day of the week, which is Monday.
        weekEnd.set(Calendar.DAY_OF_WEEK, weekEnd.firstDayOfWeek + 6)
        // Only yyyy-MM-dd is formatted below, so these end-of-day time fields do not appear in the
        // result.
        weekEnd.set(Calendar.HOUR_OF_DAY, 23)
        weekEnd.set(Calendar.MINUTE, 59)
        weekEnd.set(Calendar.SECOND, 59)
        return sdf2.format(weekEnd.time)
    }

    /**
     * Keeps the last requested range, so a call with an empty date and no graph selection reuses
     * the previous week or day.
     */
    var firstDayOfWeek = ""
    var lastDayOfWeek = ""
    /**
     * Requests one page of collection transactions. A fresh load shows the shimmer and clears the
     * list and offset. A later page advances the offset by transactionsLimit and shows the bottom
     * progress bar. The whole call is skipped while another request is in progress.
     */
    internal fun loadTransaction(isPaginationStartFromBegin: Boolean, date: String, isGraphDateSelected: Boolean) {
        isLimitCross = false
        if (!isApiHitInProgress) {
            isApiHitInProgress = true
            if (isPaginationStartFromBegin) {
                shimmerFrameLayout.visibility = View.VISIBLE
                rvTransactionList.visibility = View.GONE
                llNoDataFound.visibility = View.GONE
                transactionsOffset = 0
                transactionList.clear()
            } else {
                transactionsOffset += transactionsLimit
                mProgressBar.visibility = View.VISIBLE
            }

            // A non-empty date widens the range to the Monday-to-Sunday week that contains it.
            if (date != "") {
                firstDayOfWeek = getStartDayOfWeek(date)
                lastDayOfWeek = getEndDayOfWeek(date)
            }
            // For a tapped bar, both ends are set to that single day, overriding the week range
            // computed just above.
            if (isGraphDateSelected) {
                firstDayOfWeek = DateUtils.getInstance().parseDateAs(date, "yyyy-MM-dd hh:mm a", "yyyy-MM-dd")
                lastDayOfWeek = DateUtils.getInstance().parseDateAs(date, "yyyy-MM-dd hh:mm a", "yyyy-MM-dd")
            }
            val builder = CommonParams.Builder().add("access_token", Dependencies.getAccessToken(this))
                .add("fleet_id", fleetInfo?.fleet_id ?: "")
                .add("starting_date", firstDayOfWeek)
                .add("ending_date", lastDayOfWeek)
                .add("wallet_type",1)
                .add("offset", transactionsOffset)
                .add("limit", transactionsLimit)
            // A walletType of 0 means no wallet filter, so the extra wallet_type entry is added
            // only when a type has been chosen.
            if (walletType != 0) {
                builder.add("wallet_type", walletType)
            }
            if (transactionType != 0) {
                builder.add("transaction_type", transactionType)
            }
            // The response goes to CollectionTransactionResolver, which receives this activity.
            val apiCall = RestClient.getApiInterface(this).getCollectionTransactionHistory(builder.build().map)
            apiCall.enqueue(CollectionTransactionResolver(this))
        }
    }

    /**
     * Creates the adapter once, on the shared transactionList. Later pages append to that same
     * list, so a notifyDataSetChanged is enough to show them. An empty list leaves the views
     * unchanged.
     */
    private fun setTransactionAdapter(transactionList: ArrayList<Transaction>,
      newData: ArrayList<Transaction>) {
        if (transactionList.isNotEmpty()) {
            if (!::transactionAdapter.isInitialized) {
                transactionAdapter = TransactionAdapter(this, transactionList,true)
                rvTransactionList.adapter = transactionAdapter

            } else {
                transactionAdapter.notifyDataSetChanged()
            }
            llNoDataFound.visibility = View.GONE
            rvTransactionList.visibility = View.VISIBLE

        }
    }


    /**
     * Reopens the loadTransaction gate and hides the loading shimmer.
     */
    internal fun onWalletApiHitFinished() {
        isApiHitInProgress = false
        shimmerFrameLayout.visibility = View.GONE
    }


    /**
     * Appends one page to transactionList and updates the empty and list views. For example, pages
     * of 30 and then 12 items give 42 rows, and the second page sets isLimitCross because 12 is
     * less than transactionsLimit. A null or empty page also sets isLimitCross. The wallet
     * balances from the response are kept in walletList.
     */
    internal fun setTransactionData(walletData: WalletData) {
        this.walletData = walletData
        if (walletData.transactionHistory != null && walletData.transactionHistory.size > 0) {
            transactionList.addAll(walletData.transactionHistory)
            if (walletData.transactionHistory.size < transactionsLimit) {
                isLimitCross = true
            }
            setTransactionAdapter(transactionList,walletData.transactionHistory)
        } else {
            isLimitCross = true
        }

        val totalCountOfItem: Int = transactionList.size
        // The no-data view is shown only when nothing has been collected across all pages, so an
        // empty later page keeps the rows already loaded.
        if (totalCountOfItem == 0) {
            llNoDataFound.visibility = View.VISIBLE
            rvTransactionList.visibility = View.GONE
            shimmerFrameLayout.visibility = View.GONE
        } else {
            rvTransactionList.visibility = View.VISIBLE
            onWalletApiHitFinished()
        }
        walletList = walletData.walletBalance
    }

    /**
     * Binds the chart views and fills barDateList in bar order. It also registers the back button,
     * the week arrows and the seven bar containers as click targets handled by onClick.
     */
    private fun initEarningIds() {

        barDateList = ArrayList()
        barValueList = ArrayList()
        barCollectionValueList = ArrayList()
        layoutEarnings = findViewById(R.id.coordinator_layout_earnings)
        vBar0 = findViewById(R.id.vBar0)
        vBar1 = findViewById(R.id.vBar1)
        vBar2 = findViewById(R.id.vBar2)
        vBar3 = findViewById(R.id.vBar3)
        vBar4 = findViewById(R.id.vBar4)
        vBar5 = findViewById(R.id.vBar5)
        vBar6 = findViewById(R.id.vBar6)
        appBarLayout = findViewById(R.id.app_bar)

        llBar0 = findViewById(R.id.llBar0)
        llBar1 = findViewById(R.id.llBar1)
        llBar2 = findViewById(R.id.llBar2)
        llBar3 = findViewById(R.id.llBar3)
        llBar4 = findViewById(R.id.llBar4)
        llBar5 = findViewById(R.id.llBar5)
        llBar6 = findViewById(R.id.llBar6)

        tvCurrentMonth = findViewById(R.id.tvCurrentMonth)
        tvBarDate0 = findViewById(R.id.tvBarDate0)
        tvBarDate1 = findViewById(R.id.tvBarDate1)
        tvBarDate2 = findViewById(R.id.tvBarDate2)
        tvBarDate3 = findViewById(R.id.tvBarDate3)
        tvBarDate4 = findViewById(R.id.tvBarDate4)
        tvBarDate5 = findViewById(R.id.tvBarDate5)
        tvBarDate6 = findViewById(R.id.tvBarDate6)


        barDateList.add(tvBarDate0)
        barDateList.add(tvBarDate1)
        barDateList.add(tvBarDate2)
        barDateList.add(tvBarDate3)
        barDateList.add(tvBarDate4)
        barDateList.add(tvBarDate5)
        barDateList.add(tvBarDate6)

        tvBarValue0 = findViewById(R.id.tvBarValue0)
        tvBarValue1 = findViewById(R.id.tvBarValue1)
        tvBarValue2 = findViewById(R.id.tvBarValue2)
        tvBarValue3 = findViewById(R.id.tvBarValue3)
        tvBarValue4 = findViewById(R.id.tvBarValue4)
        tvBarValue5 = findViewById(R.id.tvBarValue5)
        tvBarValue6 = findViewById(R.id.tvBarValue6)

        tvBarRange1 = findViewById(R.id.tvBarRange1)
        tvBarRange2 = findViewById(R.id.tvBarRange2)
        tvBarRange3 = findViewById(R.id.tvBarRange3)
        tvBarRange4 = findViewById(R.id.tvBarRange4)

        tvPreWeek = findViewById(R.id.tvPreWeek)
        tvNextWeek = findViewById(R.id.tvNextWeek)
        tvTotalCollectionValue = findViewById(R.id.tvTotalEarnings)


        shimmerFrameLayoutEarnings = findViewById(R.id.shimmer_view_earnings)

        tvTimeBarValue0 = findViewById(R.id.tvTimeBarValue0)
        tvTimeBarValue0 = findViewById(R.id.tvTimeBarValue0)
        tvTimeBarValue1 = findViewById(R.id.tvTimeBarValue1)
        tvTimeBarValue2 = findViewById(R.id.tvTimeBarValue2)
        tvTimeBarValue3 = findViewById(R.id.tvTimeBarValue3)
        tvTimeBarValue4 = findViewById(R.id.tvTimeBarValue4)
        tvTimeBarValue5 = findViewById(R.id.tvTimeBarValue5)
        tvTimeBarValue6 = findViewById(R.id.tvTimeBarValue6)

        vTimeBar0 = findViewById(R.id.vTimeBar0)
        vTimeBar1 = findViewById(R.id.vTimeBar1)
        vTimeBar2 = findViewById(R.id.vTimeBar2)
        vTimeBar3 = findViewById(R.id.vTimeBar3)
        vTimeBar4 = findViewById(R.id.vTimeBar4)
        vTimeBar5 = findViewById(R.id.vTimeBar5)
        vTimeBar6 = findViewById(R.id.vTimeBar6)

        tvPreWeek = findViewById(R.id.tvPreWeek)
        tvCurrentWeek = findViewById(R.id.tvCurrentWeek)
        tvNextWeek = findViewById(R.id.tvNextWeek)


        llBack = findViewById(R.id.llBack)
        Utils.setOnClickListener(
            this, llBack, tvPreWeek, tvNextWeek, llBar0, llBar1, llBar2, llBar3, llBar4,
            llBar5, llBar6
        )


    }

    /**
     * Animates the seven bars from barCollectionValueList and shows the week total in two-decimal
     * form. Both barCollectionValueList and taskWeekCollection must already be filled.
     */
    internal fun graphUpdateAccordingToPager() {
        setCollectionValue(barCollectionValueList)
        val totalEarning = taskWeekCollection.toDouble()
        tvTotalCollectionValue.text = Utils.convertToTwoDecimal(totalEarning.toString())
        tvTotalCollectionValue.setTextColor(getColor(R.color.hourly_earning_color))
    }

    /**
     * Binds the views used by the transaction list. These must be bound before loadTransaction or
     * setScrollForPagination touches them.
     */
    private fun initID() {

        rvTransactionList = findViewById(R.id.rvTransactionList)
        tvTransactionLabel = findViewById(R.id.tvTransactionLabel)
        llNoDataFound = findViewById(R.id.llNoDataFound)
        shimmerFrameLayout = findViewById(R.id.shimmer_view_container)
        shimmerFrameLayoutEarnings = findViewById(R.id.shimmer_view_earnings)
        tvNoTaskMessage = findViewById(R.id.tvNoTaskMessage)
        imgSunFace = findViewById(R.id.imgSunFace)
        llTransactionData = findViewById(R.id.llTransactionData)
        mProgressBar = findViewById(R.id.mProgressBar)
        tvViewAll = findViewById(R.id.tvViewAll)

    }

    /**
     * Tag 0 on each bar view means "not selected", which updateList toggles. The container tags 0
     * to 6 are day offsets from Monday, which onSelectBar passes to getSelectedDate. Calling this
     * again on a week change clears any selection.
     */
    private fun setViewTags() {

        vBar0.tag = 0
        vBar1.tag = 0
        vBar2.tag = 0
        vBar3.tag = 0
        vBar3.tag = 0
        vBar4.tag = 0
        vBar5.tag = 0
        vBar6.tag = 0
        vBar2.tag = 0
        llBar0.tag = 0
        llBar1.tag = 1
        llBar2.tag = 2
        llBar3.tag = 3
        llBar4.tag = 4
        llBar5.tag = 5
        llBar6.tag = 6
    }

    /**
     * Each view's height is set to 0 and then its params are assigned back, because assigning
     * layout params requests a new layout, while changing the height field alone does not.
     */
    private fun clearHeight() {
        vBar0.layoutParams.height = 0
        vBar1.layoutParams.height = 0
        vBar2.layoutParams.height = 0
        vBar3.layoutParams.height = 0
        vBar4.layoutParams.height = 0
        vBar5.layoutParams.height = 0
        vBar6.layoutParams.height = 0
        vBar0.layoutParams = vBar0.layoutParams
        vBar1.layoutParams = vBar1.layoutParams
        vBar2.layoutParams = vBar2.layoutParams
        vBar3.layoutParams = vBar3.layoutParams
        vBar4.layoutParams = vBar4.layoutParams
        vBar5.layoutParams = vBar5.layoutParams
        vBar6.layoutParams = vBar6.layoutParams


        vTimeBar0.layoutParams.height = 0
        vTimeBar1.layoutParams.height = 0
        vTimeBar2.layoutParams.height = 0
        vTimeBar3.layoutParams.height = 0
        vTimeBar4.layoutParams.height = 0
        vTimeBar5.layoutParams.height = 0
        vTimeBar6.layoutParams.height = 0
        vTimeBar0.layoutParams = vTimeBar0.layoutParams
        vTimeBar1.layoutParams = vTimeBar1.layoutParams
        vTimeBar2.layoutParams = vTimeBar2.layoutParams
        vTimeBar3.layoutParams = vTimeBar3.layoutParams
        vTimeBar4.layoutParams = vTimeBar4.layoutParams
        vTimeBar5.layoutParams = vTimeBar5.layoutParams
        vTimeBar6.layoutParams = vTimeBar6.layoutParams
    }

    /**
     * Restores the default bar and date-label colours after a selection is dropped.
     */
    private fun initBarUi() {
        val barColor = ContextCompat.getColor(this, R.color.hourly_earning_color)
        val textColor = ContextCompat.getColor(this, R.color.text_color_50)
        val statusBarColor = ContextCompat.getColor(this, R.color.status_bar_color)
        vBar0.setBackgroundColor(barColor)
        vBar1.setBackgroundColor(barColor)
        vBar2.setBackgroundColor(barColor)
        vBar3.setBackgroundColor(barColor)
        vBar4.setBackgroundColor(barColor)
        vBar5.setBackgroundColor(barColor)
        vBar6.setBackgroundColor(barColor)
        tvBarDate0.setTextColor(textColor)
        tvBarDate1.setTextColor(textColor)
        tvBarDate2.setTextColor(textColor)
        tvBarDate3.setTextColor(textColor)
        tvBarDate4.setTextColor(textColor)
        tvBarDate5.setTextColor(textColor)
        tvBarDate6.setTextColor(textColor)
    }

    /**
     * Toggles a bar. An unselected bar (tag 0) becomes the selection, and the previous selection's
     * tag is reset so it can be picked again. Tapping the selected bar (tag 1) calls resetBar and
     * shows the whole week again.
     */
    private fun updateList(view: View) {
        if (view.tag as Int == 0) {
            selectedView?.tag = 0
            setBarUI(view)
            view.tag = 1
            selectedView = view
        } else {
            resetBar(view)
        }
    }

    /**
     * Repaints all bars and date labels in the default colours, then highlights the tapped bar.
     */
    private fun setBarUI(view: View) {
        loading = true
        val barColor = ContextCompat.getColor(this, R.color.hourly_earning_color)
        val textColor = ContextCompat.getColor(this, R.color.text_color_50)
        vBar0.setBackgroundColor(barColor)
        vBar1.setBackgroundColor(barColor)
        vBar2.setBackgroundColor(barColor)
        vBar3.setBackgroundColor(barColor)
        vBar4.setBackgroundColor(barColor)
        vBar5.setBackgroundColor(barColor)
        vBar6.setBackgroundColor(barColor)
        vTimeBar0.setBackgroundColor(barColor)
        vTimeBar1.setBackgroundColor(barColor)
        vTimeBar2.setBackgroundColor(barColor)
        vTimeBar3.setBackgroundColor(barColor)
        vTimeBar4.setBackgroundColor(barColor)
        vTimeBar5.setBackgroundColor(barColor)
        vTimeBar6.setBackgroundColor(barColor)
        tvBarDate0.setTextColor(textColor)
        tvBarDate1.setTextColor(textColor)
        tvBarDate2.setTextColor(textColor)
        tvBarDate3.setTextColor(textColor)
        tvBarDate4.setTextColor(textColor)
        tvBarDate5.setTextColor(textColor)
        tvBarDate6.setTextColor(textColor)
        onSelectBar(view)
    }

    /**
     * Relies on a fixed view nesting. The bar's grandparent holds a LinearLayout at child 1, whose
     * child 1 is recoloured. The great-grandparent is the llBar container, whose child 1 is the
     * date TextView and whose Int tag is the day offset. Changing the layout nesting would make
     * these casts throw.
     */
    private fun onSelectBar(view: View) {
        val previousColor = ContextCompat.getColor(this, R.color.hourly_earning_color)
        val previousTextColor = ContextCompat.getColor(this, R.color.hourly_earning_color)
        val newColor = ContextCompat.getColor(this, R.color.hourly_earning_color)
        view.setBackgroundColor(newColor)
        val dashView = (view.parent.parent as LinearLayout).getChildAt(1) as LinearLayout
        dashView.getChildAt(1).setBackgroundColor(previousTextColor)
        val dateTextView = (view.parent.parent.parent as LinearLayout).getChildAt(1) as TextView
        dateTextView.setTextColor(newColor)
        offset = 0
        weekTaskList.clear()
        hourlyEarningData.clear()
        agentMealList.clear()
        // Both branches load the same single day. The only difference is numberOfDays, which is 1
        // when a week is already stored and 7 otherwise.
        if (currentMondayDate.isNotEmpty()) {
            numberOfDays = 1
            loadTransaction(true, getSelectedDate(currentMondayDate, (view.parent.parent.parent as LinearLayout).tag as Int), true)
        } else {
            numberOfDays = 7
            loadTransaction(true, getSelectedDate(currentMondayDate, (view.parent.parent.parent as LinearLayout).tag as Int), true)
        }
    }

    /**
     * Returns from a day view to the whole week. It drops the selection, zeroes the chart and
     * reloads the week starting at the stored Monday, or today's Monday if none is stored.
     */
    private fun resetBar(view: View) {
        selectedView = null
        offset = 0
        loading = true
        barValueList.clear()
        barCollectionValueList.clear()
        range = 0.0
        clearHeight()
        // Blocks all touches on the window while the week reloads; this method never clears the
        // flag.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        view.tag = 0
        numberOfDays = 7
        initBarUi()
        weekTaskList.clear()
        hourlyEarningData.clear()
        agentMealList.clear()
        if (currentMondayDate.isNotEmpty()) {
            getWeekData(currentMondayDate, numberOfDays, false)
        } else {
            getWeekData(
                DateUtils.getInstance().getMondayDate(DateUtils.getInstance().getTodaysDate()),
                numberOfDays,
                false
            )
        }
    }

    /**
     * An empty value means no week start is stored, so every caller falls back to the Monday
     * computed from today.
     */
    internal var currentMondayDate = ""
    private var currentSelectedDate = ""

    /**
     * Adds value days to a "yyyy-MM-dd hh:mm aa" date and returns it in the same format. For
     * example, the Monday string with value 3 gives the Thursday of that week at the same time. If
     * parsing fails, today's date is returned. The result is also stored in currentSelectedDate.
     */
    private fun getSelectedDate(date: String, value: Int): String {
        var selectedDate = DateUtils.getInstance().getTodaysDate()
        try {
            val format = SimpleDateFormat("yyyy-MM-dd hh:mm aa",Locale.ENGLISH)
            val oldDate = SimpleDateFormat("yyyy-MM-dd hh:mm aa",Locale.ENGLISH).parse(date)
            val calendar = Calendar.getInstance()
            calendar.time = oldDate
            calendar.add(Calendar.DATE, value)
            selectedDate = format.format(calendar.time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        currentSelectedDate = selectedDate
        return selectedDate
    }

    /**
     * Maps values 0 to 6 onto bars vBar0 to vBar6 in order, so the list must hold at least seven
     * values.
     */
    private fun setCollectionValue(collectionBarValues: ArrayList<Double>) {
        animate(collectionBarValues[0], vBar0, tvBarValue0)
        animate(collectionBarValues[1], vBar1, tvBarValue1)
        animate(collectionBarValues[2], vBar2, tvBarValue2)
        animate(collectionBarValues[3], vBar3, tvBarValue3)
        animate(collectionBarValues[4], vBar4, tvBarValue4)
        animate(collectionBarValues[5], vBar5, tvBarValue5)
        animate(collectionBarValues[6], vBar6, tvBarValue6)
    }

    /**
     * Sets the chart's initial state: uniform colour, zero-height bars, and value labels hidden
     * but still taking their space.
     */
    private fun barUIUpdate() {
        val barColor = ContextCompat.getColor(this, R.color.hourly_earning_color)
        vBar0.setBackgroundColor(barColor)
        vBar1.setBackgroundColor(barColor)
        vBar2.setBackgroundColor(barColor)
        vBar3.setBackgroundColor(barColor)
        vBar4.setBackgroundColor(barColor)
        vBar5.setBackgroundColor(barColor)
        vBar6.setBackgroundColor(barColor)
        clearHeight()

        tvBarValue0.visibility = View.INVISIBLE
        tvBarValue1.visibility = View.INVISIBLE
        tvBarValue2.visibility = View.INVISIBLE
        tvBarValue3.visibility = View.INVISIBLE
        tvBarValue4.visibility = View.INVISIBLE
        tvBarValue5.visibility = View.INVISIBLE
        tvBarValue6.visibility = View.INVISIBLE
    }

    /**
     * Shows the raw Double as the label (for example, 12.5 is shown as "12.5") and hides it for 0.
     * It then grows the bar from 0 to its scaled height after a 200 ms delay over 500 ms.
     */
    private fun animate(targetValue: Double, barView: View, barValue: TextView) {

        if (targetValue == 0.0) {
            barValue.visibility = View.INVISIBLE

        } else {
            barValue.visibility = View.VISIBLE
            barValue.text = targetValue.toString()
        }

        val height = getHeight(targetValue)


        //maximum height for bar is 147 dp
        val animator = ValueAnimator.ofInt(0, if(height > Utils.dpToPx(this, 147f)) Utils.dpToPx(this, 147f) else height)
        animator.addUpdateListener { animation ->
            val valueAnimated = animation.animatedValue as Int

            val layoutParams = barView.layoutParams
            layoutParams.height = valueAnimated

            barView.layoutParams = layoutParams
        }

        animator.startDelay = 200
        animator.duration = 500
        animator.start()
    }

    /**
     * Returns earning / (range * 4) of 147 dp, converted to pixels. For example, with range 5 an
     * earning of 10 gives 10 / 20 * 147 = 73.5 dp. An earning of zero or less returns 0. The axis
     * labels from setRange use at least 5 per step, while this uses the range field exactly as
     * stored.
     */
    private fun getHeight(earning: Double): Int {
        var height = 0
        if (earning > 0) {
            val maxHeight = 147.0
            val percent = earning * 100 / (range * 4) * maxHeight / 100
            height = Utils.dpToPx(this, percent.toFloat())
        }
       return height

    }

    /**
     * Re-formats a date string using the device's default locale. An empty input, or one that does
     * not match currentFormat, returns "".
     */
    fun changeDateFormat(
        currentFormat: String, requiredFormat: String, dateString: String
    ): String {
        if (dateString.isEmpty()) {
            return ""
        }
        val formatter = SimpleDateFormat(currentFormat, Locale.getDefault())
        val result = SimpleDateFormat(requiredFormat, Locale.getDefault())
        var date: Date? = null
        try {
            date = formatter.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return if (date != null) result.format(date) else ""
    }

    /**
     * Shows the earnings shimmer and requests a report of numberOfDays days from date. It also
     * restarts the transaction list for the week containing date. CollectionWeekDataResolver
     * receives the day count and start date along with the response.
     */
    private fun getWeekData(date: String, numberOfDays: Int, isBarDateSelected: Boolean) {
        layoutEarnings.visibility = View.GONE
        shimmerFrameLayoutEarnings.visibility = View.VISIBLE
        val params = CommonParams.Builder()
            .add("access_token", Dependencies.getAccessToken(this))
            .add("start_date", date)
            .add("fleet_id",Dependencies.getFleetId(this))
            .add("num_of_days", numberOfDays)
            .build()

        loadTransaction(true, date, false)

        val call = RestClient.getApiInterface(this).getWeeklyJobReportWallet(params.map)
        call.enqueue(CollectionWeekDataResolver(this, numberOfDays, date))
    }

    /**
     * Truncates the range to an Int, with a minimum of 5, and labels the four axis ticks with its
     * multiples. For example, 12.7 gives 12, 24, 36 and 48, and 3 gives 5, 10, 15 and 20. The
     * range field itself is not changed here.
     */
    internal fun setRange(range: Double) {
        val newRange = (if (range < 5) 5.toDouble() else range).toInt()
        tvBarRange1.text = newRange.toString()
        tvBarRange2.text = (newRange * 2).toString()
        tvBarRange3.text = (newRange * 3).toString()
        tvBarRange4.text = (newRange * 4).toString()
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.llBack -> onBackPressed()
            // Clears the selection and the chart, then loads the week given by getPreSevenDate,
            // applied to the stored Monday or to today's Monday.
            R.id.tvPreWeek -> {
                loading = true
                offset = 0
                setViewTags()
                barValueList.clear()
                barCollectionValueList.clear()
                range = 0.0
                clearHeight()
                numberOfDays = 7
                initBarUi()
                appBarLayout.setExpanded(true)
                weekTaskList.clear()
                hourlyEarningData.clear()
                agentMealList.clear()
                if (currentMondayDate.isNotEmpty()) {
                    getWeekData(DateUtils.getInstance().getPreSevenDate(currentMondayDate), numberOfDays, false)
                } else {
                    getWeekData(
                        DateUtils.getInstance().getPreSevenDate(DateUtils.getInstance().getMondayDate(DateUtils.getInstance().getTodaysDate())),
                        numberOfDays,
                        false
                    )
                }
            }
            // Mirrors the previous-week branch, using getPostSevenDate to move forward.
            R.id.tvNextWeek -> {
                offset = 0
                setViewTags()
                numberOfDays = 7
                loading = true
                barCollectionValueList.clear()
                barValueList.clear()
                barCollectionValueList.clear()
                range = 0.0
                appBarLayout.setExpanded(true)
                initBarUi()
                clearHeight()
                weekTaskList.clear()
                hourlyEarningData.clear()
                agentMealList.clear()
                if (currentMondayDate.isNotEmpty()) {
                    getWeekData(DateUtils.getInstance().getPostSevenDate(currentMondayDate), numberOfDays, false)
                } else {
                    getWeekData(
                        DateUtils.getInstance().getPostSevenDate(DateUtils.getInstance().getMondayDate(DateUtils.getInstance().getTodaysDate())),
                        numberOfDays,
                        false
                    )
                }
            }
            // Bar containers forward to the bar view inside them, because updateList tracks
            // selection on the bar view's own tag.
            R.id.llBar0 -> updateList(vBar0)
            R.id.llBar1 -> updateList(vBar1)
            R.id.llBar2 -> updateList(vBar2)
            R.id.llBar3 -> updateList(vBar3)
            R.id.llBar4 -> updateList(vBar4)
            R.id.llBar5 -> updateList(vBar5)
            R.id.llBar6 -> updateList(vBar6)
            R.id.llFilterIcon -> if (Utils.isClickable()) {
            }
        }
    }


    /**
     * Shows or hides the tick and switches between semi-bold and light text. The status text keeps
     * the same colour either way.
     */
    private fun setFilterUI(isSelect: Boolean, imgTick: ImageView, tvStatus: TextView) {
        imgTick.visibility = if (isSelect) View.VISIBLE else View.INVISIBLE
        tvStatus.setTextAppearance(this, if (isSelect) R.style.CustomTextAppearance_SemiBold else R.style.CustomTextAppearance_Light)
        tvStatus.setTextColor(resources.getColor(R.color.text_color))

    }

    /**
     * Chooses the empty-state icon and message depending on whether any filter is active.
     */
    private fun toggleFilter() {
        val isFilterApplied = isFilterApplied()
        imgSunFace.setBackgroundResource(
            if (isFilterApplied) R.drawable.ic_sad_face else R.drawable.ic_sun

        )
        tvNoTaskMessage.text =
            Restring.getString(this, if (isFilterApplied) R.string.no_transaction_found_for_the_filter_applied else R.string.no_transaction_found_for_this_day)

    }

    /**
     * Reports a filter as active when the transaction type or wallet type is non-zero, or when the
     * search keyword is non-empty.
     */
    private fun isFilterApplied(): Boolean {
        return transactionType != 0 || walletType != 0 || searchKeyword != null && searchKeyword.isNotEmpty()
    }
    /**
     * Uses a vertical LinearLayoutManager and gives the scroll listener a shared BooleanRef. Any
     * code holding that reference can read or change the same loading flag.
     */
    private fun setScrollForPagination() {
        val isLoadingTransactions = Ref.BooleanRef()
        rvTransactionList.setHasFixedSize(true)
        val teamsLayoutManager = LinearLayoutManager(applicationContext)
        teamsLayoutManager.orientation = RecyclerView.VERTICAL
        rvTransactionList.layoutManager = teamsLayoutManager
        rvTransactionList.addOnScrollListener(
            CollectionPaginationScrollListener(
                teamsLayoutManager,
                this,
                isLoadingTransactions
            ))
    }
}
