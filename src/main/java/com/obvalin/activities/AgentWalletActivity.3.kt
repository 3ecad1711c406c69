package com.obvalin.activities

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import com.obvalin.R
import com.obvalin.adapter.CalendarAdapter
import com.obvalin.appdata.Restring
import com.obvalin.listener.CalenderListener
import com.obvalin.model.Transaction
import com.obvalin.model.earnings.AgentMealData
import com.obvalin.model.earnings.HourlyEarningData
import com.obvalin.model.earnings.WeekTask
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.DateUtils
import com.obvalin.utility.NetworkUtils
import com.obvalin.utility.Utils

class AgentWalletActivity : BaseActivity(), View.OnClickListener, CalenderListener {
    // region UI Declaration
    private lateinit var imgTickTransactionCredit: ImageView
    private lateinit var tvFilterTransactionCredit: TextView
    private lateinit var imgTickTransactionDebit: ImageView
    private lateinit var tvFilterTransactionDebit: TextView
    private lateinit var imgTickWalletCredit: ImageView
    private lateinit var tvFilterWalletCredit: TextView
    private lateinit var imgTickWalletWallet: ImageView
    private lateinit var tvFilterWalletWallet: TextView
    private lateinit var btnApplyFilter: Button

    private lateinit var rlClearWalletType: RelativeLayout
    private lateinit var rlClearTransactionType: RelativeLayout

    private lateinit var tv_filter_hourly: TextView
    private lateinit var img_tick_hourly: ImageView

    lateinit var etSearch: EditText
    // endregion

    private var selectedDate: String? = null
    private var currentDate: String? = null
    var month: Int = 0
    var year: Int = 0
    private var transactionType: Int = 0
    private var walletType: Int = 0

    private var transactionList: ArrayList<Transaction>? = null

    var range: Double = 0.toDouble()

    var loading: Boolean = false

    var calendarAdapter: CalendarAdapter? = null
    private lateinit var appBarLayout: AppBarLayout

    private var searchKeyword: String = ""

    private var offset: Int = 0
    private var numberOfDays: Int = 7
    var barCollectionValueList: ArrayList<Double>? = null
    var barEarningValueList: ArrayList<Double>? = null
    val weekTaskList: ArrayList<WeekTask> = ArrayList()
    private val hourlyEarningData: ArrayList<HourlyEarningData> = ArrayList()
    private var agentMealList: ArrayList<AgentMealData> = ArrayList()
    var currentMondayDate: String = ""

    override fun onClick(v: View) {
        when (v.id) {
            R.id.llToday -> {
                // Only the part before the first space of today's date string is kept as
                // currentDate.
                currentDate = DateUtils.getInstance().getTodaysDate().split(" ".toRegex())
                    .toTypedArray()[0]
                manageCalenderVisibility(true)
                loadTransaction(false)
                calendarAdapter!!.notifyDataSetChanged()
            }

            R.id.llEarnings -> openCollectionScreen()
            R.id.llBack -> onBackPressed()
            R.id.tvRecharge -> openRechargePage()
            R.id.tvViewAll -> {
                val viewAllTransactionIntent =
                    Intent(this, ViewAllTransactionActivity::class.java)
                // The current list, dates and filter state are all passed on, so the next screen
                // opens with the same filters and search keyword.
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
            // The panel opens only when Utils.isClickable() allows it. It is filled from the last
            // applied walletType and transactionType, not from unapplied taps.
            R.id.llFilterIcon -> {
                if (!Utils.isClickable()) return
                showFiltersLayout(true)
                setWalletUI(walletType)
                setTransactionUI(transactionType)
                // Apply starts hidden. The option handlers call setApplyButtonVisibility after
                // each change, so it can reappear only then.
                btnApplyFilter.visibility = View.GONE
            }

            R.id.btnApplyFilter -> {
                // This is the same call used by the close and toggle controls. onFilterApplied
                // runs after it.
                onFilterClicked()
                this.onFilterApplied()
            }

            R.id.ll_agent_wallet_filter -> onFilterClicked()
            R.id.llCloseFilters -> onFilterClicked()
            // Each filter option toggles itself and deselects the other options of its group
            R.id.rl_filter_wallet_wallet -> {
                imgTickWalletCredit.visibility = View.INVISIBLE
                img_tick_hourly.visibility = View.INVISIBLE

                setFilterUI(false, imgTickWalletCredit, tvFilterWalletCredit)

                setFilterUI(false, img_tick_hourly, tv_filter_hourly)

                // The new state is the inverse of this tick's current visibility, so tapping an
                // already selected option deselects it and leaves the group empty.
                setFilterUI(
                    imgTickWalletWallet.visibility != View.VISIBLE,
                    imgTickWalletWallet,
                    tvFilterWalletWallet
                )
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

            // The transaction group has only debit and credit, which exclude each other the same
            // way the wallet options do.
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

            R.id.tvDate, R.id.rlDate -> {
                // Without a connection, the calendar is not opened and a snackbar is shown
                // instead.
                if (!NetworkUtils.isDeviceOnline(this)) {
                    Utils.snackBar(this, Restring.getString(this, R.string.not_connected_to_internet_text), 0)
                    return
                }
                manageCalenderVisibility(false)
            }

            R.id.rl_clear_transaction_type -> {
                rlClearTransactionType.visibility = View.GONE
                // Type 0 is the cleared state, with no transaction type selected.
                setTransactionUI(0)
                setApplyButtonVisibility()
            }

            R.id.rl_clear_wallet_type -> {
                rlClearWalletType.visibility = View.GONE
                // Type 0 is the cleared state, with no wallet type selected.
                setWalletUI(0)
                setApplyButtonVisibility()
            }

            R.id.btnViewTasks -> {
                // The picked date becomes the working date only here, and the list is reloaded for
                // it.
                currentDate = selectedDate
                manageCalenderVisibility(true)
                loadTransaction(false)
            }

            R.id.btnPrevious -> renderPreviousMonth()
            R.id.btnNext -> renderNextMonth()
            R.id.tvMonthYear -> renderCurrentMonth()
            R.id.llCloseCalender, R.id.btnTravelSummary, R.id.ivCalendarOverlay -> {
                // The adapter is redrawn only when a date was picked that differs from the working
                // one. Otherwise the calendar is just hidden.
                if (selectedDate != null && currentDate != selectedDate) calendarAdapter!!.notifyDataSetChanged()
                manageCalenderVisibility(true)
            }
            R.id.HourlyAndMealLL -> openEarningScreen("hourly_tab")
            R.id.mealEarningLL -> openEarningScreen("meal_tab")
            R.id.llAmountCollected -> openEarningScreen("earning_tab")


            R.id.rlClearKeyword -> {
                etSearch!!.setText("")
                setApplyButtonVisibility()
            }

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

            // Week navigation resets paging to offset 0 and a 7-day span. It empties the bar
            // values, range, bar heights and the task, hourly and meal lists before fetching. This
            // keeps the previous week's entries from mixing into the new one.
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
                weekTaskList.clear()
                hourlyEarningData.clear()
                agentMealList.clear()
                // With no stored week start, the Monday of today's date is used as the base, so
                // the first tap moves relative to the current week.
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

            // This mirrors the next-week handler and steps back from the same base instead of
            // forward.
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
                // The fallback when no week start is stored is the Monday of today's date, as in
                // the next-week handler.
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


}
