/*
 * Shows one day's wallet transactions fetched from the server in pages of 30, with a filter panel
 * (wallet type, transaction type, search keyword) and a month calendar popup for choosing the day.
 * Starting state comes from Intent extras: an initial list, the loaded and tapped dates, the
 * calendar month and year, the filter codes and a keyword. Every click goes through a single
 * onClick keyed by view id. Filter ticks hold pending choices until Apply copies them into
 * transactionType, walletType and searchKeyword, which loadTransaction sends to the server. The
 * isApiHitInProgress flag allows only one wallet request at a time, and setTransactionData and
 * onWalletApiHitFinished are internal so that other classes in the module can report the response
 * back.
 */
package com.obvalin.activities

import android.animation.Animator
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.obvalin.R
import com.obvalin.adapter.CalendarAdapter
import com.obvalin.adapter.TransactionAdapter
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.databinding.ActivityViewAllTransactionBinding
import com.obvalin.listener.CalenderListener
import com.obvalin.model.DateInfo
import com.obvalin.model.DateItem
import com.obvalin.model.DateTasks
import com.obvalin.model.FleetInfo
import com.obvalin.model.Transaction
import com.obvalin.model.WalletData
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.RestClient
import com.obvalin.utility.DateUtils
import com.obvalin.utility.NetworkUtils
import com.obvalin.utility.Utils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Handles every registered view click in onClick, and implements CalenderListener's
 * isDateSelected, onDateSelected and updateCalender hooks for the calendar grid.
 */
class ViewAllTransactionActivity : AppCompatActivity(), View.OnClickListener, CalenderListener {
    lateinit var binding: ActivityViewAllTransactionBinding
    /**
     * Set to true when a wallet request is enqueued and cleared only in onWalletApiHitFinished;
     * while it is true, loadTransaction returns without touching the offset or the list.
     */
    private var isApiHitInProgress: Boolean = false
    private var isFilterApplied: Boolean = false
    /**
     * Becomes true once a page comes back empty or shorter than transactionsLimit, and is returned
     * as isLastPage to the scroll listener; every new request resets it to false.
     */
    var isLimitCross: Boolean = false
    /**
     * Zero-based month as used by Calendar: 11 wraps to 0 in renderNextMonth, and
     * fetchTasksCountFor sends month + 1 to the server.
     */
    internal var month: Int = 0
    internal var year: Int = 0
    /**
     * Rebuilt from scratch on every calendar render as the 42 cells of a 6x7 grid.
     */
    internal lateinit var dateInfoList: ArrayList<DateInfo>
    internal var calendarAdapter: CalendarAdapter? = null
    private lateinit var dateUtils: DateUtils
    /**
     * Day last tapped in the calendar, stored as yyyy-MM-dd; it only becomes the loaded day when
     * View Transactions copies it into currentDate.
     */
    private var selectedDate: String? = null
    /**
     * Day whose transactions are requested (sent as both starting and ending date) and shown in
     * tvDate; isDateSelected compares cells against it.
     */
    private var currentDate: String? = null
    private var fleetInfo: FleetInfo? =null
    /**
     * Label for the wallet option; setWalletTypeName must fill it before setStrings writes it to
     * the filter row.
     */
    private var walletName = ""
    /**
     * Advanced by transactionsLimit for each further page, so the third page of a list asks for
     * offset 60 with limit 30.
     */
    private var transactionsOffset = 0
    private var transactionsLimit = 30
    /**
     * 0 means no filter, 1 debit and 2 credit, matching the tick order read in onFilterApplied.
     */
    private var transactionType = 0
    /**
     * 0 means no filter, 1 wallet, 2 earning (the credit tick) and 4 hourly, matching
     * onFilterApplied and setWalletUI.
     */
    private var walletType = 0
    private var searchKeyword: String? = ""
    /**
     * The same list instance is handed to TransactionAdapter, so clearing or appending here and
     * then calling notifyDataSetChanged updates the adapter's rows.
     */
    private var transactionList: ArrayList<Transaction>? = null
    private var transactionAdapter: TransactionAdapter? = null

    /**
     * The order of calls matters. getData fills the list and dates before setAdapter and setData
     * use them. setData loads fleetInfo before setWalletTypeName reads it, and walletName must
     * exist before setStrings shows it. loadTransaction(true) then clears the intent's list and
     * fetches the first page again. Finally setScrollForPagination replaces the layout manager
     * that setData installed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewAllTransactionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getData()
        setAdapter()
        setClicks()
        initCalendar()
        setData()
        setWalletTypeName()
        setStrings()
        loadTransaction(true)
        setScrollForPagination()
    }

    /**
     * Uses the collection label only when fleetInfo exists and its deduct flag is 0; a null
     * fleetInfo or any other flag value gives the wallet label.
     */
    private fun setWalletTypeName() {
        fleetInfo?.let {
            it.getDeduct_money_from_wallet()
            if (it.getDeduct_money_from_wallet()==0){
                walletName = getString(R.string.collection)
                return
            }
        }
        walletName = getString(R.string.wallet)
    }

