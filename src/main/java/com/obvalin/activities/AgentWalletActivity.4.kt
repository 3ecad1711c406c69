package com.obvalin.activities

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Dependencies
import com.obvalin.listener.CalenderListener
import com.obvalin.model.WeekTransactionResponse
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.ProjectUtil
import com.obvalin.utility.Utils

class AgentWalletActivity : BaseActivity(), View.OnClickListener, CalenderListener {

    private var walletType: Int = 0
    private var transactionType: Int = 0

    internal var year = 0
    internal var month = 0

    private lateinit var tvBarRange1: TextView
    private lateinit var tvBarRange2: TextView
    private lateinit var tvBarRange3: TextView
    private lateinit var tvBarRange4: TextView

    private var searchKeyword: String? = ""

    internal lateinit var etSearch: EditText

    private lateinit var btnApplyFilter: Button

    private fun setApplyButtonVisibility() {
        btnApplyFilter.visibility = View.VISIBLE
    }

    private lateinit var imgTickTransactionDebit: ImageView
    private lateinit var imgTickTransactionCredit: ImageView

    private lateinit var imgTickWalletWallet: ImageView
    private lateinit var imgTickWalletCredit: ImageView

    private lateinit var rlClearTransactionType: RelativeLayout
    private lateinit var rlClearWalletType: RelativeLayout

    private lateinit var rlWalletTypeArrow: RelativeLayout
    private lateinit var rlTransactionTypeArrow: RelativeLayout

    private lateinit var vWallet: View
    private lateinit var vTransaction: View

    internal lateinit var layoutEarnings: CoordinatorLayout
    internal lateinit var shimmerFrameLayoutEarnings: ShimmerFrameLayout

    private lateinit var tvFilterTransactionDebit: TextView
    private lateinit var tvFilterTransactionCredit: TextView

    private lateinit var tvFilterWalletWallet: TextView
    private lateinit var tvFilterWalletCredit: TextView

    private lateinit var img_tick_hourly: ImageView
    private lateinit var tv_filter_hourly: TextView

    /**
     * Each group's clear button is shown exactly when at least one tick in that group is checked.
     * The hourly tick belongs to the wallet group.
     */
    private fun checkForClearStatusButton() {
        val isTypeChecked = isChecked(imgTickTransactionCredit) || isChecked(imgTickTransactionDebit)

        val isWalletChecked = isChecked(imgTickWalletCredit) || isChecked(imgTickWalletWallet) ||
                isChecked(img_tick_hourly)

        rlClearWalletType.visibility = if (isWalletChecked) View.VISIBLE else View.GONE
        rlClearTransactionType.visibility = if (isTypeChecked) View.VISIBLE else View.GONE

    }

    /**
     * A tick counts as checked only while it is VISIBLE. A null view throws here.
     */
    private fun isChecked(imgTickAssign: ImageView?): Boolean {
        return imgTickAssign!!.visibility == View.VISIBLE
    }

    /**
     * Render the previous month and fetch its data
     */
    private fun renderPreviousMonth() {
        AppManager.getInstance().logFirebaseEvent("task_calendar_view_change_month")
        // Months are zero-based, from 0 to 11. Stepping back from January (0) moves to December
        // (11) of the previous year.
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
        // Stepping forward from December (11) moves to January (0) of the next year.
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
        // isCollapsed holds whether the view is visible before the toggle. The arrow is turned 180
        // degrees when the section is hidden.
        val isCollapsed = vWallet.visibility == View.VISIBLE

        vWallet.visibility = if (isCollapsed) View.GONE else View.VISIBLE
        rlWalletTypeArrow.rotation = if (isCollapsed) 180F else 0F

        Utils.hideSoftKeyboard(this)
    }

    /**
     * Show and collapse transaction view
     */
    private fun onTransactionBarClicked() {
        // Same toggle as the wallet bar, applied to the transaction section.
        val isCollapsed = vTransaction.visibility == View.VISIBLE

        vTransaction.visibility = if (isCollapsed) View.GONE else View.VISIBLE
        rlTransactionTypeArrow.rotation = if (isCollapsed) 180F else 0F

        Utils.hideSoftKeyboard(this)
    }

