package com.obvalin.activities

import android.animation.ValueAnimator
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.obvalin.R
import com.obvalin.appdata.Dependencies
import com.obvalin.listener.CalenderListener
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.DateUtils

class AgentWalletActivity : BaseActivity(), View.OnClickListener, CalenderListener {

    /**
     * Both addon flags are read only in initID. Changing them afterwards does not change the
     * hourly and meal views until initID runs again.
     */
    private var isAgentHourlyEarningAddonEnabled = false
    private var isAgentMealEarningAddonEnabled = false

    private lateinit var llFilterIcon: LinearLayout
    private lateinit var tvDate: TextView
    private lateinit var srlRefreshTransaction: SwipeRefreshLayout
    private lateinit var rvTransactionList: RecyclerView
    private lateinit var ivCalendarOverlay: ImageView
    private lateinit var layoutCalender: View
    internal lateinit var llFilter: RelativeLayout
    internal lateinit var etSearch: EditText
    private lateinit var rlClearKeyword: RelativeLayout
    private lateinit var rlWalletTypeArrow: RelativeLayout
    private lateinit var rlClearWalletType: RelativeLayout
    private lateinit var vWallet: View
    private lateinit var imgTickWalletCredit: ImageView
    private lateinit var imgTickWalletWallet: ImageView
    private lateinit var img_tick_hourly: ImageView
    private lateinit var rlTransactionTypeArrow: RelativeLayout
    private lateinit var rlClearTransactionType: RelativeLayout
    private lateinit var vTransaction: View
    private lateinit var tvFilterWalletCredit: TextView
    private lateinit var tvFilterWalletWallet: TextView
    private lateinit var tv_filter_hourly: TextView
    private lateinit var tvFilterTransactionCredit: TextView
    private lateinit var tvFilterTransactionDebit: TextView
    private lateinit var rlFilterWalletCredit: RelativeLayout
    private lateinit var rlFilterWalletWallet: RelativeLayout
    private lateinit var rl_filter_hourly: RelativeLayout
    private lateinit var rlFilterTransactionCredit: RelativeLayout
    private lateinit var rlFilterTransactionDebit: RelativeLayout
    private lateinit var btnApplyFilter: Button
    private lateinit var llCloseFilters: LinearLayout
    private lateinit var btnCancelCalender: Button
    private lateinit var btnViewTransaction: Button
    private lateinit var tvMonthYear: TextView
    private lateinit var imgTickTransactionCredit: ImageView
    private lateinit var imgTickTransactionDebit: ImageView
    private lateinit var tvCreditBalanceValue: TextView
    private lateinit var hourlyEarningLL: LinearLayout
    private lateinit var HourlyAndMealLL: LinearLayout
    private lateinit var mealEarningLL: LinearLayout
    private lateinit var hourlyEarningValue: TextView
    private lateinit var mealEarningValue: TextView
    private lateinit var mealEarningLabel: TextView
    private lateinit var tvWalletBalanceValue: TextView
    private lateinit var tvTransactionLabel: TextView
    private lateinit var tvCreditBalanceLabel: TextView
    private lateinit var hourlyEarningLabel: TextView
    private lateinit var tvWalletBalanceLabel: TextView
    internal lateinit var llNoDataFound: LinearLayout
    internal lateinit var shimmerFrameLayout: ShimmerFrameLayout
    internal lateinit var shimmerFrameLayoutEarnings: ShimmerFrameLayout
    private lateinit var imgFilterIcon: ImageView
    private lateinit var tvNoTaskMessage: TextView
    private lateinit var imgSunFace: ImageView
    private lateinit var llTransactionData: LinearLayout
    private lateinit var tvAllClear: TextView
    private var tvViewAll: TextView? = null
    private lateinit var tvTotalPayout: TextView
    private lateinit var tvTotalEarning: TextView
    private lateinit var tvRecharge: TextView
    private lateinit var text_view_threshold_message: TextView

    /**
     * This must run after the layout is set, because every view is looked up in it. It must also
     * run before anything touches these lateinit fields.
     */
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



        // The shimmer starts only when called, so the loading effect can be shown on demand. It
        // loops forever (-1) in 1000 ms cycles with no pause, restarting each cycle, and the base
        // alpha of 0.1 keeps the placeholder faint.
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
            // With both addons enabled neither helper runs, so the hourly and meal views stay side
            // by side with their layout defaults.
            if (isAgentMealEarningAddonEnabled && !isAgentHourlyEarningAddonEnabled) {
                showAgentMealView()
            }
            if (!isAgentMealEarningAddonEnabled && isAgentHourlyEarningAddonEnabled) {
                showHourlyEarningView()
            }
        }

    }

    /**
     * Hides the hourly view and lays out the meal view on a weight sum of 2, aligned to the start.
     */
    private fun showAgentMealView() {
        hourlyEarningLL.setVisibility(View.GONE)
        mealEarningLL.setWeightSum(2.0f)
        mealEarningLL.setGravity(Gravity.START)
    }

    /**
     * Same as showAgentMealView with the roles swapped, except that the gravity is left unchanged.
     */
    private fun showHourlyEarningView() {
        mealEarningLL.setVisibility(View.GONE)
        hourlyEarningLL.setWeightSum(2.0f)
    }

    private fun setDateText( date:String) {
        // A midnight time is added to the date-only value so it matches a date-time input pattern.
        // The output keeps only the full month name and a two-digit day.
        val dateTime = DateUtils.getInstance().parseDateAs(
            "$date 00:00:00",
            "MMMM dd",
            Dependencies.getLocale(this), this
        )
        tvDate.text = dateTime
    }

    /**
     * Opens the recharge screen, passing the balance currently shown, and expects a result back.
     */
    fun openRechargePage(){
        val intent = Intent(this, AgentRechargeActivity::class.java)
        // The balance is read back from the text on screen, so it is only as current and as
        // parseable as the last value shown there.
        val walletValue = tvWalletBalanceValue.text.toString().toDoubleOrNull()
        // Balance text that is not a plain number, such as text with a currency symbol or grouping
        // separators, parses to null, and the recharge screen then receives 0.
        intent.putExtra("wallet_balance", walletValue ?: 0)
        // The result comes back to onActivityResult under request code 504, so the handler must
        // check the same code.
        startActivityForResult(intent, 504)
    }

}