    /**
     * Filter labels come from Restring instead of plain resources, except the wallet row, which
     * uses the walletName chosen earlier.
     */
    private fun setStrings() {
        findViewById<TextView>(R.id.tv_wallet_type).text = Restring.getString(this,R.string.wallet_type)
        findViewById<TextView>(R.id.tv_transaction_type).text = Restring.getString(this,R.string.transaction_type)
        findViewById<TextView>(R.id.tv_clear_transaction_type).text = Restring.getString(this,R.string.clear_text)
        findViewById<TextView>(R.id.tv_clear_wallet_type).text = Restring.getString(this,R.string.clear_text)
        findViewById<TextView>(R.id.tv_filter_wallet_credit).text = Restring.getString(this,R.string.earning)
        findViewById<TextView>(R.id.tv_filter_wallet_wallet).text = walletName
        findViewById<TextView>(R.id.tv_filter_hourly).text = Restring.getString(this,R.string.hourly_earning)
        findViewById<TextView>(R.id.tv_filter_transaction_credit).text = Restring.getString(this,R.string.credit)
        findViewById<TextView>(R.id.tv_filter_transaction_debit).text = Restring.getString(this,R.string.debit)
        binding.walletFilter.btnApplyFilter.text = Restring.getString(this,R.string.apply)
        binding.walletFilter.etSearch.hint = Restring.getString(this,R.string.filter_search)
    }

    /**
     * dateUtils has to be assigned here before any calendar render, since renderCurrentMonth and
     * renderMonthOnCalendar dereference it.
     */
    private fun initCalendar() {
        dateUtils = DateUtils.getInstance()
        findViewById<View>(R.id.btnPrevious).setOnClickListener(this)
        findViewById<View>(R.id.btnNext).setOnClickListener(this)
    }

    /**
     * The calendar's summary button is relabelled Cancel, and onClick treats its id as a close of
     * the calendar; toggleFilter here reflects the filter codes received in the intent.
     */
    private fun setData() {
        setDateText(currentDate)
        fleetInfo = Dependencies.getFleetInfo(this)
        findViewById<View>(R.id.llTaskDetails).visibility = View.GONE
        binding.layoutCalendarView.btnTravelSummary.text = Restring.getString(this,R.string.cancel)
        binding.layoutCalendarView.btnTravelSummary.background = ContextCompat.getDrawable(this, R.drawable.rounded_btn_background)
        binding.layoutCalendarView.btnTravelSummary.setTextColor(ContextCompat.getColor(this, R.color.app_button_text_color))
        binding.layoutCalendarView.btnViewTasks.text = Restring.getString(this,R.string.view_transactions)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvTransactionList.layoutManager = layoutManager
        toggleFilter()
    }