    /**
     * Hides the filters layout and the keyboard.
     */
    private fun onFilterClicked() {
        // Does nothing while Utils.isClickable() reports false.
        if (!Utils.isClickable()) return
        showFiltersLayout(false)
        Utils.hideSoftKeyboard(this, etSearch)
    }

    private fun setTransactionUI(transactionType: Int) {
        // Codes match those set in onFilterApplied. A value other than 0, 1 or 2 changes nothing.
        when (transactionType) {
            0 -> {
                setFilterUI(false, imgTickTransactionCredit, tvFilterTransactionCredit)
                setFilterUI(false, imgTickTransactionDebit, tvFilterTransactionDebit)
                rlClearTransactionType.visibility = View.GONE
            }
            1 -> {
                rlClearTransactionType.visibility = View.VISIBLE
                setFilterUI(true, imgTickTransactionDebit, tvFilterTransactionDebit)
            }
            2 -> {
                rlClearTransactionType.visibility = View.VISIBLE
                setFilterUI(true, imgTickTransactionCredit, tvFilterTransactionCredit)
            }
        }
    }

    private fun onFilterApplied() {

        // Tick visibility is the selection state. The first visible tick wins, so debit (1) takes
        // precedence over credit (2), and no tick gives 0.
        transactionType = when {

            imgTickTransactionDebit.visibility == View.VISIBLE -> 1

            imgTickTransactionCredit.visibility == View.VISIBLE -> 2

            else -> 0
        }

        // Wallet codes are 1 for wallet, 2 for credit and 4 for hourly, with 0 meaning none.
        // setWalletUI has to use the same codes to restore these ticks.
        walletType = when {
            imgTickWalletWallet.visibility == View.VISIBLE -> 1

            imgTickWalletCredit.visibility == View.VISIBLE -> 2

            img_tick_hourly.visibility == View.VISIBLE -> 4

            else -> 0
        }

        // The keyword is captured together with both type codes, so all three are applied as one
        // set.
        searchKeyword = Utils.get(etSearch)

        loadTransaction(false)
    }

    private fun getWeekData(date: String, numberOfDays: Int, updateGraph: Int) {
        // The shimmer placeholder replaces the earnings layout while the request runs. The layout
        // is swapped back in success.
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
                .enqueue(object : ResponseResolver<WeekTransactionResponse>(this, true, false) {
                    override fun success(response: WeekTransactionResponse) {
                        layoutEarnings.visibility = View.VISIBLE
                        shimmerFrameLayoutEarnings.visibility = View.GONE
                        // Tuples are built from the same start date and day count that were sent
                        // in the request.
                        response.customTimeTuple = ProjectUtil.getWeekTuplesWalletEarnings(response.transactionModels, numberOfDays, date, updateGraph)
                        setEarningData(response.customTimeTuple)
                    }
                })
    }

    internal fun setRange(range: Double) {
        // Range labels use a minimum step of 5 and are multiples of the truncated step
        val modRange = (if (range < 5) 5.toDouble() else range).toInt()
        // For example, a range of 3.7 gives labels 5, 10, 15 and 20, and a range of 12.9 is
        // truncated to 12, giving 12, 24, 36 and 48.
        tvBarRange1.text = modRange.toString()
        tvBarRange2.text = (modRange * 2).toString()
        tvBarRange3.text = (modRange * 3).toString()
        tvBarRange4.text = (modRange * 4).toString()
    }

    private fun isFilterApplied(): Boolean {
        // A filter counts as applied when either type code is non-zero, or when the search keyword
        // is non-null and non-empty.
        return if (transactionType == 0 && walletType == 0) {
            searchKeyword != null && searchKeyword!!.isNotEmpty()
        } else
            true
    }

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

}
