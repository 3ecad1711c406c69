/*
 * Runs a wallet screen with four parts: balances per wallet type, one day's transactions with
 * wallet, transaction and keyword filters, a month calendar for choosing that day, and a seven-bar
 * chart of earnings and collections for a week or one day. onCreate binds the views, then sends
 * the day's transaction request and the week report request. Resolver objects that hold this
 * activity receive the responses, and setTransactionData, onWalletApiHitFinished, setRange and
 * graphUpdateAccordingToPager carry the results back into the views. currentDate is the confirmed
 * day and selectedDate is a pending calendar pick. Tick visibilities hold the filters being
 * edited, while walletType, transactionType and searchKeyword hold the applied ones.
 */
package com.obvalin.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.obvalin.R
import com.obvalin.adapter.CalendarAdapter
import com.obvalin.adapter.TransactionAdapter
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.listener.CalenderListener
import com.obvalin.model.DateInfo
import com.obvalin.model.FleetInfo
import com.obvalin.model.Transaction
import com.obvalin.model.Wallet
import com.obvalin.model.WalletData
import com.obvalin.model.earningWallet.WeekReport
import com.obvalin.model.earningWallet.AgentMealData
import com.obvalin.model.earningWallet.HourlyEarningData
import com.obvalin.model.earningWallet.WeekTask
import com.obvalin.plugin.MyGridView
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Utils
import android.animation.ValueAnimator
import android.content.Intent
import android.view.Gravity
import com.obvalin.utility.NetworkUtils
import com.obvalin.appdata.AppManager
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import android.animation.Animator
import android.app.Activity
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.obvalin.model.DateItem
import com.obvalin.utility.Transition
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import android.view.WindowManager
import java.text.ParseException
import java.util.Date
import android.annotation.SuppressLint
import com.obvalin.model.DateTasks

/**
 * Every clickable view is routed to onClick, either through Utils.setOnClickListener or through
 * setOnClickListener(this). The activity also passes itself to CalendarAdapter in invokeAdapter,
 * which is why it implements isDateSelected, onDateSelected and updateCalender.
 */
class AgentWalletActivity : BaseActivity(), View.OnClickListener, CalenderListener {
    val TAG: String = AgentWalletActivity::class.java.name
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var btnApplyFilter: Button
    private lateinit var btnCancelCalender: Button
    private lateinit var btnViewTransaction: Button
    private lateinit var dateUtils: DateUtils
    lateinit var etSearch: EditText
    private lateinit var gvCalendar: MyGridView
    private lateinit var imgFilterIcon: ImageView
    private lateinit var imgSunFace: ImageView
    private lateinit var imgTickTransactionCredit: ImageView
    private lateinit var imgTickTransactionDebit: ImageView
    private lateinit var imgTickWalletCredit: ImageView
    private lateinit var imgTickWalletWallet: ImageView
    private lateinit var img_tick_hourly: ImageView
    private lateinit var ivCalendarOverlay: ImageView
    private lateinit var layoutCalender: View
    private lateinit var llBack: LinearLayout
    private lateinit var llCloseFilters: LinearLayout
    lateinit var llFilter: RelativeLayout
    private lateinit var llFilterIcon: LinearLayout
    /**
     * Set true before any chart reload. While it is true, updateList ignores bar taps, so it has
     * to be set back to false before the next bar tap can take effect.
     */
    var loading = false
    /**
     * Month of the calendar, 0-based as in java.util.Calendar (0 is January), shown together with
     * year. Both start at 0 until renderCurrentMonth sets them.
     */
    var month = 0
    private var offset = 0
    /**
     * Step used for bar scaling: getHeight divides by range * 4, which is the top of the chart. It
     * is reset to 0.0 before each chart reload.
     */
    var range = 0.0
    private lateinit var rlClearKeyword: RelativeLayout
    private lateinit var rlClearTransactionType: RelativeLayout
    private lateinit var rlClearWalletType: RelativeLayout
    private lateinit var rlFilterTransactionCredit: RelativeLayout
    private lateinit var rlFilterTransactionDebit: RelativeLayout
    private lateinit var rlFilterWalletCredit: RelativeLayout
    private lateinit var rlFilterWalletWallet: RelativeLayout
    private lateinit var rl_filter_hourly: RelativeLayout
    private lateinit var rvTransactionList: RecyclerView
    private var totalAgentMealEarning = 0.0
    private var transactionAdapter: TransactionAdapter? = null
    private var transactionList: ArrayList<Transaction>? = null
    /**
     * Applied transaction filter: 0 for none, 1 for debit, 2 for credit. onFilterApplied sets it,
     * and loadTransaction sends it as transaction_type only when it is not 0.
     */
    private var transactionType = 0
    private lateinit var tvAllClear: TextView
    private lateinit var tvBarRange1: TextView
    private lateinit var tvBarRange2: TextView
    private lateinit var tvBarRange3: TextView
    private lateinit var tvBarRange4: TextView
    private lateinit var tvCreditBalanceLabel: TextView
    private lateinit var tvCreditBalanceValue: TextView
    private lateinit var tvDate: TextView
    private lateinit var tvFilterTransactionCredit: TextView
    private lateinit var tvFilterTransactionDebit: TextView
    private lateinit var tvFilterWalletCredit: TextView
    private lateinit var tvFilterWalletWallet: TextView
    private lateinit var tvMonthYear: TextView
    private lateinit var tvNoTaskMessage: TextView
    private lateinit var tvRecharge: TextView
    private lateinit var tvTodayDate: TextView
    private lateinit var tvTransactionLabel: TextView
    private lateinit var tvWalletBalanceLabel: TextView
    private lateinit var tvWalletBalanceValue: TextView
    private lateinit var tv_filter_hourly: TextView
    private lateinit var vTransaction: View
    private lateinit var vWallet: View
    private var walletList: ArrayList<Wallet>? = null
    /**
     * Applied wallet filter: 0 for none, 1 for the main wallet row, 2 for the earning row, 4 for
     * hourly. It is sent as wallet_type and uses the same codes setWalletAdapter matches against
     * Wallet.walletType.
     */
    private var walletType = 0
    var year = 0
    /**
     * Applied keyword, sent as reference_id. Text typed in etSearch only becomes this value in
     * onFilterApplied or when the filters layout finishes hiding.
     */
    private var searchKeyword = ""
    var taskWeekEarning = "0.0"
    var taskWeekCollection = "0.0"
    val weekTaskList = ArrayList<WeekTask>()
    private val hourlyEarningData = ArrayList<HourlyEarningData>()
    var weekReportList: List<WeekReport> = ArrayList()
    private var agentMealList = ArrayList<AgentMealData>()
    /**
     * Start of the week shown in the chart, in the 'yyyy-MM-dd hh:mm aa' form that getSelectedDate
     * parses. While it is empty, the week arrows and bar taps compute the Monday from today
     * instead.
     */
    var currentMondayDate = ""

    private lateinit var rlWalletTypeArrow: RelativeLayout
    private lateinit var rlTransactionTypeArrow: RelativeLayout
    /**
     * Bar currently highlighted, or null when the whole week is shown. Its tag is reset to 0 when
     * another bar is picked.
     */
    private var selectedView: View? = null
    /**
     * Day whose transactions are listed, as 'yyyy-MM-dd'. It is also the day isDateSelected
     * reports as selected.
     */
    private var currentDate: String? = null
    /**
     * Date tapped in the calendar but not yet confirmed. btnViewTasks copies it into currentDate,
     * and onBackPressed returns it to the caller.
     */
    private var selectedDate: String? = null
    lateinit var llNoDataFound: LinearLayout
    private lateinit var walletData: WalletData
    private lateinit var srlRefreshTransaction: SwipeRefreshLayout
    private lateinit var tvTotalPayout: TextView
    private lateinit var tvTotalEarning: TextView
    private var tvViewAll: TextView? = null
    private lateinit var tvPreWeek: ImageView
    private lateinit var tvNextWeek: ImageView
    private lateinit var llTransactionData: LinearLayout
    private var fleetInfo: FleetInfo? = null
    lateinit var tvCurrentWeek: TextView
    lateinit var tvCurrentMonth: TextView
    lateinit var dateInfoList: ArrayList<DateInfo>
    lateinit var barDateList: ArrayList<TextView>
    lateinit var barEarningValueList: ArrayList<Double>
    lateinit var barCollectionValueList: ArrayList<Double>
    lateinit var shimmerFrameLayout: ShimmerFrameLayout
    lateinit var shimmerFrameLayoutEarnings: ShimmerFrameLayout

    private lateinit var llBar0: LinearLayout
    private lateinit var llBar1: LinearLayout
    private lateinit var llBar2: LinearLayout
    private lateinit var llBar3: LinearLayout
    private lateinit var llBar4: LinearLayout
    private lateinit var llBar5: LinearLayout
    private lateinit var llBar6: LinearLayout

    private lateinit var tvBarDate0: TextView
    private lateinit var tvBarDate1: TextView
    private lateinit var tvBarDate2: TextView
    private lateinit var tvBarDate3: TextView
    private lateinit var tvBarDate4: TextView
    private lateinit var tvBarDate5: TextView
    private lateinit var tvBarDate6: TextView