    /**
     * Routes every listed view to this activity's onClick; the text watcher only changes the
     * visibility of buttons, and the keyword is read from the box when Apply is pressed.
     */
    private fun setClicks() {
        Utils.setOnClickListener(this,
                binding.llBack,
                binding.llFilterIcon,
                binding.rlDate,
                binding.llFilterIcon,
                binding.ivCalendarOverlay,
                binding.layoutCalendarView.llCloseCalender,
                binding.walletFilter.llCloseFilters,
                binding.layoutCalendarView.btnTravelSummary,
                binding.walletFilter.llAgentWalletFilter,
                binding.walletFilter.llWalletBar,
                binding.walletFilter.llTransactionBar,
                binding.layoutCalendarView.tvMonthYear,
                binding.layoutCalendarView.btnPrevious,
                binding.layoutCalendarView.btnNext,
                binding.walletFilter.vWallet.rlFilterWalletCredit,
                binding.walletFilter.vWallet.rlFilterWalletWallet,
                binding.walletFilter.vWallet.rlFilterHourly,
                binding.walletFilter.vTransaction.rlFilterTransactionCredit,
                binding.walletFilter.vTransaction.rlFilterTransactionDebit,
                binding.walletFilter.rlClearWalletType,
                binding.walletFilter.rlClearTransactionType,
                binding.walletFilter.btnApplyFilter,
                binding.layoutCalendarView.btnViewTasks,
                binding.walletFilter.rlClearKeyword)

        binding.walletFilter.etSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // The clear-keyword button follows whether the box has text, and both branches leave
            // Apply visible, so emptying the box can still be applied as removing the keyword.
            override fun afterTextChanged(s: Editable) {
                binding.walletFilter.rlClearKeyword.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE

                if (s.isNotEmpty()) {
                    binding.walletFilter.btnApplyFilter.visibility = View.VISIBLE
                } else {
                    setApplyButtonVisibility()
                }
            }
        })
    }

    /**
     * Missing extras fall back to 0 or false, while the list, the dates and the keyword stay null
     * when absent.
     */
    private fun getData() {
        intent?.let {
            transactionList = it.getParcelableArrayListExtra("transaction_history")
            currentDate = it.getStringExtra("current_date")
            selectedDate = it.getStringExtra("selected_date")
            month = it.getIntExtra("month",0)
            year = it.getIntExtra("year",0)
            transactionType = it.getIntExtra("transaction_type", 0)
            walletType = it.getIntExtra("wallet_type",0)
            isFilterApplied = it.getBooleanExtra("is_filter_applied",false)
            searchKeyword = it.getStringExtra("search_keyword")
        }
    }

    /**
     * Builds the adapter only for a non-empty list; otherwise setTransactionAdapter creates it
     * when the first non-empty page arrives.
     */
    private fun setAdapter() {
        if (transactionList!=null) {
            if (transactionList!!.size > 0) {
                transactionAdapter = TransactionAdapter(this, transactionList!!, true)
                binding.rvTransactionList.adapter = transactionAdapter
            }
        }
    }

    override fun onClick(v: View?) {
        when(v!!.id){
            // Closing the calendar keeps currentDate unchanged; when a different day was tapped,
            // the grid is redrawn, and selectedDate itself is not reset.
            R.id.ivCalendarOverlay,R.id.btnTravelSummary,R.id.llCloseCalender->{
                if (selectedDate != null && currentDate != selectedDate)
                    calendarAdapter!!.notifyDataSetChanged()
                manageCalenderVisibility(true)
            }

            // Commits the tapped day: it becomes currentDate, the calendar closes and the list
            // restarts from offset 0.
            R.id.btnViewTasks ->{
                currentDate = selectedDate
                manageCalenderVisibility(true)
                loadTransaction(true)
            }
            R.id.llBack -> onBackPressed()
            // Opening the panel clears all ticks and then re-ticks only the committed codes, so
            // choices left unapplied on an earlier visit are dropped; Apply stays hidden until
            // something changes.
            R.id.llFilterIcon -> {
                if (!Utils.isClickable())
                    return

                showFiltersLayout(true)
                setTransactionUI(0)
                setTransactionUI(transactionType)
                setWalletUI(0)
                setWalletUI(walletType)
                binding.walletFilter.btnApplyFilter.visibility = View.GONE
            }

            // Opening the calendar starts a month fetch in renderAndFetch, so it is blocked with a
            // snackbar when the device is offline.
            R.id.rlDate -> if (!NetworkUtils.isDeviceOnline(this)) {
                Utils.snackBar(this, Restring.getString(this,R.string.not_connected_to_internet_text), 0)
            } else {
                manageCalenderVisibility(false)
            }

            R.id.tvMonthYear -> {
                renderCurrentMonth()
            }

            R.id.btnNext -> renderNextMonth()

            R.id.btnPrevious -> renderPreviousMonth()

            R.id.llWalletBar -> onWalletBarClicked()

            R.id.llTransactionBar -> onTransactionBarClicked()

           R.id.ll_agent_wallet_filter, R.id.llCloseFilters -> onFilterClicked()

            // The three wallet options act as one exclusive choice: the other two ticks are
            // cleared and the tapped one is toggled, so tapping an already ticked option unticks
            // it and leaves no wallet filter.
            R.id.rl_filter_wallet_credit -> {

                binding.walletFilter.vWallet.imgTickWalletWallet.visibility = View.INVISIBLE
                binding.walletFilter.vWallet.imgTickHourly.visibility = View.INVISIBLE

                setFilterUI(false,
                        binding.walletFilter.vWallet.imgTickWalletWallet,
                        binding.walletFilter.vWallet.tvFilterWalletWallet)
                setFilterUI(false,
                        binding.walletFilter.vWallet.imgTickHourly,
                        binding.walletFilter.vWallet.tvFilterHourly)

                setFilterUI(!isChecked(binding.walletFilter.vWallet.imgTickWalletCredit),
                binding.walletFilter.vWallet.imgTickWalletCredit,
                binding.walletFilter.vWallet.tvFilterWalletCredit)

                checkForClearStatusButton()
                setApplyButtonVisibility()
            }

            R.id.rl_filter_wallet_wallet -> {

                binding.walletFilter.vWallet.imgTickWalletCredit.visibility = View.INVISIBLE
                binding.walletFilter.vWallet.imgTickHourly.visibility = View.INVISIBLE

                setFilterUI(false,
                        binding.walletFilter.vWallet.imgTickWalletCredit,
                        binding.walletFilter.vWallet.tvFilterWalletCredit)
                setFilterUI(false,
                        binding.walletFilter.vWallet.imgTickHourly,
                        binding.walletFilter.vWallet.tvFilterHourly)

                setFilterUI(!isChecked(binding.walletFilter.vWallet.imgTickWalletWallet),
                        binding.walletFilter.vWallet.imgTickWalletWallet,
                        binding.walletFilter.vWallet.tvFilterWalletWallet)

                checkForClearStatusButton()
                setApplyButtonVisibility()
            }

            R.id.rl_filter_hourly ->{
                binding.walletFilter.vWallet.imgTickWalletWallet.visibility = View.INVISIBLE
                binding.walletFilter.vWallet.imgTickWalletCredit.visibility = View.INVISIBLE

                setFilterUI(false,
                        binding.walletFilter.vWallet.imgTickWalletCredit,
                        binding.walletFilter.vWallet.tvFilterWalletCredit)
                setFilterUI(false,
                        binding.walletFilter.vWallet.imgTickWalletWallet,
                        binding.walletFilter.vWallet.tvFilterWalletWallet)

                setFilterUI(!isChecked(binding.walletFilter.vWallet.imgTickHourly),
                        binding.walletFilter.vWallet.imgTickHourly,binding.walletFilter.vWallet.tvFilterHourly)
                checkForClearStatusButton()
                setApplyButtonVisibility()
            }

            // Credit and debit are exclusive in the same way: the other tick is cleared and this
            // one toggles.
            R.id.rl_filter_transaction_credit -> {
                binding.walletFilter.vTransaction.imgTickTransactionDebit.visibility = View.INVISIBLE

                setFilterUI(false,
                        binding.walletFilter.vTransaction.imgTickTransactionDebit,
                        binding.walletFilter.vTransaction.tvFilterTransactionDebit)

                setFilterUI(!isChecked(binding.walletFilter.vTransaction.imgTickTransactionCredit),
                        binding.walletFilter.vTransaction.imgTickTransactionCredit,
                        binding.walletFilter.vTransaction.tvFilterTransactionCredit)

                checkForClearStatusButton()
                setApplyButtonVisibility()
            }

             R.id.rl_filter_transaction_debit -> {
                 binding.walletFilter.vTransaction.imgTickTransactionCredit.visibility = View.INVISIBLE

                 setFilterUI(false,
                         binding.walletFilter.vTransaction.imgTickTransactionCredit,
                         binding.walletFilter.vTransaction.tvFilterTransactionCredit)

                 setFilterUI(!isChecked(binding.walletFilter.vTransaction.imgTickTransactionDebit),
                         binding.walletFilter.vTransaction.imgTickTransactionDebit,
                         binding.walletFilter.vTransaction.tvFilterTransactionDebit)

                 checkForClearStatusButton()
                 setApplyButtonVisibility()
             }

            // Clears only the ticks; the committed walletType changes only when Apply runs
            // onFilterApplied.
            R.id.rl_clear_wallet_type -> {
                binding.walletFilter.rlClearWalletType.isVisible = false
                setWalletUI(0)
                setApplyButtonVisibility()
            }

            R.id.rl_clear_transaction_type -> {
                binding.walletFilter.rlClearTransactionType.isVisible = false
                setTransactionUI(0)
                setApplyButtonVisibility()
            }

            // Closes the panel first and then reads the ticks into the filter codes and reloads
            // the list from the start.
            R.id.btnApplyFilter ->  {
                onFilterClicked()
                onFilterApplied()
            }

            R.id.rlClearKeyword -> {
                binding.walletFilter.etSearch.setText("")
                setApplyButtonVisibility()
            }
        }
    }

    /**
     * Maps a wallet code to ticks. 0 unticks all three and hides the clear button; 1, 2 and 4 only
     * tick their own option, so callers reset with 0 first, and any other code leaves the panel
     * unchanged.
     */
    private fun setWalletUI(walletType: Int) {
        when(walletType){
            0 -> {
                setFilterUI(false,
                        binding.walletFilter.vWallet.imgTickWalletCredit,
                        binding.walletFilter.vWallet.tvFilterWalletCredit)
                setFilterUI(false,
                        binding.walletFilter.vWallet.imgTickWalletWallet,
                        binding.walletFilter.vWallet.tvFilterWalletWallet)
                setFilterUI(false,
                        binding.walletFilter.vWallet.imgTickHourly,
                        binding.walletFilter.vWallet.tvFilterHourly)
                binding.walletFilter.rlClearWalletType.visibility = View.GONE
            }
            2 -> {
                setFilterUI(true,binding.walletFilter.vWallet.imgTickWalletCredit,
                        binding.walletFilter.vWallet.tvFilterWalletCredit)
                binding.walletFilter.rlClearWalletType.visibility = View.VISIBLE
            }
            1 -> {
                binding.walletFilter.rlClearWalletType.visibility = View.VISIBLE
                setFilterUI(true,
                        binding.walletFilter.vWallet.imgTickWalletWallet,
                        binding.walletFilter.vWallet.tvFilterWalletWallet)
                // Matches the visibility already set at the start of this branch.
                binding.walletFilter.rlClearWalletType.visibility = View.VISIBLE
            }
            4 -> {
                setFilterUI(true,
                binding.walletFilter.vWallet.imgTickHourly,
                        binding.walletFilter.vWallet.tvFilterHourly)
                binding.walletFilter.rlClearWalletType.visibility = View.VISIBLE
            }
        }
    }

    private fun setApplyButtonVisibility() {
        binding.walletFilter.btnApplyFilter.visibility = View.VISIBLE
    }

    /**
     * A tick's visibility holds the selection state; setFilterUI uses INVISIBLE for unselected, so
     * anything other than VISIBLE counts as unchecked.
     */
    private fun isChecked(imgTickAssign: ImageView): Boolean {
        return imgTickAssign.visibility == View.VISIBLE
    }

    /**
     * Each group's clear button is shown exactly when at least one tick in that group is selected.
     */
    private fun checkForClearStatusButton() {
        var hasTransactionFilter = false
        if (isChecked(binding.walletFilter.vTransaction.imgTickTransactionCredit)
                || isChecked(binding.walletFilter.vTransaction.imgTickTransactionDebit)) {
            hasTransactionFilter = true
        }

        var hasWalletFilter = false
        if (isChecked(binding.walletFilter.vWallet.imgTickWalletCredit)
                || isChecked(binding.walletFilter.vWallet.imgTickWalletWallet)
                || isChecked(binding.walletFilter.vWallet.imgTickHourly)) {
            hasWalletFilter = true
        }

        binding.walletFilter.rlClearWalletType.isVisible = hasWalletFilter
        binding.walletFilter.rlClearTransactionType.isVisible = hasTransactionFilter
    }

    /**
     * Wraps December to January of the following year, for example month 11 of year Y becomes
     * month 0 of Y + 1, then redraws the grid and refetches the month.
     */
    private fun renderNextMonth() {
        AppManager.getInstance().logFirebaseEvent("task_calendar_view_change_month")
        if (month == 11) {
            month = 0
            ++year
        } else {
            ++month
        }
        renderAndFetch()
    }

    /**
     * Wraps January back to December of the previous year, for example month 0 of Y becomes month
     * 11 of Y - 1.
     */
    private fun renderPreviousMonth() {
        AppManager.getInstance().logFirebaseEvent("task_calendar_view_change_month")
        if (month == 0) {
            month = 11
            --year
        } else {
            --month
        }
        renderAndFetch()
    }

    /**
     * Re-renders and refetches only when the shown month differs from today's, so tapping the
     * title on the current month does nothing.
     */
    private fun renderCurrentMonth() {
        val currentMonth = dateUtils.currentMonth
        val currentYear = dateUtils.currentYear
        if (month != currentMonth || year != currentYear) {
            month = currentMonth
            year = currentYear
            renderAndFetch()
        }
    }

    /**
     * Toggles the section, with the arrow at 0 degrees when open and 180 when collapsed, the same
     * state showFiltersLayout sets on open.
     */
    private fun onTransactionBarClicked() {
        val isVisible = binding.walletFilter.vTransaction.root.isVisible

        binding.walletFilter.vTransaction.root.isVisible = !isVisible
        val rotation = (if (isVisible) 180 else 0).toFloat()
        binding.walletFilter.rlTransactionTypeArrow.rotation = rotation
        Utils.hideSoftKeyboard(this)
    }

    private fun onWalletBarClicked() {
        val isVisible = binding.walletFilter.vWallet.root.isVisible

        binding.walletFilter.vWallet.root.isVisible = !isVisible
        val rotation = (if (isVisible) 180 else 0).toFloat()
        binding.walletFilter.rlWalletTypeArrow.rotation = rotation
        Utils.hideSoftKeyboard(this)
    }

    /**
     * Debit is checked before credit, and wallet before earning before hourly, so if more than one
     * tick were visible the first match would win; no visible tick gives 0.
     */
    private fun onFilterApplied() {
        transactionType = when{
            binding.walletFilter.vTransaction.imgTickTransactionDebit.isVisible -> 1
            binding.walletFilter.vTransaction.imgTickTransactionCredit.isVisible -> 2
            else -> 0
        }
        walletType = when{
            binding.walletFilter.vWallet.imgTickWalletWallet.isVisible -> 1
            binding.walletFilter.vWallet.imgTickWalletCredit.isVisible -> 2
            binding.walletFilter.vWallet.imgTickHourly.isVisible -> 4
            else -> 0
        }
        searchKeyword = Utils.get(binding.walletFilter.etSearch)
        loadTransaction(true)
    }

    /**
     * Returns early when Utils.isClickable() is false, otherwise slides the panel out and hides
     * the keyboard opened for the search box.
     */
    private fun onFilterClicked() {

        if (!Utils.isClickable())
            return

        showFiltersLayout(false)
        Utils.hideSoftKeyboard(this, binding.walletFilter.etSearch)
    }

    /**
     * Maps a transaction code to ticks: 0 unticks both and hides the clear button, 1 ticks debit
     * and 2 ticks credit without clearing the other, so callers reset with 0 first.
     */
    private fun setTransactionUI(transactionType: Int) {
        when(transactionType){
            0 -> {
                setFilterUI(false,
                        binding.walletFilter.vTransaction.imgTickTransactionCredit,
                        binding.walletFilter.vTransaction.tvFilterTransactionCredit)
                setFilterUI(false,
                        binding.walletFilter.vTransaction.imgTickTransactionDebit,
                        binding.walletFilter.vTransaction.tvFilterTransactionDebit)
                binding.walletFilter.rlClearTransactionType.visibility = View.GONE
            }

            1 -> {
                binding.walletFilter.rlClearTransactionType.visibility = View.VISIBLE
                setFilterUI(true,
                        binding.walletFilter.vTransaction.imgTickTransactionDebit,
                        binding.walletFilter.vTransaction.tvFilterTransactionDebit)
            }

            2 -> {
                binding.walletFilter.rlClearTransactionType.visibility = View.VISIBLE
                setFilterUI(true,
                        binding.walletFilter.vTransaction.imgTickTransactionCredit,
                        binding.walletFilter.vTransaction.tvFilterTransactionCredit)
            }
        }
    }

    /**
     * Selected rows are semi-bold and unselected rows light; the text color is set after the
     * appearance because a TextAppearance style can carry its own color.
     */
    private fun setFilterUI(isSelect: Boolean, imgTick: ImageView, tvStatus: TextView) {
        imgTick.visibility = if (isSelect) View.VISIBLE else View.INVISIBLE
        tvStatus.setTextAppearance(this, if (isSelect) R.style.CustomTextAppearance_SemiBold else R.style.CustomTextAppearance_Light)
        tvStatus.setTextColor(resources.getColor(R.color.text_color))
    }

    /**
     * On show, both sections start collapsed with arrows at 180 and the search box refilled with
     * the committed keyword; the animation plays on the panel in both directions.
     */
    private fun showFiltersLayout(isShow: Boolean) {
        if (isShow) {
            binding.walletFilter.vWallet.root.isVisible = false
            binding.walletFilter.rlWalletTypeArrow.rotation = 180f

            binding.walletFilter.vTransaction.root.isVisible = false
            binding.walletFilter.rlTransactionTypeArrow.rotation = 180f
            binding.walletFilter.etSearch.setText(searchKeyword)
        }

        YoYo.with(if (isShow) Techniques.BounceInDown else Techniques.SlideOutUp)
                .duration(600)
                .withListener(FiltersAnimatorListener(isShow,this))
                .playOn(binding.walletFilter.llAgentWalletFilter)
    }

    /**
     * Switches the filter icon, the empty-state image and the empty-state texts depending on
     * whether any filter is committed.
     */
    internal fun toggleFilter(){
        val isApplied = isFilterApplied()

        binding.imgFilterIcon.setImageResource(if (isApplied) R.drawable.ic_filter_wallet_blue else R.drawable.ic_filter_wallet)
        binding.imgSunFace.setBackgroundResource(if (isApplied) R.drawable.ic_sad_face else R.drawable.ic_sun)
        binding.tvNoTaskMessage.text =  Restring.getString(this,if (isApplied) R.string.no_transaction_found_for_the_filter_applied else R.string.no_transaction_found_for_this_day)
        binding.tvAllClear.text = Restring.getString(this,if (isApplied) R.string.no_result_found else R.string.all_clear)
    }

    /**
     * A filter counts as applied when either code is non-zero or the keyword is non-empty, for
     * example walletType 0, transactionType 0 and keyword null gives false.
     */
    private fun isFilterApplied(): Boolean{
        return if (transactionType != 0 || walletType != 0) true
        else !searchKeyword.isNullOrEmpty()
    }

    /**
     * The flag gives the calendar's current state: false renders, fetches and shows the calendar,
     * and true hides it. The view is made visible when the entrance animation starts and set to
     * GONE only after the slide-out ends.
     */
    internal fun manageCalenderVisibility(isCalenderVisible: Boolean) {
        if (!isCalenderVisible) {
            renderAndFetch()

            YoYo.with(Techniques.BounceInDown).duration(500)
                    .withListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {
                            binding.layoutCalendarView.root.visibility = View.VISIBLE

                            binding.ivCalendarOverlay.visibility = View.VISIBLE
                            YoYo.with(Techniques.FadeIn).duration(550).playOn(binding.ivCalendarOverlay)
                        }

                        override fun onAnimationEnd(animator: Animator) {
                            AppManager.getInstance().logFirebaseEvent("open_calendar")
                        }

                        override fun onAnimationCancel(animator: Animator) {}

                        override fun onAnimationRepeat(animator: Animator) {}
                    }).playOn(binding.layoutCalendarView.root)
        } else {
            YoYo.with(Techniques.SlideOutUp).duration(300).withListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    YoYo.with(Techniques.FadeOut).duration(350).playOn(binding.ivCalendarOverlay)
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.layoutCalendarView.root.visibility = View.GONE
                    binding.ivCalendarOverlay.visibility = View.GONE

                    AppManager.getInstance().logFirebaseEvent("close_calendar")
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            }).playOn(binding.layoutCalendarView.root)
        }
    }

    /**
     * Title first, then the grid, then the network request for the counts of the month now in
     * month and year.
     */
    private fun renderAndFetch() {
        setMonthYear()
        renderMonthOnCalendar()
        fetchTasksCountFor()
    }

    /**
     * Formats the first day of the month with the device locale, for example month 0 gives the
     * January name followed by the four-digit year.
     */
    private fun setMonthYear() {
        val time = GregorianCalendar(year, month, 1).time
        val formatted = SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(time)
        binding.layoutCalendarView.tvMonthYear.text = formatted
    }

    /**
     * Builds the 42-cell grid. The month's own days are added first. Then firstDay - 1
     * previous-month days are each inserted at index 0, counting down from lastMonthCount so that
     * they end up ascending; a start on day-of-week 4 after a 31-day month inserts 31, 30, 29,
     * read as 29, 30, 31. The remaining cells are filled with next-month days.
     */
    private fun renderMonthOnCalendar() {
        dateInfoList = ArrayList()
        val ithmonth = dateUtils.getAllDatesInMonth(month, year)
        val dayItem = ithmonth[0]
        val dateForFirst: Calendar = GregorianCalendar(dayItem.year, dayItem.month, dayItem.day)
        val firstDay = dateUtils[dateForFirst, Calendar.DAY_OF_WEEK]
        // January looks back at December of the previous year; every other month uses month - 1 of
        // the same year.
        val lastMonthCount = if (month == 0) dateUtils.getDaysCount(11, year - 1) else dateUtils.getDaysCount(month - 1, year)
        for (dateItem in ithmonth) {
            val dateInfo = DateInfo()
            dateInfo.dateItem = dateItem
            dateInfoList.add(dateInfo)
        }
        // Leading cells from the previous month
        for (i in 0 until firstDay - 1) {
            val dateItem = DateItem.create(lastMonthCount - i)
            val dateInfo = DateInfo()
            dateInfo.dateItem = dateItem
            dateInfo.setIsExtra(true)
            dateInfoList.add(0, dateInfo)
        }
        // Trailing cells from the next month to fill the 6x7 grid
        var i = 0
        val forFutureDays = 42 - dateInfoList.size
        // The check increments i, so the trailing days are numbered 1 through forFutureDays; a
        // 30-day month with 3 leading cells has 33 cells and gets days 1 to 9, and a full grid
        // (forFutureDays 0) gets none.
        if (i++ < forFutureDays) {
            while (i <= forFutureDays) {
                val dateItem = DateItem.create(i)
                val dateInfo = DateInfo()
                dateInfo.dateItem = dateItem
                dateInfo.setIsExtra(true)
                dateInfoList.add(dateInfo)
                ithmonth.add(DateItem.create(i))
                i++
            }
        }
        invokeAdapter()
    }

    /**
     * A new adapter is created on every render, so calendarAdapter always refers to the grid
     * currently shown.
     */
    private fun invokeAdapter() {
        calendarAdapter = CalendarAdapter(this, dateInfoList)
        binding.layoutCalendarView.gvCalendar.adapter = calendarAdapter
    }

    /**
     * Shows the calendar progress bar and sends the month one-based, so month 0 goes out as 1; the
     * requested month and year are also passed to the response handler.
     */
    private fun fetchTasksCountFor() {
        val month = month
        val year = year
        binding.layoutCalendarView.pbLoadingCalendar.visibility = View.VISIBLE
        val params = CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("month", month + 1)
                .add("year", year)
                .add("version", "v2")
                .build()
        RestClient.getApiInterface(this).viewTasksForMonth(params.map).enqueue(FetchTasksCountResolver(this, month, year))
    }

    /**
     * Parses currentDate at midnight and matches day, zero-based month and year, so the
     * highlighted cell follows the loaded day, not the last one tapped.
     */
    override fun isDateSelected(dateItem: DateItem): Boolean {
        val date = DateUtils.getInstance().getDate(currentDate +" 00:00:00", this)
        val calendarSelection = Calendar.getInstance()
        calendarSelection.time = date
        return dateItem.day == calendarSelection[Calendar.DAY_OF_MONTH] &&
                dateItem.month == calendarSelection[Calendar.MONTH] &&
                dateItem.year == calendarSelection[Calendar.YEAR]
    }

    /**
     * Reformats the tapped day to yyyy-MM-dd, the form used for currentDate once View Transactions
     * commits it.
     */
    override fun onDateSelected(date: String) {
        val dt = DateUtils.getInstance().getDate(date, this)
        selectedDate = DateUtils.getInstance().getFormattedDate(dt,"yyyy-MM-dd")
    }

    /**
     * Updates from this callback are ignored; the body is empty.
     */
    override fun updateCalender(dateTasks: DateTasks) {
    }

    /**
     * Does nothing while a request is pending. A fresh start resets the offset to 0 and empties
     * the shared list, and a continuation advances the offset before the request, for example 0 to
     * 30. The shimmer replaces both the list and the empty view until the response arrives.
     */
    internal fun loadTransaction(isPaginationStartFromBegin: Boolean) {
        if (!isApiHitInProgress) {
            if (isPaginationStartFromBegin) {
                transactionsOffset = 0
                transactionList?.clear()
            } else {
                transactionsOffset += transactionsLimit
            }

            isLimitCross = false
            binding.shimmerViewContainer.visibility = View.VISIBLE
            binding.llNoDataFound.visibility = View.GONE
            binding.rvTransactionList.visibility = View.GONE
            isApiHitInProgress = true

            setDateText(currentDate)

            // The starting and ending dates are both currentDate, so the request covers a single
            // day; the time zone is sent as the negated minute offset.
            val builder = CommonParams.Builder()
                    .add("access_token", Dependencies.getAccessToken(this))
                    .add("fleet_id", fleetInfo?.fleet_id ?: "")
                    .add("starting_date", currentDate)
                    .add("ending_date", currentDate)
                    .add("timezone", -Dependencies.getTimeZoneInMinutes())
                    .add("offset", transactionsOffset)
                    .add("limit", transactionsLimit)

            // The optional filters are sent only when set, and a code of 0 leaves the parameter
            // out entirely.
            if (walletType!=0){
                builder.add("wallet_type", walletType)
            }
            if (transactionType!=0){
                builder.add("transaction_type",transactionType)
            }
            // Sent only when a keyword was applied. The value sent is the applied keyword.
            if (!searchKeyword.isNullOrEmpty()){
                builder.add("reference_id", searchKeyword)
            }
            binding.mProgressBar.visibility = View.VISIBLE
            RestClient.getApiInterface(this).getAgentWalletData(builder.build().map)
                    .enqueue(LoadTransactionResolver(this))
        }
    }

    /**
     * Appends the page to the shared list. A short page, such as 12 rows when the limit is 30, or
     * an empty page marks the last page so that scrolling requests no more.
     */
    internal fun setTransactionData(walletData: WalletData) {
        if (walletData.transactionHistory != null && walletData.transactionHistory.size > 0) {
            transactionList!!.addAll(walletData.transactionHistory)
            if (walletData.transactionHistory.size < transactionsLimit)
                isLimitCross = true
            setTransactionAdapter(transactionList)
        } else {
            isLimitCross = true
            setTransactionAdapter(transactionList)
        }
    }

    /**
     * Reuses the existing adapter, which already holds this same list, and only notifies it. An
     * empty list shows the no-data view and hides the shimmer.
     */
    private fun setTransactionAdapter(transactionList: ArrayList<Transaction>?) {
        if (transactionList != null && transactionList.isNotEmpty()) {
            if (transactionAdapter == null) {
                transactionAdapter = TransactionAdapter(this, transactionList, true)
                binding.rvTransactionList.adapter = transactionAdapter
            } else {
                transactionAdapter!!.notifyDataSetChanged()
            }
            binding.llNoDataFound.visibility = View.GONE
            binding.rvTransactionList.visibility = View.VISIBLE
        } else {
            binding.llNoDataFound.visibility = View.VISIBLE
            binding.rvTransactionList.visibility = View.GONE
            binding.shimmerViewContainer.visibility = View.GONE
        }

    }

    /**
     * Clears the in-flight flag so that the next loadTransaction can proceed, and hides the
     * shimmer that loadTransaction showed.
     */
    internal fun onWalletApiHitFinished() {
        isApiHitInProgress = false
        binding.shimmerViewContainer.visibility = View.GONE
    }

    /**
     * Appends midnight to the yyyy-MM-dd date and shows it as month name plus two-digit day in the
     * app's locale.
     */
    private fun setDateText(date: String?) {
        val formattedDate = DateUtils.getInstance()
            .parseDateAs(
                date + " 00:00:00",
                "MMMM dd",
                Dependencies.getLocale(this),
                this
            )
        binding.tvDate.text = formattedDate
    }

    /**
     * Installs a fresh vertical LinearLayoutManager and a scroll listener. Its page size is
     * transactionsLimit, its last-page flag is isLimitCross, and each further page comes from
     * loadTransaction(false), which drops the call while a request is still pending.
     */
    private fun setScrollForPagination() {
        var isLoading = false
        val layoutManager = LinearLayoutManager(this)
        binding.rvTransactionList.layoutManager = layoutManager
        binding.rvTransactionList.addOnScrollListener(object : ScrollPaginationListener(layoutManager, this) {
            override val totalPageCount: Int
                get() = transactionsLimit

            override fun isLastPage(): Boolean {
                return isLimitCross
            }

            override fun isLoading(): Boolean {
                return isLoading
            }

            override fun loadMoreItems() {
                isLoading = true
                isLoading = false
                loadTransaction(false)
            }

        })
    }

}
