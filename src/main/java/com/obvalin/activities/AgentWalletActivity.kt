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
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.listener.CalenderListener
import com.obvalin.model.DateInfo
import com.obvalin.model.FleetInfo
import com.obvalin.model.Transaction
import com.obvalin.model.Wallet
import com.obvalin.model.WalletData
import com.obvalin.model.earningWallet.WeekReport
import com.obvalin.model.earnings.AgentMealData
import com.obvalin.model.earnings.HourlyEarningData
import com.obvalin.model.earnings.WeekTask
import com.obvalin.plugin.MyGridView
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Utils

/**
 * Wallet and earnings screen with a transaction list, its filter panel, a calendar picker and a
 * weekly chart. The chart has seven bars, indexed 0 to 6, one per day from Monday.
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
    var loading = false
    var month = 0
    private var offset = 0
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
    private var walletType = 0
    var year = 0
    private var searchKeyword = ""
    /**
     * These hold the week's totals as text, so they start as "0.0" until week data arrives.
     */
    var taskWeekEarning = "0.0"
    var taskWeekCollection = "0.0"
    val weekTaskList = ArrayList<WeekTask>()
    private val hourlyEarningData = ArrayList<HourlyEarningData>()
    var weekReportList: List<WeekReport> = ArrayList()
    private var agentMealList = ArrayList<AgentMealData>()
    var currentMondayDate = ""

    private lateinit var rlWalletTypeArrow: RelativeLayout
    private lateinit var rlTransactionTypeArrow: RelativeLayout
    private lateinit var selectedView: View
    private var currentDate: String? = null
    private lateinit var selectedDate: String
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
    private var isApiHitInProgress = false
    /**
     * This matches the seven bar views below. Changing it without adding or removing bars leaves
     * days without a bar.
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
    private var currentSelectedDate = ""
    private var walletName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activtiy_agent_wallet)
        // Without extras, both add-on flags stay false.
        if (intent.extras != null) {
            isAgentHourlyEarningAddonEnabled =
                intent.extras!!.getBoolean("isAgentHourlyEarningAddonEnabled", false)
            isAgentMealEarningAddonEnabled =
                intent.extras!!.getBoolean("isAgentMealEarningAddonEnabled", false)
        }
        // Views must be bound before setListener and setData touch these lateinit fields, or they
        // throw UninitializedPropertyAccessException.
        initID()
        initEarningIds()
        setViewTags()

        setListener()
        initCalendar()
        setData()
        // This must run after setData, which loads fleetInfo. Run earlier, fleetInfo is still null
        // and the label always falls back to the wallet name.
        setWalletTypeName()
        // This reads walletName, so it must follow setWalletTypeName.
        tvTotalPayout.text = walletName + ":"
        tvTotalEarning.text = getString(R.string.earnings) + ":"
        loadTransaction(false)
        setStrings()
        // This runs after setStrings and is the last write to this text.
        findViewById<TextView>(R.id.tvNoTaskMessage).text =
            Restring.getString(this, R.string.no_earnings_message)
        // The chart starts on the Monday of the current week, covering numberOfDays days.
        numberOfDays = 7
        getWeekData(
            DateUtils.getInstance().getMondayDate(DateUtils.getInstance().todaysDate),
            numberOfDays,
            1
        )
    }

    private fun setWalletTypeName() {
        // A null fleetInfo, or any value other than 0, gives the wallet label. Only 0 gives the
        // collection label.
        walletName = if (fleetInfo != null && fleetInfo!!.deduct_money_from_wallet == 0) {
            getString(R.string.collection)
        } else {
            getString(R.string.wallet)
        }

    }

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
            // currentDate holds only the date part, so it is parsed as "yyyy-MM-dd" and turned
            // into the "yyyy-MM-dd hh:mm aa" form before getMondayDate is called.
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
        // SwipeRefreshLayout keeps a single refresh listener, so this one replaces the one above.
        // A refresh therefore only reloads transactions and does not refetch the week data.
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
            override fun afterTextChanged(editable: Editable) {
                // The clear icon shows only while there is a keyword.
                rlClearKeyword.visibility =
                    if (editable.isNotEmpty()) View.VISIBLE else View.GONE
                // A non-empty keyword always shows the apply button. When the keyword is cleared,
                // setApplyButtonVisibility decides from the other filters, so clearing the text
                // does not hide the button while a type filter is still chosen.
                if (editable.isNotEmpty()) {
                    btnApplyFilter.visibility = View.VISIBLE
                } else {
                    setApplyButtonVisibility()
                }
            }
        })
    }

    private fun setData() {
        // This keeps the text before the first space, the date part. The refresh handler later
        // parses it as "yyyy-MM-dd".
        val todaysDate = DateUtils.getInstance().todaysDate.split(" ".toRegex()).toTypedArray()[0]
        currentDate = todaysDate
        setDateText(todaysDate)
        // fleetInfo is loaded here, so any code that reads it must run after setData.
        fleetInfo = Dependencies.getFleetInfo(this)
        val agentPaymentType =
            appManager!!.getAgentPaymentType(this)
        // An empty payment type hides the recharge button. Otherwise that text becomes the button
        // label.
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
        // The layout manager is set before setWalletAdapter so the list can lay out once an
        // adapter is attached.
        rvTransactionList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        toggleFilter()
        setWalletAdapter(null)
        // Swipe-to-refresh starts disabled, so the pull gesture does nothing until it is enabled
        // again. Clearing isRefreshing keeps the spinner from showing on first draw.
        srlRefreshTransaction.isEnabled = false
        srlRefreshTransaction.isRefreshing = false
    }

    lateinit var calendarAdapter: CalendarAdapter
}
