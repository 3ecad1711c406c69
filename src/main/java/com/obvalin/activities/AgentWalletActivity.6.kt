package com.obvalin.activities

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.obvalin.R
import com.obvalin.adapter.TransactionAdapter
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.listener.CalenderListener
import com.obvalin.model.FleetInfo
import com.obvalin.model.Transaction
import com.obvalin.model.Wallet
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Utils

class AgentWalletActivity : BaseActivity(), View.OnClickListener, CalenderListener {

    private lateinit var tvWalletBalanceLabel: TextView

    private lateinit var tvWalletBalanceValue: TextView

    private lateinit var tvCreditBalanceLabel: TextView

    private lateinit var tvCreditBalanceValue: TextView

    private lateinit var hourlyEarningLabel: TextView

    private lateinit var hourlyEarningValue: TextView

    private lateinit var mealEarningLabel: TextView

    private lateinit var mealEarningValue: TextView

    private lateinit var text_view_threshold_message: TextView

    private lateinit var tvTransactionLabel: TextView

    private lateinit var rvTransactionList: RecyclerView

    lateinit var etSearch: EditText

    private lateinit var tvTodayDate: TextView

    private lateinit var btnApplyFilter: Button

    private lateinit var tvNoTaskMessage: TextView

    private lateinit var srlRefreshTransaction: SwipeRefreshLayout

    private lateinit var imgFilterIcon: ImageView

    lateinit var llNoDataFound: LinearLayout
    private var isApiHitInProgress = false
    lateinit var shimmerFrameLayout: ShimmerFrameLayout
    private lateinit var imgSunFace: ImageView
    private lateinit var tvAllClear: TextView


    private var fleetInfo: FleetInfo? = null
    private var walletList: ArrayList<Wallet>? = null
    private var transactionList: ArrayList<Transaction>? = null
    private var transactionAdapter: TransactionAdapter? = null
    private var selectedDate: String? = null
    private var walletType = 0
    private var walletName: String = ""

    /**
     * Reads both balances back from the text of their value views, so it must run after
     * setWalletAdapter fills them, and that text has to parse as a Double. The message is only
     * ever made visible here, never hidden.
     */
    private fun checkThresholds() {
        // The local copy lets the null check smart-cast, which the mutable property would not
        // allow.
        val fleetInfo = fleetInfo
        // A difference threshold of -1 skips the whole check.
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
                // Compares the balance minus the credit, e.g. wallet 120, credit 30 and threshold
                // 80 give 90 ≥ 80, so the message shows.
                if (walletBalance - walletCreditBalance >= walletThresholdValue.toDouble()) {
                    text_view_threshold_message.visibility = View.VISIBLE
                }
            } else {
                val walletThresholdValue: String = fleetInfo.walletThresholdValue
                // Compares the wallet balance alone, e.g. 120 ≥ 80 shows the message.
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
        // A null or empty list shows the no-data view instead of the list; otherwise a new adapter
        // replaces the old one on each call.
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

    internal fun onWalletApiHitFinished() {
        // Clearing the in-progress flag lets the next wallet request start; the shimmer is hidden
        // and stopped whatever the result.
        srlRefreshTransaction.isRefreshing = false
        isApiHitInProgress = false
        shimmerFrameLayout.visibility = View.GONE
        shimmerFrameLayout.stopShimmerAnimation()
    }

    internal fun toggleFilter() {
        val isFilterApplied = isFilterApplied()

        // Icon, face image and empty-state texts switch together, so the empty view tells "nothing
        // for the filter" apart from "nothing for this day".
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
        // Reset first so wallet types missing from the list show zero and checkThresholds always
        // has text to parse.
        tvWalletBalanceValue.text = "0.0"
        tvCreditBalanceValue.text = "0.0"
        hourlyEarningValue.text = "0.0"
        mealEarningValue.text = "0.0"

        if (walletList != null && walletList.size > 0) {
            for (walletObject in walletList) {
                // Types 1, 2, 4 and 5 fill the wallet, credit, hourly and meal fields; any other
                // type is ignored, and a repeated type keeps its last balance.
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
            // The threshold check runs only when at least one wallet came back.
            checkThresholds()
        } else {
            // Labels other than the wallet label are set only when the list is null or empty.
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
                // Uses the fleet's own name for agents when fleetInfo is set, else the generic
                // header.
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
        // Shows only the day of the month.
        tvTodayDate.text = DateUtils.getInstance().getTodaysDate(
            "dd",
            Dependencies.getLocale(this)
        )
    }

    override fun onDateSelected(date: String) {
        val parsedDate = DateUtils.getInstance().getDate(date, this)
        // Stores the date in yyyy-MM-dd form. This method does not reload anything by itself.
        selectedDate = DateUtils.getInstance().getFormattedDate(parsedDate, "yyyy-MM-dd")
    }
}