    private lateinit var tvBarValue0: TextView
    private lateinit var tvBarValue1: TextView
    private lateinit var tvBarValue2: TextView
    private lateinit var tvBarValue3: TextView
    private lateinit var tvBarValue4: TextView
    private lateinit var tvBarValue5: TextView
    private lateinit var tvBarValue6: TextView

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

    private lateinit var vBar0: View
    private lateinit var vBar1: View
    private lateinit var vBar2: View
    private lateinit var vBar3: View
    private lateinit var vBar4: View
    private lateinit var vBar5: View
    private lateinit var vBar6: View

    private lateinit var tvTotalCollectionValue: TextView

    private lateinit var tvTotalEarningValue: TextView

    lateinit var layoutEarnings: CoordinatorLayout
    lateinit var pbLoadingCalendar: ProgressBar
    /**
     * True from sending a wallet request until onWalletApiHitFinished runs. While it is true,
     * loadTransaction sends nothing and does not queue the call.
     */
    private var isApiHitInProgress = false
    /**
     * 7 while the chart shows a week, and 1 when onSelectBar asks for a single bar's day.
     */
    private var numberOfDays: Int = 7
    var week_hourly_earnings = 0.0
    private lateinit var hourlyEarningLL: LinearLayout
    private lateinit var mealEarningLL: LinearLayout
    private lateinit var HourlyAndMealLL: LinearLayout
    private lateinit var hourlyEarningValue: TextView
    private lateinit var mealEarningValue: TextView
    private lateinit var hourlyEarningLabel: TextView
    private lateinit var mealEarningLabel: TextView
    private lateinit var text_view_threshold_message: TextView
    private var isAgentHourlyEarningAddonEnabled = false;
    private var isAgentMealEarningAddonEnabled = false;
    var isMealEarningsEnable: Boolean = false;
    /**
     * Last date computed by getSelectedDate.
     */
    private var currentSelectedDate = ""
    /**
     * Label for the main wallet, chosen by setWalletTypeName. It is used for the payout caption,
     * the wallet balance label and the wallet filter row.
     */
    private var walletName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activtiy_agent_wallet)
        // The addon flags must be read before initID, which shows or hides the hourly and meal
        // section based on them.
        if (intent.extras != null) {
            isAgentHourlyEarningAddonEnabled =
                intent.extras!!.getBoolean("isAgentHourlyEarningAddonEnabled", false)
            isAgentMealEarningAddonEnabled =
                intent.extras!!.getBoolean("isAgentMealEarningAddonEnabled", false)
        }
        // initID and initEarningIds bind the views that setViewTags, setListener and setData
        // touch, so they run first.
        initID()
        initEarningIds()
        setViewTags()

        setListener()
        // initCalendar sets dateUtils, gvCalendar and tvTodayDate before setStrings writes into
        // tvTodayDate. Its first renderCurrentMonth already sends the month count request.
        initCalendar()
        // setData fills currentDate and fleetInfo. loadTransaction reads currentDate with !! and
        // reads fleetInfo.fleet_id, so it has to run after setData.
        setData()
        setWalletTypeName()
        // walletName has already been chosen from fleetInfo at this point, so the caption reads
        // either the collection string or the wallet string, followed by a colon.
        tvTotalPayout.text = walletName + ":"
        tvTotalEarning.text = getString(R.string.earnings) + ":"
        loadTransaction(false)
        setStrings()
        findViewById<TextView>(R.id.tvNoTaskMessage).text =
            Restring.getString(this, R.string.no_earnings_message)
        // The chart starts in seven-day mode at the Monday of today, with updateGraph set to 1.
        numberOfDays = 7
        getWeekData(
            DateUtils.getInstance().getMondayDate(DateUtils.getInstance().todaysDate),
            numberOfDays,
            1
        )
    }

    /**
     * A fleet whose deduct_money_from_wallet is 0 calls its main wallet the collection. Any other
     * value uses the wallet string, and so does having no fleetInfo yet, which is the case before
     * setData loads it.
     */
    private fun setWalletTypeName() {
        walletName = if (fleetInfo != null && fleetInfo!!.deduct_money_from_wallet == 0) {
            getString(R.string.collection)
        } else {
            getString(R.string.wallet)
        }

    }

    /**
     * Binds the top bar, filter, calendar and earnings views to onClick. btnPrevious, btnNext and
     * tvMonthYear are bound in initCalendar, and the week arrows and bar rows are bound in
     * initEarningIds.
     */
    private fun setListener() {
        Utils.setOnClickListener(
            this,
            findViewById(R.id.llBack),
            findViewById(R.id.tvRecharge),
            llFilterIcon,
            ivCalendarOverlay,
            findViewById(R.id.llCloseCalender),
            btnApplyFilter,
            llCloseFilters,
            findViewById(R.id.llWalletBar),
            findViewById(R.id.llTransactionBar),
            rlFilterWalletCredit,
            rlFilterWalletWallet,
            rl_filter_hourly,
            rlFilterTransactionCredit,
            rlFilterTransactionDebit,
            rlClearTransactionType,
            rlClearWalletType,
            btnCancelCalender,
            btnViewTransaction,
            findViewById(R.id.ll_agent_wallet_filter),
            rlClearKeyword,
            findViewById(R.id.llToday),
            findViewById(R.id.tvDate),
            findViewById(R.id.llAmountCollected),
            findViewById(R.id.llEarnings),
            findViewById(R.id.HourlyAndMealLL),
            findViewById(R.id.mealEarningLL),
            findViewById(R.id.rlDate),
            findViewById(R.id.tvDate),
            tvViewAll
        )
        srlRefreshTransaction.setOnRefreshListener {
            getWeekData(
                DateUtils.getInstance().getMondayDate(
                    changeDateFormat(
                        "yyyy-MM-dd",
                        "yyyy-MM-dd hh:mm aa",
                        currentDate.toString()
                    )
                ), numberOfDays, 1
            )
            loadTransaction(true)
        }
        srlRefreshTransaction.setOnRefreshListener {
            loadTransaction(true)
        }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // The clear icon is shown exactly while the field has text, and any edit makes the
            // apply button visible.
            override fun afterTextChanged(editable: Editable) {
                rlClearKeyword.visibility =
                    if (editable.isNotEmpty()) View.VISIBLE else View.GONE
                if (editable.isNotEmpty()) {
                    btnApplyFilter.visibility = View.VISIBLE
                } else {
                    setApplyButtonVisibility()
                }
            }
        })
    }

    private fun setData() {
        // todaysDate from DateUtils carries a time after a space. Only the part before the first
        // space is kept, as 'yyyy-MM-dd'.
        val todaysDate = DateUtils.getInstance().todaysDate.split(" ".toRegex()).toTypedArray()[0]
        currentDate = todaysDate
        setDateText(todaysDate)
        fleetInfo = Dependencies.getFleetInfo(this)
        // The payment type string doubles as the recharge button label, and an empty string hides
        // the button.
        val agentPaymentType =
            appManager!!.getAgentPaymentType(this)
        if (agentPaymentType!!.isNotEmpty()) {
            tvRecharge.text = agentPaymentType
            tvRecharge.visibility = View.VISIBLE
        } else {
            tvRecharge.visibility = View.GONE
        }
        findViewById<View>(R.id.llTaskDetails).visibility =
            View.GONE
        btnCancelCalender.text = Restring.getString(this, R.string.cancel)
        btnCancelCalender.background =
            ContextCompat.getDrawable(this, R.drawable.rounded_btn_background)
        btnCancelCalender.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.app_button_text_color
            )
        )
        btnViewTransaction.text = Restring.getString(this, R.string.view_transactions)
        rvTransactionList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // No filter is applied yet, so the filter icon and the empty-state texts start in their
        // unfiltered form.
        toggleFilter()
        setWalletTypeName()
        // Passing null zeroes all four balances and sets all four labels. A later non-empty list
        // refreshes only the main wallet label.
        setWalletAdapter(null)
        // Pull-to-refresh starts disabled and not refreshing.
        srlRefreshTransaction.isEnabled = false
        srlRefreshTransaction.isRefreshing = false
    }

    /**
     * Replaced with a new adapter each time invokeAdapter renders a month.
     */
    lateinit var calendarAdapter: CalendarAdapter

    private fun initID() {

        llFilterIcon = findViewById(R.id.llFilterIcon)
        tvDate = findViewById(R.id.tvDate)
        srlRefreshTransaction = findViewById(R.id.srlRefreshTransaction)
        rvTransactionList = findViewById(R.id.rvTransactionList)
        ivCalendarOverlay = findViewById(R.id.ivCalendarOverlay)
        layoutCalender = findViewById(R.id.layout_calendar_view)
        tvMonthYear = findViewById(R.id.tvMonthYear)
        llFilter = findViewById(R.id.ll_agent_wallet_filter)
        btnApplyFilter = findViewById(R.id.btnApplyFilter)
        llCloseFilters = findViewById(R.id.llCloseFilters)
        etSearch = findViewById(R.id.etSearch)
        rlClearKeyword = findViewById(R.id.rlClearKeyword)
        rlWalletTypeArrow = findViewById(R.id.rl_wallet_type_arrow)
        rlClearWalletType = findViewById(R.id.rl_clear_wallet_type)
        vWallet = findViewById(R.id.vWallet)
        imgTickWalletCredit = findViewById(R.id.img_tick_wallet_credit)
        imgTickWalletWallet = findViewById(R.id.img_tick_wallet_wallet)
        img_tick_hourly = findViewById(R.id.img_tick_hourly)
        imgTickTransactionDebit = findViewById(R.id.img_tick_transaction_debit)
        imgTickTransactionCredit = findViewById(R.id.img_tick_transaction_credit)
        rlTransactionTypeArrow = findViewById(R.id.rl_transaction_type_arrow)
        rlClearTransactionType = findViewById(R.id.rl_clear_transaction_type)
        vTransaction = findViewById(R.id.vTransaction)
        tvFilterWalletCredit = findViewById(R.id.tv_filter_wallet_credit)
        tvFilterWalletWallet = findViewById(R.id.tv_filter_wallet_wallet)
        tv_filter_hourly = findViewById(R.id.tv_filter_hourly)
        tvFilterTransactionCredit = findViewById(R.id.tv_filter_transaction_credit)
        tvFilterTransactionDebit = findViewById(R.id.tv_filter_transaction_debit)
        rlFilterWalletCredit = findViewById(R.id.rl_filter_wallet_credit)
        rlFilterWalletWallet = findViewById(R.id.rl_filter_wallet_wallet)
        rl_filter_hourly = findViewById(R.id.rl_filter_hourly)
        rlFilterTransactionCredit = findViewById(R.id.rl_filter_transaction_credit)
        rlFilterTransactionDebit = findViewById(R.id.rl_filter_transaction_debit)
        btnCancelCalender = findViewById(R.id.btnTravelSummary)
        btnViewTransaction = findViewById(R.id.btnViewTasks)
        tvCreditBalanceValue = findViewById(R.id.tvCreditBalanceValue)
        hourlyEarningLL = findViewById(R.id.hourlyEarningLL)
        HourlyAndMealLL = findViewById(R.id.HourlyAndMealLL)
        mealEarningLL = findViewById(R.id.mealEarningLL)
        hourlyEarningValue = findViewById(R.id.hourlyEarningValue)
        mealEarningValue = findViewById(R.id.mealEarningValue)
        mealEarningLabel = findViewById(R.id.mealEarningLabel)
        tvWalletBalanceValue = findViewById(R.id.tvWalletBalanceValue)
        tvTransactionLabel = findViewById(R.id.tvTransactionLabel)
        tvCreditBalanceLabel = findViewById(R.id.tvCreditBalanceLabel)
        hourlyEarningLabel = findViewById(R.id.hourlyEarningLabel)
        tvWalletBalanceLabel = findViewById(R.id.tvWalletBalanceLabel)
        llNoDataFound = findViewById(R.id.llNoDataFound)
        shimmerFrameLayout = findViewById(R.id.shimmer_view_container)
        shimmerFrameLayoutEarnings = findViewById(R.id.shimmer_view_earnings)
        imgFilterIcon = findViewById(R.id.imgFilterIcon)
        tvNoTaskMessage =  findViewById(R.id.tvNoTaskMessage)
        imgSunFace =  findViewById(R.id.imgSunFace)
        llTransactionData =  findViewById(R.id.llTransactionData)
        tvAllClear =  findViewById(R.id.tvAllClear)
        tvViewAll =  findViewById(R.id.tvViewAll)
        tvTotalPayout =  findViewById(R.id.tvTotalPayout)
        tvTotalEarning =  findViewById(R.id.tvTotalEarnings)
        tvRecharge =  findViewById(R.id.tvRecharge)
        text_view_threshold_message =  findViewById(R.id.text_view_threshold_message)



        // The transaction list shimmer is set to start only when asked, with one-second passes
        // that repeat without end (-1 repeats) and restart immediately.
        shimmerFrameLayout.setAutoStart(false)
        shimmerFrameLayout.setDuration(1000)
        shimmerFrameLayout.setRepeatCount(-1)
        shimmerFrameLayout.setRepeatDelay(0)
        shimmerFrameLayout.setRepeatMode(ValueAnimator.RESTART)
        shimmerFrameLayout.setBaseAlpha(0.1f)
        // Hourly and meal earnings are shown only when at least one of their addons is enabled
        if (!isAgentHourlyEarningAddonEnabled && !isAgentMealEarningAddonEnabled) {
            HourlyAndMealLL.setVisibility(View.GONE)
            rl_filter_hourly.setVisibility(View.GONE)
        } else {
            HourlyAndMealLL.setVisibility(View.VISIBLE)
            rl_filter_hourly.setVisibility(View.VISIBLE)
            // When exactly one addon is enabled, the other half is hidden and the remaining half
            // fills the row. When both are enabled, both stay as laid out.
            if (isAgentMealEarningAddonEnabled && !isAgentHourlyEarningAddonEnabled) {
                showAgentMealView()
            }
            if (!isAgentMealEarningAddonEnabled && isAgentHourlyEarningAddonEnabled) {
                showHourlyEarningView()
            }
        }

    }

    /**
     * Hides the hourly half and gives the meal half a weight sum of 2, with its content aligned to
     * the start.
     */
    private fun showAgentMealView() {
        hourlyEarningLL.setVisibility(View.GONE)
        mealEarningLL.setWeightSum(2.0f)
        mealEarningLL.setGravity(Gravity.START)
    }

    /**
     * Hides the meal half and gives the hourly half a weight sum of 2.
     */
    private fun showHourlyEarningView() {
        mealEarningLL.setVisibility(View.GONE)
        hourlyEarningLL.setWeightSum(2.0f)
    }

    /**
     * Appends a midnight time so the 'yyyy-MM-dd' date has the full date-time form passed to
     * parseDateAs. The result is shown as the full month name and the day, in the fleet locale.
     */
    private fun setDateText( date:String) {
        val dateTime = DateUtils.getInstance().parseDateAs(
            "$date 00:00:00",
            "MMMM dd",
            Dependencies.getLocale(this), this
        )
        tvDate.text = dateTime
    }

    fun openRechargePage(){
        val intent = Intent(this, AgentRechargeActivity::class.java)
        // Balance text that does not parse as a number is sent as 0.
        val walletValue = tvWalletBalanceValue.text.toString().toDoubleOrNull()
        intent.putExtra("wallet_balance", walletValue ?: 0)
        // The result comes back to onActivityResult under AGENT_RECHARGE_SUCCESSFUL, so the
        // handler must check the same code.
        startActivityForResult(intent, Codes.Request.AGENT_RECHARGE_SUCCESSFUL)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Jumps back to today: currentDate is reset, the calendar closes and that day's
            // transactions load.
            R.id.llToday -> {
                currentDate = DateUtils.getInstance().getTodaysDate().split(" ".toRegex())
                    .toTypedArray()[0]
                manageCalenderVisibility(true)
                loadTransaction(false)
                calendarAdapter!!.notifyDataSetChanged()
            }

            R.id.llEarnings -> openCollectionScreen()
            R.id.llBack -> onBackPressed()
            R.id.tvRecharge -> openRechargePage()
            // Hands the current list and all applied filter state to the full-history screen,
            // which receives the same day, month, year, type codes and keyword.
            R.id.tvViewAll -> {
                val viewAllTransactionIntent =
                    Intent(this, ViewAllTransactionActivity::class.java)
                viewAllTransactionIntent.putExtra("transaction_history", transactionList)
                viewAllTransactionIntent.putExtra("current_date", currentDate)
                viewAllTransactionIntent.putExtra("selected_date", selectedDate)
                viewAllTransactionIntent.putExtra("month", month)
                viewAllTransactionIntent.putExtra("year", year)
                viewAllTransactionIntent.putExtra("transaction_type", transactionType)
                viewAllTransactionIntent.putExtra("wallet_type", walletType)
                viewAllTransactionIntent.putExtra("is_filter_applied", this.isFilterApplied())
                viewAllTransactionIntent.putExtra("search_keyword", searchKeyword)
                startActivity(viewAllTransactionIntent)
            }

            R.id.llWalletBar -> onWalletBarClicked()
            R.id.llTransactionBar -> onTransactionBarClicked()
            // Opens the filters with the ticks restored from the applied filters. setWalletUI(0)
            // clears all three wallet ticks first, because the non-zero cases tick one row without
            // unticking the others. The apply button stays hidden until something is changed.
            R.id.llFilterIcon -> {
                if (!Utils.isClickable()) return
                showFiltersLayout(true)
                setWalletUI(0)
                setWalletUI(walletType)
                setTransactionUI(transactionType)
                btnApplyFilter.visibility = View.GONE
            }

            // First the layout starts hiding, then onFilterApplied turns the ticks into walletType
            // and transactionType and reloads. When the hide animation ends, showFiltersLayout may
            // ask for another load; isApiHitInProgress drops that load while the first request is
            // still pending.
            R.id.btnApplyFilter -> {
                onFilterClicked()
                this.onFilterApplied()
            }

            // Closing without Apply leaves walletType and transactionType as they were. A changed
            // keyword is still applied when the hide animation ends.
            R.id.ll_agent_wallet_filter -> onFilterClicked()
            R.id.llCloseFilters -> onFilterClicked()
            // Each filter option toggles itself and deselects the other options of its group
            R.id.rl_filter_wallet_wallet -> {
                imgTickWalletCredit.visibility = View.INVISIBLE
                img_tick_hourly.visibility = View.INVISIBLE

                setFilterUI(false, imgTickWalletCredit, tvFilterWalletCredit)

                setFilterUI(false, img_tick_hourly, tv_filter_hourly)

                // The visibility is read before setFilterUI changes it, so tapping a row that is
                // already ticked unticks it and leaves the group with no selection.
                setFilterUI(
                    imgTickWalletWallet.visibility != View.VISIBLE,
                    imgTickWalletWallet,
                    tvFilterWalletWallet
                )
                // Each group's clear link follows whether that group has a tick.
                checkForClearStatusButton()
                setApplyButtonVisibility()
            }

            R.id.rl_filter_wallet_credit -> {
                imgTickWalletWallet.visibility = View.INVISIBLE
                img_tick_hourly.visibility = View.INVISIBLE
                setFilterUI(false, imgTickWalletWallet, tvFilterWalletWallet)
                setFilterUI(false, img_tick_hourly, tv_filter_hourly)

                setFilterUI(
                    imgTickWalletCredit.visibility != View.VISIBLE,
                    imgTickWalletCredit,
                    tvFilterWalletCredit
                )


                checkForClearStatusButton()
                setApplyButtonVisibility()
            }

            // The debit and credit rows behave like the wallet rows: one of them or neither can be
            // ticked.
            R.id.rl_filter_transaction_debit -> {
                imgTickTransactionCredit.visibility = View.INVISIBLE
                setFilterUI(false, imgTickTransactionCredit, tvFilterTransactionCredit)

                setFilterUI(
                    imgTickTransactionDebit.visibility != View.VISIBLE,
                    imgTickTransactionDebit,
                    tvFilterTransactionDebit
                )
                checkForClearStatusButton()
                setApplyButtonVisibility()
            }

            R.id.rl_filter_transaction_credit -> {
                imgTickTransactionDebit.visibility = View.INVISIBLE
                setFilterUI(false, imgTickTransactionDebit, tvFilterTransactionDebit)

                setFilterUI(
                    imgTickTransactionCredit.visibility != View.VISIBLE,
                    imgTickTransactionCredit,
                    tvFilterTransactionCredit
                )
                checkForClearStatusButton()
                setApplyButtonVisibility()
            }

            // Opening the calendar sends a month count request, so it is not opened while offline;
            // a snackbar reports this instead.
            R.id.tvDate, R.id.rlDate -> {
                if (!NetworkUtils.isDeviceOnline(this)) {
                    Utils.snackBar(this, Restring.getString(this, R.string.not_connected_to_internet_text), 0)
                    return
                }
                manageCalenderVisibility(false)
            }

            // Clears both transaction ticks. transactionType itself changes only when Apply is
            // pressed.
            R.id.rl_clear_transaction_type -> {
                rlClearTransactionType.visibility = View.GONE
                setTransactionUI(0)
                setApplyButtonVisibility()
            }

            R.id.rl_clear_wallet_type -> {
                rlClearWalletType.visibility = View.GONE
                setWalletUI(0)
                setApplyButtonVisibility()
            }

            // Confirms the calendar pick: selectedDate becomes currentDate, the calendar closes
            // and that day's transactions load.
            R.id.btnViewTasks -> {
                currentDate = selectedDate
                manageCalenderVisibility(true)
                loadTransaction(false)
            }

            // These three ids get their listener in initCalendar.
            R.id.btnPrevious -> renderPreviousMonth()
            R.id.btnNext -> renderNextMonth()
            R.id.tvMonthYear -> renderCurrentMonth()
            // Closing without confirming: if a different date was tapped, the grid is redrawn
            // while currentDate stays the day isDateSelected reports.
            R.id.llCloseCalender, R.id.btnTravelSummary, R.id.ivCalendarOverlay -> {
                if (selectedDate != null && currentDate != selectedDate) calendarAdapter!!.notifyDataSetChanged()
                manageCalenderVisibility(true)
            }
            // Each earnings area opens EarningsActivity on its own tab.
            R.id.HourlyAndMealLL -> openEarningScreen("hourly_tab")
            R.id.mealEarningLL -> openEarningScreen("meal_tab")
            R.id.llAmountCollected -> openEarningScreen("earning_tab")
            // Each bar row passes its earning bar view. The row's own tag later gives the day
            // offset in onSelectBar.
            R.id.llBar0 -> updateList(vBar0)
            R.id.llBar1 -> updateList(vBar1)
            R.id.llBar2 -> updateList(vBar2)
            R.id.llBar3 -> updateList(vBar3)
            R.id.llBar4 -> updateList(vBar4)
            R.id.llBar5 -> updateList(vBar5)
            R.id.llBar6 -> updateList(vBar6)


            // Clearing the field does not clear searchKeyword. That happens when the filters
            // layout hides with an empty field.
            R.id.rlClearKeyword -> {
                etSearch!!.setText("")
                setApplyButtonVisibility()
            }

            // Hourly is the third option of the wallet group, so ticking it unticks the other two.
            R.id.rl_filter_hourly -> {
                imgTickWalletCredit.visibility = View.INVISIBLE
                imgTickWalletWallet.visibility = View.INVISIBLE
                setFilterUI(false, imgTickWalletCredit, tvFilterWalletCredit)
                setFilterUI(false, imgTickWalletWallet, tvFilterWalletWallet)

                setFilterUI(
                    img_tick_hourly.visibility != View.VISIBLE,
                    img_tick_hourly,
                    tv_filter_hourly
                )
                checkForClearStatusButton()
                setApplyButtonVisibility()
            }

            // Resets the chart to an empty seven-day state, then requests the next week. It counts
            // from the stored Monday or, when none is stored yet, from the Monday of today.
            R.id.tvNextWeek -> {
                offset = 0
                setViewTags()
                numberOfDays = 7
                loading = true
                barCollectionValueList!!.clear()
                barEarningValueList!!.clear()
                barCollectionValueList!!.clear()
                range = 0.0
                appBarLayout.setExpanded(true)
                initBarUi()
                clearHeight()
                // Lists from the week on screen are emptied before the request is sent.
                weekTaskList.clear()
                hourlyEarningData.clear()
                agentMealList.clear()
                if (currentMondayDate.length > 0)
                    getWeekData(
                        DateUtils.getInstance().getPostSevenDate(currentMondayDate),
                        numberOfDays, 1
                    )
                else
                    getWeekData(
                        DateUtils.getInstance().getPostSevenDate(
                            DateUtils.getInstance().getMondayDate(
                                DateUtils.getInstance()
                                    .getTodaysDate()
                            )
                        ),
                        numberOfDays, 1
                    )
            }

            // Same reset as tvNextWeek, but moving back seven days from the stored Monday or from
            // today's Monday.
            R.id.tvPreWeek -> {
                loading = true
                offset = 0
                setViewTags()
                barEarningValueList!!.clear()
                barCollectionValueList!!.clear()
                range = 0.0
                clearHeight()
                numberOfDays = 7
                initBarUi()
                appBarLayout.setExpanded(true)
                weekTaskList.clear()
                hourlyEarningData.clear()
                agentMealList.clear()
                if (currentMondayDate.length > 0)
                    getWeekData(
                        DateUtils.getInstance().getPreSevenDate(currentMondayDate),
                        numberOfDays, 1
                    )
                else getWeekData(
                    DateUtils.getInstance().getPreSevenDate(
                        DateUtils.getInstance().getMondayDate(
                            DateUtils.getInstance().getTodaysDate()
                        )
                    ),
                    numberOfDays, 1
                )
            }
        }
    }

    /**
     * Always shows the apply button. Callers use it after any filter change.
     */
    private fun setApplyButtonVisibility() {
        btnApplyFilter.visibility = View.VISIBLE
    }

    /**
     * Shows each group's clear link only while one of that group's ticks is visible. For example,
     * ticking hourly alone shows the wallet clear link and hides the transaction one.
     */
    private fun checkForClearStatusButton() {
        val isTypeChecked = isChecked(imgTickTransactionCredit) || isChecked(imgTickTransactionDebit)

        val isWalletChecked = isChecked(imgTickWalletCredit) || isChecked(imgTickWalletWallet) ||
                isChecked(img_tick_hourly)

        rlClearWalletType.visibility = if (isWalletChecked) View.VISIBLE else View.GONE
        rlClearTransactionType.visibility = if (isTypeChecked) View.VISIBLE else View.GONE

    }

    /**
     * A tick counts as checked only when VISIBLE, because setFilterUI uses INVISIBLE for
     * unchecked.
     */
    private fun isChecked(imgTickAssign: ImageView?): Boolean {
        return imgTickAssign!!.visibility == View.VISIBLE
    }

    /**
     * Render the previous month and fetch its data
     */
    private fun renderPreviousMonth() {
        AppManager.getInstance().logFirebaseEvent("task_calendar_view_change_month")
        // Wraps across the year: from month 0 (January) it goes to month 11 of the year before.
        if (month == 0) {
            month = 11
            year--
        } else
            month--
        renderAndFetch()
    }

    /**
     * Render the next month and fetch its data
     */
    private fun renderNextMonth() {
        AppManager.getInstance().logFirebaseEvent("task_calendar_view_change_month")
        // Wraps across the year: from month 11 (December) it goes to month 0 of the next year.
        if (month == 11) {
            month = 0
            year++
        } else
            month++
        renderAndFetch()
    }

    /**
     * Show and collapse wallet View
     */
    private fun onWalletBarClicked() {
        // A visible section collapses and its arrow turns to 180 degrees. A hidden section expands
        // and its arrow returns to 0.
        val isCollapsed = vWallet.visibility == View.VISIBLE

        vWallet.visibility = if (isCollapsed) View.GONE else View.VISIBLE
        rlWalletTypeArrow.rotation = if (isCollapsed) 180F else 0F

        Utils.hideSoftKeyboard(this)
    }

    /**
     * Show and collapse transaction view
     */
    private fun onTransactionBarClicked() {
        val isCollapsed = vTransaction.visibility == View.VISIBLE

        vTransaction.visibility = if (isCollapsed) View.GONE else View.VISIBLE
        rlTransactionTypeArrow.rotation = if (isCollapsed) 180F else 0F

        Utils.hideSoftKeyboard(this)
    }

    /**
     * Hides the filters layout and the keyboard.
     */
    private fun onFilterClicked() {
        // Utils.isClickable guards against repeated taps. When it refuses, neither the layout nor
        // the keyboard is touched.
        if (!Utils.isClickable()) return
        showFiltersLayout(false)
        Utils.hideSoftKeyboard(this, etSearch)
    }

    /**
     * Draws the transaction ticks for a type code: 0 clears both and hides the clear link, 1 ticks
     * debit, 2 ticks credit. Each case sets both rows, so no reset is needed beforehand. Any other
     * code changes nothing.
     */
    private fun setTransactionUI(transactionType: Int) {
        when (transactionType) {
            0 -> {
                setFilterUI(false, imgTickTransactionCredit, tvFilterTransactionCredit)
                setFilterUI(false, imgTickTransactionDebit, tvFilterTransactionDebit)
                rlClearTransactionType.visibility = View.GONE
            }
            1 -> {
                rlClearTransactionType.visibility = View.VISIBLE
                setFilterUI(false, imgTickTransactionCredit, tvFilterTransactionCredit)
                setFilterUI(true, imgTickTransactionDebit, tvFilterTransactionDebit)
            }
            2 -> {
                rlClearTransactionType.visibility = View.VISIBLE
                setFilterUI(false, imgTickTransactionDebit, tvFilterTransactionDebit)
                setFilterUI(true, imgTickTransactionCredit, tvFilterTransactionCredit)
            }
        }
    }

    /**
     * Reads the applied state back from tick visibility. In the transaction group, debit is
     * checked before credit; in the wallet group the order is wallet, then credit, then hourly.
     * The keyword is taken from the field, then the day is reloaded behind the shimmer.
     */
    private fun onFilterApplied() {

        transactionType = when {

            imgTickTransactionDebit.visibility == View.VISIBLE -> 1

            imgTickTransactionCredit.visibility == View.VISIBLE -> 2

            else -> 0
        }

        walletType = when {
            imgTickWalletWallet.visibility == View.VISIBLE -> 1

            imgTickWalletCredit.visibility == View.VISIBLE -> 2

            img_tick_hourly.visibility == View.VISIBLE -> 4

            else -> 0
        }

        searchKeyword = Utils.get(etSearch)

        loadTransaction(false)
    }

    /**
     * Hides the chart behind its shimmer and asks for num_of_days of report starting at date. The
     * resolver receives numberOfDays, date and updateGraph along with the response. Callers pass
     * dates built by getMondayDate, getPreSevenDate, getPostSevenDate or getSelectedDate.
     */
    private fun getWeekData(date: String, numberOfDays: Int, updateGraph: Int) {
        layoutEarnings.visibility = View.GONE
        shimmerFrameLayoutEarnings.visibility = View.VISIBLE

        val params = CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("start_date", date)
                .add("fleet_id", Dependencies.getFleetId(this))
                .add("num_of_days", numberOfDays)
                .build()

        RestClient.getApiInterface(this)
                .getWeeklyJobReportWallet(params.map)
                .enqueue(AgentWalletGetWeekDataResolver(this, numberOfDays, date, updateGraph))
    }

    internal fun setRange(range: Double) {
        // Range labels use a minimum step of 5 and are multiples of the truncated step
        val modRange = (if (range < 5) 5.toDouble() else range).toInt()
        // For example, a range of 3.7 gives labels 5, 10, 15 and 20, and a range of 12.6 truncates
        // to 12, giving 12, 24, 36 and 48. Only the labels change here; the range field that
        // getHeight reads is not assigned.
        tvBarRange1.text = modRange.toString()
        tvBarRange2.text = (modRange * 2).toString()
        tvBarRange3.text = (modRange * 3).toString()
        tvBarRange4.text = (modRange * 4).toString()
    }

    /**
     * A type filter counts as applied on its own. With both type codes at 0, only a non-empty
     * keyword makes this true.
     */
    private fun isFilterApplied(): Boolean {
        return if (transactionType == 0 && walletType == 0) {
            searchKeyword != null && searchKeyword!!.isNotEmpty()
        } else
            true
    }

    /**
     * Ticks one wallet row for a code without unticking the others. Callers therefore pass 0 first
     * when the previous tick state is unknown, as the filter icon handler does. Code 0 clears all
     * three rows and hides the clear link.
     */
    private fun setWalletUI(walletType: Int) {
        when (walletType) {
            0 -> {
                setFilterUI(false, imgTickWalletCredit, tvFilterWalletCredit)
                setFilterUI(false, imgTickWalletWallet, tvFilterWalletWallet)
                setFilterUI(false, img_tick_hourly, tv_filter_hourly)
                rlClearWalletType.visibility = View.GONE
            }
            1 -> {
                rlClearWalletType.visibility = View.VISIBLE
                setFilterUI(true, imgTickWalletWallet, tvFilterWalletWallet)
                rlClearWalletType.visibility = View.VISIBLE
            }
            2 -> {
                setFilterUI(true, imgTickWalletCredit, tvFilterWalletCredit)
                rlClearWalletType.visibility = View.VISIBLE
            }
            4 -> {
                setFilterUI(true, img_tick_hourly, tv_filter_hourly)
                rlClearWalletType.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Back closes the calendar first, then the filters, and only then finishes. On finishing it
     * returns selected_date, which can be null, with RESULT_OK and plays the exit transition.
     */
    override fun onBackPressed() {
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
            super.onBackPressed()
            Transition.exit(this)
        }
    }

    private fun showFiltersLayout(isShow: Boolean) {
        // Opening collapses both sections and puts the applied keyword back in the field, which
        // drops any text that was typed but not applied.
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
                    // The layout becomes visible when the bounce-in starts but is hidden only
                    // after the slide-out ends, so both animations play on a visible layout.
                    override fun onAnimationStart(animator: Animator) {
                        if (isShow) {
                            llFilter.visibility = View.VISIBLE
                        }
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        if (!isShow) {
                            llFilter.visibility = View.GONE
                            // On hide, the field decides the keyword. An emptied field with a
                            // keyword applied clears it and reloads. Any non-empty field is
                            // applied and reloads, even if unchanged. An empty field with no
                            // keyword does nothing. Reloads take the swipe path, so the list is
                            // not blanked first.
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

    fun manageCalenderVisibility(isCalenderVisible: Boolean) {
        // true slides the calendar out and then hides it. false first renders the month and
        // fetches its counts, then bounces the calendar in. The overlay fades in or out with it,
        // and AppManager logs an open or close event.
        if (!isCalenderVisible) {
            renderAndFetch()
            YoYo.with(Techniques.BounceInDown)
                    .duration(500)
                    .withListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {
                            // The calendar and overlay become visible when the bounce starts, so
                            // the animation is seen.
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
                            // The calendar and overlay are hidden only after the slide-out ends,
                            // so the animation stays visible.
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

    /**
     * Title, grid and server counts are refreshed together from the month and year fields.
     */
    private fun renderAndFetch() {
        setMonthYear()
        renderMonthOnCalendar()
        fetchTasksCountFor()
    }

    /**
     * month and year are copied before the asynchronous call, so the resolver receives the month
     * that was requested even if the user moves on. The API counts months from 1, so month 0 is
     * sent as 1. The progress bar is shown while the request runs.
     */
    private fun fetchTasksCountFor() {
        val tempMonth = month
        val year = this.year
        pbLoadingCalendar.visibility = View.VISIBLE
        val params = CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("month", tempMonth + 1)
                .add("year", year)
                .add("version", "v2")
                .build()
        RestClient.getApiInterface(this).viewTasksForMonth(params.map).enqueue(AgentWalletFetchTasksCountResolver(this, tempMonth, year))

    }

    private fun setMonthYear() {
        // GregorianCalendar takes the same 0-based month, so month 0 is shown as January of year,
        // with the month name in the default locale.
        val date = GregorianCalendar(year, month, 1).time
        val monthYearFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
        tvMonthYear.text = monthYearFormat.format(date)
    }

    /**
     * Builds a 42-cell grid of six weeks of seven days. The month's own dates are preceded by
     * trailing days of the previous month and followed by leading days of the next, and those
     * borrowed cells are marked through setIsExtra.
     */
    private fun renderMonthOnCalendar() {
        dateInfoList = ArrayList()
        val dateItems = dateUtils!!.getAllDatesInMonth(month, year)
        val dateItem = dateItems[0]
        val calendar = GregorianCalendar(dateItem.year, dateItem.month, dateItem.day)
        // The day of week is asked for with Calendar.DAY_OF_WEEK, whose values run from Sunday as
        // 1 to Saturday as 7. calDayOfWeek - 1 cells from the previous month come before the 1st.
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
            // Cells are inserted at index 0 from the last day downward, so they end up in
            // ascending order. With calDayOfWeek 4 and a 30-day previous month, the grid starts
            // 28, 29, 30.
            val item = DateItem.create(prevLastDay - i)
            val info = DateInfo()
            info.dateItem = item
            info.setIsExtra(true)
            dateInfoList!!.add(0, info)
        }

        // Trailing days from the next month fill the 6x7 grid
        val nextStartDay = 42 - dateInfoList!!.size
        // For a 31-day month with three leading days, 34 cells are filled, so days 1 to 8 of the
        // next month complete the grid. A count of 0 adds nothing.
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
     * A new adapter over the new list, with this activity as its listener, replaces the old
     * adapter on every render.
     */
    private fun invokeAdapter() {
        calendarAdapter = CalendarAdapter(this, dateInfoList!!)
        gvCalendar!!.adapter = calendarAdapter
    }

    /**
     * dateUtils, gvCalendar and pbLoadingCalendar have to be set before renderCurrentMonth, which
     * renders and fetches through them.
     */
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
     * Re-renders only when the shown month differs from the current one, so tapping the title
     * while on the current month sends no request. month and year start at 0, so the first call
     * from initCalendar renders.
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
     * Compares the cell with currentDate, the confirmed day, not with selectedDate. Day, 0-based
     * month and year must all match.
     */
    override fun isDateSelected(dateItem: DateItem): Boolean {
        val date = DateUtils.getInstance().getDate(currentDate + " 00:00:00", this)
        val calendar = Calendar.getInstance()
        calendar.time = date
        return dateItem.day == calendar.get(Calendar.DAY_OF_MONTH)
                && dateItem.month == calendar.get(Calendar.MONTH)
                && dateItem.year == calendar.get(Calendar.YEAR)
    }

    /**
     * Unticked rows use INVISIBLE rather than GONE, so each row keeps its space. isChecked and
     * onFilterApplied read the selection back from this visibility. The text weight switches
     * between semi-bold and light, while the colour stays the same.
     */
    private fun setFilterUI(isSelect: Boolean, imgTick: ImageView?, tvStatus: TextView?) {
        imgTick!!.visibility = if (isSelect) View.VISIBLE else View.INVISIBLE
        tvStatus!!.setTextAppearance(this, if (isSelect) R.style.CustomTextAppearance_SemiBold else R.style.CustomTextAppearance_Light)
        tvStatus.setTextColor(resources.getColor(R.color.text_color))
    }

    private fun loadTransaction(isSwipeRefresh: Boolean) {
        // A non-swipe load blanks the list behind the shimmer, even when the gate below then skips
        // the request.
        if (!isSwipeRefresh) {
            shimmerFrameLayout.visibility = View.VISIBLE
            shimmerFrameLayout.startShimmerAnimation()
            llNoDataFound.visibility = View.GONE
            rvTransactionList.visibility = View.GONE
        }
        // Only one wallet request runs at a time, and onWalletApiHitFinished reopens the gate.
        if (!isApiHitInProgress) {
            shimmerFrameLayout.visibility = View.VISIBLE
            isApiHitInProgress = true
            setDateText(currentDate!!)
            // Start and end are both currentDate, so exactly one day is fetched. The timezone is
            // the negated minute offset from Dependencies, and the large limit asks for the whole
            // day in one page.
            val params = CommonParams.Builder()
                    .add("access_token", Dependencies.getAccessToken(this))
                    .add("fleet_id", fleetInfo!!.fleet_id)
                    .add("starting_date", currentDate)
                    .add("ending_date", currentDate)
                    .add("timezone", -Dependencies.getTimeZoneInMinutes())
                    .add("limit",999999999)
            // Filters whose code is 0 are left out of the request.
            if (walletType != 0) {
                params.add("wallet_type", walletType)
            }
            if (transactionType != 0) {
                params.add("transaction_type", transactionType)
            }
            // The search filter is sent only while a keyword is applied, with that keyword.
            if (!searchKeyword.isNullOrEmpty()) {
                params.add("reference_id", searchKeyword)
            }

            RestClient.getApiInterface(this)
                    .getAgentWalletData(params.build().map)
                    .enqueue(AgentWalletLoadTransactionResolver(this))
        }
    }

    /**
     * Stores the response and fills both the list and the balances. View all is shown only for
     * more than five transactions: six shows it, five hides it.
     */
    fun setTransactionData(walletData: WalletData) {
        this.walletData = walletData
        transactionList = walletData.transactionHistory
        walletList = walletData.walletBalance
        setTransactionAdapter(transactionList)
        setWalletAdapter(walletList)
        if (transactionList!!.size > 5) {
            tvViewAll!!.visibility = View.VISIBLE
        } else {
            tvViewAll!!.visibility = View.GONE
        }
    }

    /**
     * Runs only when the fleet has a wallet threshold and walletDifferenceThreshold is not -1. It
     * parses the balance TextViews that setWalletAdapter has just written. In difference mode the
     * message shows when wallet minus credit reaches the threshold: wallet 120, credit 30 and
     * threshold 80 give 90, which shows it. Otherwise the wallet balance alone is compared with
     * the threshold.
     */
    private fun checkThresholds() {
        val fleetInfo = fleetInfo
        if (fleetInfo != null && fleetInfo.walletThresholdValue != null
            && fleetInfo.walletDifferenceThreshold != -1
        ) {
            val walletBalance: Double =
                tvWalletBalanceValue.text.toString().toDouble()
            val walletCreditBalance =
                tvCreditBalanceValue.text.toString().toDouble()
            val isDifferenceThresholdEnabled: Boolean = fleetInfo.isWalletDifferenceThresholdEnabled
            if (isDifferenceThresholdEnabled) {
                val walletThresholdValue: String = fleetInfo.walletThresholdValue
                if (walletBalance - walletCreditBalance >= walletThresholdValue.toDouble()) {
                    text_view_threshold_message.visibility = View.VISIBLE
                }
            } else {
                val walletThresholdValue: String = fleetInfo.walletThresholdValue
                if (walletBalance >= walletThresholdValue.toDouble()) {
                    text_view_threshold_message.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * method to set transaction adapter in the list
     */
    private fun setTransactionAdapter(transactionList: ArrayList<Transaction>?) {
        // A null or empty list shows the no-data view instead of the list. Otherwise a new adapter
        // is set each time.
        if (transactionList != null && transactionList.isNotEmpty()) {
            transactionAdapter = TransactionAdapter(this, transactionList, false)
            rvTransactionList.adapter = transactionAdapter
            llNoDataFound.visibility = View.GONE
            rvTransactionList.visibility = View.VISIBLE

        } else {
            llNoDataFound.visibility = View.VISIBLE
            rvTransactionList.visibility = View.GONE
        }
    }

    /**
     * Stops both the swipe spinner and the shimmer and reopens the loadTransaction gate. Each
     * wallet response has to end here, or every later load is skipped.
     */
    internal fun onWalletApiHitFinished() {
        srlRefreshTransaction.isRefreshing = false
        isApiHitInProgress = false
        shimmerFrameLayout.visibility = View.GONE
        shimmerFrameLayout.stopShimmerAnimation()
    }

    /**
     * Switches the filter icon, the empty-state image and both messages between their filtered and
     * unfiltered forms, based on the applied state from isFilterApplied.
     */
    internal fun toggleFilter() {
        val isFilterApplied = isFilterApplied()

        imgFilterIcon.setImageResource(if (isFilterApplied) R.drawable.ic_filter_wallet_blue else R.drawable.ic_filter_wallet)
        imgSunFace.setBackgroundResource(if (isFilterApplied) R.drawable.ic_sad_face else R.drawable.ic_sun)
        tvNoTaskMessage.text = Restring.getString(
            this,
            if (isFilterApplied) R.string.no_transaction_found_for_the_filter_applied
            else R.string.no_transaction_found_for_this_day
        )
        tvAllClear.text =
            Restring.getString(this, if (isFilterApplied) R.string.no_result_found else R.string.all_clear)
    }

    /**
     * method to set values in wallet in their respective fields
     */
    private fun setWalletAdapter(walletList: ArrayList<Wallet>?) {
        // All four values start at 0.0, so a wallet type missing from the response shows zero
        // rather than an old value.
        tvWalletBalanceValue.text = "0.0"
        tvCreditBalanceValue.text = "0.0"
        hourlyEarningValue.text = "0.0"
        mealEarningValue.text = "0.0"

        if (walletList != null && walletList.size > 0) {
            for (walletObject in walletList) {
                // Codes are 1 for the main wallet, 2 for earning, 4 for hourly and 5 for meal; any
                // other code is skipped. Only code 1 also refreshes its label.
                when (walletObject.walletType) {
                    1 -> {
                        tvWalletBalanceLabel.text = walletName.uppercase(Dependencies.getLocale(this))
                        tvWalletBalanceValue.text = Utils.convertToTwoDecimal(walletObject.walletBalance, Dependencies.getLocale(this))
                    }
                    2 -> {
                        tvCreditBalanceValue.text = Utils.convertToTwoDecimal(walletObject.walletBalance, Dependencies.getLocale(this))
                    }
                    4 -> {
                        hourlyEarningValue.text = Utils.convertToTwoDecimal(walletObject.walletBalance, Dependencies.getLocale(this))
                    }
                    5 -> {
                        mealEarningValue.text = Utils.convertToTwoDecimal(walletObject.walletBalance, Dependencies.getLocale(this))
                    }
                }
            }
            // The threshold check runs after the balance texts are written, because it reads them
            // back.
            checkThresholds()
        } else {
            tvWalletBalanceLabel.text = walletName.uppercase(Dependencies.getLocale(this))
            tvCreditBalanceLabel.text = Restring.getString(this, R.string.earning).uppercase(Dependencies.getLocale(this))
            hourlyEarningLabel.text = Restring.getString(this, R.string.hourly_earning).uppercase(Dependencies.getLocale(this))
            mealEarningLabel.text = Restring.getString(this, R.string.agent_meals).uppercase(Dependencies.getLocale(this))
        }
    }

    /**
     * method to set other locale stings
     */
    private fun setStrings() {
        (findViewById<View>(R.id.tvWalletHeader) as TextView).text =
            fleetInfo?.run {
                // With fleetInfo, the header reads the fleet's getCallFleetAs text followed by the
                // wallet string; without fleetInfo it falls back to the agent wallet string. The
                // wallet filter row below takes walletName, so setWalletTypeName must have run
                // before this.
                getCallFleetAs(this@AgentWalletActivity) + " " + Restring.getString(
                    this@AgentWalletActivity, R.string.wallet
                )
            } ?: Restring.getString(this, R.string.agent_wallet)
        (findViewById<View>(R.id.tv_wallet_type) as TextView).text = Restring.getString(this, R.string.wallet_type)
        (findViewById<View>(R.id.tv_transaction_type) as TextView).text = Restring.getString(this, R.string.transaction_type)
        (findViewById<View>(R.id.tv_clear_transaction_type) as TextView).text = Restring.getString(this, R.string.clear_text)
        (findViewById<View>(R.id.tv_clear_wallet_type) as TextView).text = Restring.getString(this, R.string.clear_text)

        (findViewById<View>(R.id.tv_filter_wallet_credit) as TextView).text = Restring.getString(this, R.string.earning)
        (findViewById<View>(R.id.tv_filter_wallet_wallet) as TextView).text = walletName
        (findViewById<View>(R.id.tv_filter_hourly) as TextView).text = Restring.getString(this, R.string.hourly_earning)
        (findViewById<View>(R.id.tv_filter_transaction_credit) as TextView).text = Restring.getString(this, R.string.credit)
        (findViewById<View>(R.id.tv_filter_transaction_debit) as TextView).text = Restring.getString(this, R.string.debit)

        tvTransactionLabel.text = Restring.getString(this, R.string.recent_transaction)
        btnApplyFilter.text = Restring.getString(this, R.string.apply)
        etSearch.hint = Restring.getString(this, R.string.filter_search)
        // tvTodayDate shows only today's day of month, formatted in the fleet locale.
        tvTodayDate.text = DateUtils.getInstance().getTodaysDate(
            "dd",
            Dependencies.getLocale(this)
        )
    }

    /**
     * Only records the tapped date, normalised to 'yyyy-MM-dd'. Nothing loads until btnViewTasks
     * confirms it.
     */
    override fun onDateSelected(date: String) {
        val parsedDate = DateUtils.getInstance().getDate(date, this)
        selectedDate = DateUtils.getInstance().getFormattedDate(parsedDate, "yyyy-MM-dd")
    }

    /**
     * tagging bar views with 0 and bar layouts with their index
     */
    private fun setViewTags() {
        // vBar tags mark selection for updateList, with 0 for unselected and 1 for selected. The
        // llBar tags 0 to 6 are the day offsets that onSelectBar adds to the week's Monday.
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
     * setting height of bars
     */
    private fun clearHeight() {
        // Drops both bar series to zero height before a new chart is drawn.
        vBar0.layoutParams.height = 0
        vBar1.layoutParams.height = 0
        vBar2.layoutParams.height = 0
        vBar3.layoutParams.height = 0
        vBar4.layoutParams.height = 0
        vBar5.layoutParams.height = 0
        vBar6.layoutParams.height = 0
        // Assigning layoutParams back to each view makes it request a new layout, so the zero
        // heights take effect. Changing the height field alone does not relayout the view.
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

    private fun initEarningIds() {
        // barDateList keeps the date labels in bar order 0 to 6. The two value lists need seven
        // entries each before setEarningValues and setCollectionValues read them.
        barDateList = ArrayList()
        barEarningValueList = ArrayList()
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
        barDateList!!.add(tvBarDate0)
        barDateList!!.add(tvBarDate1)
        barDateList!!.add(tvBarDate2)
        barDateList!!.add(tvBarDate3)
        barDateList!!.add(tvBarDate4)
        barDateList!!.add(tvBarDate5)
        barDateList!!.add(tvBarDate6)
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
        tvTotalEarningValue = findViewById(R.id.tvTotalEarningsValue)
        tvTotalCollectionValue = findViewById(R.id.tvTotalCollectionValue)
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
        // The week arrows and bar rows are routed to onClick here, because setListener does not
        // list them.
        Utils.setOnClickListener(this, llBack, tvPreWeek, tvNextWeek, llBar0, llBar1, llBar2, llBar3, llBar4, llBar5, llBar6)
    }

    /**
     * Animates both series from the value lists and shows the week totals with two decimals. The
     * totals come from taskWeekCollection and taskWeekEarning.
     */
    internal fun graphUpdateAccordingToPager(updateGraph: Int) {
        setEarningValues(barEarningValueList)
        setCollectionValues(barCollectionValueList)
        val totalCollection: Double = taskWeekCollection!!.toDouble()
        val totalEarning: Double = taskWeekEarning!!.toDouble()
        tvTotalCollectionValue.text = Utils.convertToTwoDecimal(totalCollection.toString())
        tvTotalEarningValue.text = Utils.convertToTwoDecimal(totalEarning.toString())
    }

    /**
     * Passes the fleet's feature flags, all false without fleetInfo, and the tab to open. The
     * result comes back under OPEN_EARNING_ACTIVITY, which onActivityResult does not act on.
     */
    private fun openEarningScreen(openTabType: String) {
        val bundle = Bundle()
        bundle.putBoolean("isAgentHourlyEarningAddonEnabled", fleetInfo != null && fleetInfo!!.isAgentHourlyEarningAddonEnabled)
        bundle.putBoolean("isTaskEarningsEnable", fleetInfo != null && fleetInfo!!.isEarningsEnable)
        bundle.putBoolean("isMealEarningsEnable", fleetInfo != null && fleetInfo!!.isMealEarningEnable)
        bundle.putBoolean("isMealEarningsEnable", fleetInfo != null && fleetInfo!!.isMealEarningEnable)
        bundle.putString("earning_tab_type", openTabType)
        Transition.transitForResult(this, EarningsActivity::class.java, Codes.Request.OPEN_EARNING_ACTIVITY, bundle)
    }

    private fun openCollectionScreen() {
        startActivity(Intent(this, CollectionActivity::class.java))
    }

    /**
     * Restores the default week colours: every earning bar in the bar colour, every time bar in
     * the hourly colour and every date in the muted text colour. It also reconfigures and starts
     * the transaction list shimmer.
     */
    private fun initBarUi() {
        ContextCompat.getColor(this, R.color.status_bar_color)
        val timeBarColor = ContextCompat.getColor(this, R.color.hourly_earning_color)
        val textColor = ContextCompat.getColor(this, R.color.text_color_50)
        val barColor = ContextCompat.getColor(this, R.color.status_bar_color)

        vBar0.setBackgroundColor(barColor)
        vBar1.setBackgroundColor(barColor)
        vBar2.setBackgroundColor(barColor)
        vBar3.setBackgroundColor(barColor)
        vBar4.setBackgroundColor(barColor)
        vBar5.setBackgroundColor(barColor)
        vBar6.setBackgroundColor(barColor)

        vTimeBar0.setBackgroundColor(timeBarColor)
        vTimeBar1.setBackgroundColor(timeBarColor)
        vTimeBar2.setBackgroundColor(timeBarColor)
        vTimeBar3.setBackgroundColor(timeBarColor)
        vTimeBar4.setBackgroundColor(timeBarColor)
        vTimeBar5.setBackgroundColor(timeBarColor)
        vTimeBar6.setBackgroundColor(timeBarColor)

        tvBarDate0.setTextColor(textColor)
        tvBarDate1.setTextColor(textColor)
        tvBarDate2.setTextColor(textColor)
        tvBarDate3.setTextColor(textColor)
        tvBarDate4.setTextColor(textColor)
        tvBarDate5.setTextColor(textColor)
        tvBarDate6.setTextColor(textColor)

        shimmerFrameLayout.setAutoStart(false)
        shimmerFrameLayout.setDuration(1000)
        shimmerFrameLayout.setRepeatCount(ValueAnimator.INFINITE)
        shimmerFrameLayout.setRepeatDelay(0)
        shimmerFrameLayout.setRepeatMode(ValueAnimator.RESTART)
        shimmerFrameLayout.setBaseAlpha(0.1f)
        shimmerFrameLayout.startShimmerAnimation()
    }

    /**
     * Taps are ignored while loading is true. An unselected bar with tag 0 becomes the selected
     * one and takes the mark from the previous selection. Tapping the selected bar, tag 1, goes
     * back to the whole week.
     */
    private fun updateList(view: View?) {
        if (!loading) {
            loading = true
            if (view!!.tag as Int == 0) {
                selectedView?.tag = 0
                setBarUI(view)
                view.tag = 1
                selectedView = view
            } else {
                resetBar(view)
            }
        }
    }

    /**
     * Greys every bar and date, then onSelectBar highlights the tapped one, so only one bar pair
     * stands out.
     */
    private fun setBarUI(view: View?) {
        loading = true

        val barColor = ContextCompat.getColor(this, R.color.bar_graph_unselected_color)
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

    private fun onSelectBar(view: View?) {
        ContextCompat.getColor(this, R.color.action_bar_color)
        val highlightedBarTimeColor = ContextCompat.getColor(this, R.color.hourly_earning_color)
        val highlightedBarColor = ContextCompat.getColor(this, R.color.status_bar_color)
        view!!.setBackgroundColor(highlightedBarColor)

        // Relies on the layout nesting. The bar's grandparent holds the time bar column as child
        // 1, and that column's child 1 is the time bar. One level higher is the llBar row, whose
        // tag is the day offset and whose child 1 is the date label. Changing the layout breaks
        // these casts.
        val tag_parent = view.parent.parent as LinearLayout
        val earningDataParent = tag_parent.getChildAt(1) as LinearLayout
        val earningDataView = earningDataParent.getChildAt(1)
        earningDataView.setBackgroundColor(highlightedBarTimeColor)

        val dateParent = (view.parent.parent).parent as LinearLayout
        val barDate = dateParent.getChildAt(1) as TextView
        barDate.setTextColor(highlightedBarColor)
        // Switches the chart to a single day; the request is sent with updateGraph 0.
        numberOfDays = 1
        offset = 0
        /**
         * Used to disable all input interaction from the user.
         */
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

        weekTaskList.clear()
        hourlyEarningData.clear()
        agentMealList.clear()
        // With a stored Monday, the row tag picks the day, so tag 3 asks for Monday plus three
        // days. Without a stored Monday, the seven days from today's Monday are requested instead,
        // still with updateGraph 0. Touches stay blocked until FLAG_NOT_TOUCHABLE is cleared from
        // the window.
        if (currentMondayDate.isNotEmpty()) {
            val date = getSelectedDate(currentMondayDate, dateParent.tag as Int)
            getWeekData(date, numberOfDays, 0)

        } else {
            numberOfDays = 7
            getWeekData(DateUtils.instance.getMondayDate(DateUtils.instance.todaysDate), numberOfDays, 0)
        }

    }

    /**
     * Undoes a single-day selection: clears the values and heights, restores the colours, blocks
     * touches, and requests the seven-day week again with updateGraph 1, from the stored Monday or
     * from today's.
     */
    private fun resetBar(view: View) {
        selectedView = null
        offset = 0
        loading = true
        barEarningValueList!!.clear()
        barCollectionValueList!!.clear()
        range = 0.0
        clearHeight()
        /**
         * Used to disable all input interaction from the user.
         */
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        view.tag = 0
        numberOfDays = 7
        initBarUi()

        weekTaskList.clear()
        hourlyEarningData.clear()
        agentMealList.clear()
        if (currentMondayDate.isNotEmpty())
            getWeekData(currentMondayDate, numberOfDays, 1)
        else {
            getWeekData(DateUtils.instance.getMondayDate(DateUtils.instance.todaysDate), numberOfDays, 1)
        }
    }

    /**
     * Parses dateString as 'yyyy-MM-dd hh:mm aa' in English, adds value days and formats the
     * result the same way, keeping the time of day; adding 6 to a Monday gives the Sunday. A
     * string that does not parse leaves todaysDate as the result. The result is also stored in
     * currentSelectedDate.
     */
    private fun getSelectedDate(dateString: String, value: Int): String {
        var outputDate: String = DateUtils.instance.todaysDate
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.ENGLISH)
            val sdf1 = SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.ENGLISH)
            val date: Date = sdf1.parse(dateString)
            val current: Calendar = Calendar.getInstance()
            current.time = date
            current.add(Calendar.DATE, value)
            outputDate = sdf.format(current.time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        currentSelectedDate = outputDate
        return outputDate
    }

    /**
     * Indexes 0 to 6 map to vBar0 to vBar6 and their price labels, so a list shorter than seven
     * throws.
     */
    @SuppressLint("SetTextI18n")
    private fun setEarningValues(earningBarValues: ArrayList<Double>?) {
        animate(earningBarValues!![0], vBar0, findViewById<TextView>(R.id.tvM1Price))
        animate(earningBarValues[1], vBar1, findViewById<TextView>(R.id.tvT1Price))
        animate(earningBarValues[2], vBar2, findViewById<TextView>(R.id.tvW1Price))
        animate(earningBarValues[3], vBar3, findViewById<TextView>(R.id.tvTH1Price))
        animate(earningBarValues[4], vBar4, findViewById<TextView>(R.id.tvF1Price))
        animate(earningBarValues[5], vBar5, findViewById<TextView>(R.id.tvS1Price))
        animate(earningBarValues[6], vBar6, findViewById<TextView>(R.id.tvSU1Price))
    }

    /**
     * Same mapping for the time bars vTimeBar0 to vTimeBar6 and their second row of price labels,
     * again needing seven entries.
     */
    @SuppressLint("SetTextI18n")
    private fun setCollectionValues(collectionBarValues: ArrayList<Double>?) {

        animate(collectionBarValues!![0], vTimeBar0, findViewById<TextView>(R.id.tvM2Price))
        animate(collectionBarValues[1], vTimeBar1, findViewById<TextView>(R.id.tvT2Price))
        animate(collectionBarValues[2], vTimeBar2, findViewById<TextView>(R.id.tvW2Price))
        animate(collectionBarValues[3], vTimeBar3, findViewById<TextView>(R.id.tvTH2Price))
        animate(collectionBarValues[4], vTimeBar4, findViewById<TextView>(R.id.tvF2Price))
        animate(collectionBarValues[5], vTimeBar5, findViewById<TextView>(R.id.tvS2Price))
        animate(collectionBarValues[6], vTimeBar6, findViewById<TextView>(R.id.tvSU2Price))
    }

    /**
     * Shows the raw value, then grows the bar from 0 to its scaled height over 500 ms after a 200
     * ms delay. The height is capped at 147 dp, the same top used by getHeight. Each frame writes
     * the height back through layoutParams so the bar is laid out again.
     */
    @SuppressLint("SetTextI18n")
    private fun animate(targetValue: Double, barView: View, barValue: TextView?) {
        barValue!!.visibility = View.VISIBLE
        barValue.text = targetValue.toString()
        var height = getHeight(targetValue)
        if (height > Utils.dpToPx(this, 147F)) {
            height = Utils.dpToPx(this, 147F)
        }
        val anim = ValueAnimator.ofInt(0, height)
        anim.addUpdateListener { valueAnimator ->
            val `val` = valueAnimator.animatedValue as Int
            val layoutParams = barView.layoutParams
            layoutParams.height = `val`
            barView.layoutParams = layoutParams
        }
        anim.startDelay = 200
        anim.duration = 500
        anim.start()
    }

    /**
     * Maps a value onto 147 dp, with range * 4 as the top of the axis. With range 10, an earning
     * of 20 gives 100 * 20 / 40 = 50 percent, which is 73.5 dp before conversion to pixels. Zero
     * or negative values give height 0.
     */
    private fun getHeight(earning: Double): Int {
        var height = 0
        if (earning > 0) {
            height = (Utils.dpToPx(this, (((100 * earning / (range * 4)) * 147) / 100).toFloat()))
        }
        return height
    }

    /**
     * Reformats with the default locale. An empty input, or one that does not parse, returns an
     * empty string. A date-only string gains midnight, so converting 'yyyy-MM-dd' to 'yyyy-MM-dd
     * hh:mm aa' yields 12:00 with the locale's AM marker.
     */
    fun changeDateFormat(currentFormat: String, requiredFormat: String, dateString: String): String {
        var result = ""
        if (dateString.isEmpty()) {
            return ""
        }
        var formatterOld: SimpleDateFormat? = null
        var formatterNew: SimpleDateFormat? = null
        var date: Date? = null
        formatterOld = SimpleDateFormat(currentFormat, Locale.getDefault())
        formatterNew = SimpleDateFormat(requiredFormat, Locale.getDefault())

        try {
            date = formatterOld.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        if (date != null) {
            result = formatterNew.format(date)
        }
        return result
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a successful recharge result, reloads transactions and the seven-day data
        // starting from getMondayDate of today.
        if (requestCode == Codes.Request.AGENT_RECHARGE_SUCCESSFUL) {
            // Any other result code, and any other request code, leaves the screen unchanged.
            if (resultCode == Activity.RESULT_OK) {
                loadTransaction(false)
                getWeekData(DateUtils.getInstance().getMondayDate(DateUtils.getInstance().todaysDate), numberOfDays, 1)
            }
        }
    }

    override fun updateCalender(dateTasks: DateTasks) {
    }
}
