/*
 * Shows a paged list of transactions for a seven-day range. Rows come from the server in pages of
 * dataLimit and are appended to a RecyclerView as the user scrolls. onCreateView wires the views,
 * builds the adapter and requests the range ending today; the previous and next arrows shift the
 * range by six days, reset the paging counters and request again. offset, skip and totalCount are
 * shared by the scroll path and the week buttons, and isHitInProgress blocks a week change while a
 * request is outstanding.
 */
package com.obvalin.fragment

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.obvalin.R
import com.obvalin.adapter.PayoutHistoryAdapter
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.model.payoutModel.Data
import com.obvalin.model.payoutModel.TransactionHistoryItem
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.model.APIError
import com.obvalin.structure.BaseFragmentX
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class PayTmHistoryFragment : BaseFragmentX(), View.OnClickListener, PayoutHistoryAdapter.OnLoadMoreListener {
    private var mContext: Context? = null
    /**
     * Distance from the end of the list, in rows, at which the scroll listener asks the adapter
     * for its loading row; the check is an exact match, so with 23 items it fires only when row 20
     * is the last fully visible one.
     */
    val RECYCLER_VISIBLE_THRESH_HOLD = 3
    lateinit var transferAdapter: PayoutHistoryAdapter
    lateinit var transferList: ArrayList<TransactionHistoryItem>
    
    lateinit var rv_frag_PaytmHistory: RecyclerView
    lateinit var tv_frag_PaytmCurrentWeek: TextView
    lateinit var tv_frag_PaytmPreWeek: ImageView
    lateinit var tv_frag_PaytmNextWeek: ImageView
    lateinit var frag_shimmerFrameLayout: ShimmerFrameLayout
    lateinit var tv_frag_PaytmNoTaskView: RelativeLayout
    lateinit var tv_frag_Paytm_NoTaskMessage: TextView
    lateinit var endDate: String
    lateinit var startDate: String


    /**
     * Page size sent as limit; offset advances by this after each non-empty page.
     */
    val dataLimit = 20
    /**
     * -1 means the server has not yet reported a total; the request guard only stops paging once a
     * real total is known.
     */
    var totalCount = -1
    var offset = 0
    /**
     * Number of rows held after the last successful page; 0 makes the next non-empty response
     * replace the list rather than append to it.
     */
    var skip = 0
    var loading = true

    /**
     * True from the moment a request is queued until success or failure runs; onClick refuses to
     * change the week while it is set.
     */
    var isHitInProgress : Boolean =false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_paytm_history, container, false)
        // Order matters: initView fills the lateinit views and dates, setAdapter needs the
        // RecyclerView and creates transferAdapter, and only then can apiGetTransactionData run,
        // since its guard and callbacks use both.
        initView(view)
        setAdapter()
        setStrings()
        apiGetTransactionData(true)
        return view
    }

    private fun setStrings() {
        tv_frag_Paytm_NoTaskMessage.text = Restring.getString(activity, R.string.no_transaction_found_for_this_day)
    }

    private fun setAdapter() {
        transferList = ArrayList()
        val mLayoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity)
        rv_frag_PaytmHistory.layoutManager = mLayoutManager
        transferAdapter = PayoutHistoryAdapter(this, activity, transferList)
        rv_frag_PaytmHistory.adapter = transferAdapter


        tv_frag_Paytm_NoTaskMessage.visibility = View.GONE
        rv_frag_PaytmHistory.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Uses the last completely visible row, so a partly shown row does not count as
                // reached.
                val lastVisibleItem: Int = mLayoutManager.findLastCompletelyVisibleItemPosition()

                if (lastVisibleItem == transferAdapter.itemCount - RECYCLER_VISIBLE_THRESH_HOLD) {
                    // End has been reached
                    transferAdapter.showLoading()


                }
            }
        })
    }

    /**
     * Requests one page for startDate to endDate. isFirstTime marks a fresh load for the range: it
     * shows the shimmer placeholder and, on an empty or failed result, the no-transactions view,
     * while a paged load only removes the adapter's loading row in those cases.
     */
    private fun apiGetTransactionData(isFirstTime: Boolean) {



        // Stops paging once every row is loaded: with totalCount 45 and pages of 20, skip goes 20,
        // 40, 45, so the fourth call returns here after removing the loading row.
        if (totalCount != -1 && totalCount <= skip) {
            transferAdapter.removeLoading()
            return
        }

        isHitInProgress =true

        // The shimmer is set to restart every 1000 ms with no end until a callback stops it.
        if (isFirstTime) {
            frag_shimmerFrameLayout.setAutoStart(false);
            frag_shimmerFrameLayout.setDuration(1000);
            frag_shimmerFrameLayout.setRepeatCount(ValueAnimator.INFINITE);
            frag_shimmerFrameLayout.setRepeatDelay(0);
            frag_shimmerFrameLayout.setRepeatMode(ValueAnimator.RESTART);
            frag_shimmerFrameLayout.setBaseAlpha(0.1f);
            frag_shimmerFrameLayout.visibility = View.VISIBLE
            frag_shimmerFrameLayout.startShimmerAnimation()
        }
        // The body carries the access token, the paging window and the range bounds as the strings
        // held in startDate and endDate.
        val builder = CommonParams.Builder()
        builder.add("access_token", Dependencies.getAccessToken(activity))
        builder.add("offset", offset)
        builder.add("limit", dataLimit)
        builder.add("starting_datetime",startDate)
        builder.add("ending_datetime",endDate)

        val call = RestClient.getApiInterface(activity).getPaytmTransactions(builder.build().map)
        call.enqueue(object : ResponseResolver<CommonResponse>(activity, false, true) {
            override fun success(response: CommonResponse) {
                val data = response.toResponseModel(Data::class.java)
                frag_shimmerFrameLayout.stopShimmerAnimation()
                frag_shimmerFrameLayout.visibility = View.GONE
                isHitInProgress =false
                // A non-empty page records the server total, moves offset on by one page and
                // either replaces the list (first page, skip 0) or appends to it after removing
                // the loading row.
                if (data.transactionHistory != null && data.transactionHistory.isNotEmpty()) {
                    rv_frag_PaytmHistory.visibility = View.VISIBLE
                    tv_frag_PaytmNoTaskView.visibility = View.GONE
                    tv_frag_Paytm_NoTaskMessage.visibility = View.GONE
                    transferAdapter.setMore()
                    totalCount = data.totalCount
                    offset += dataLimit
                    if (skip == 0) {
                        transferList = data.transactionHistory
                    } else {
                        transferAdapter.removeLoading()
                        transferList.addAll(data.transactionHistory)
                    }
                    transferAdapter.updateHistory(transferList)
                    // skip tracks the rows now held, which the guard at the top compares with
                    // totalCount.
                    skip = transferList.size
                } else if (!isFirstTime) {
                    transferAdapter.removeLoading()
                } else {
                    tv_frag_PaytmNoTaskView.visibility = View.VISIBLE
                    tv_frag_Paytm_NoTaskMessage.visibility = View.VISIBLE
                    rv_frag_PaytmHistory.visibility = View.GONE
                    tv_frag_Paytm_NoTaskMessage.text = Restring.getString(activity, R.string.no_transaction_found_for_this_day)
                    offset = 0
                }
            }

            // On failure a later page just drops its loading row, while a first load hides the
            // list and shows the no-transactions container.
            override fun failure(error: APIError<*>) {
                isHitInProgress =false
                frag_shimmerFrameLayout.stopShimmerAnimation()
                frag_shimmerFrameLayout.visibility = View.GONE
                if (!isFirstTime) {
                    transferAdapter.removeLoading()
                    return
                }
                tv_frag_PaytmNoTaskView.visibility = View.VISIBLE
                rv_frag_PaytmHistory.visibility = View.GONE
            }
        })




    }

    /**
     * Both arrows refuse to act while a request is running and show a please-wait snackbar;
     * otherwise they clear the list, reset offset and totalCount, hide every result view and
     * request the new range as a first load.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_frag_PaytmPreWeek -> {
                if(isHitInProgress) Utils.snackBar(activity,Restring.getString(activity, R.string.please_wait_text)) else{
                    offset = 0
                    totalCount = -1
                    loading = true
                    transferList.clear()
                    rv_frag_PaytmHistory.visibility = View.GONE
                    tv_frag_Paytm_NoTaskMessage.visibility = View.GONE
                    tv_frag_PaytmNoTaskView.visibility = View.GONE
                    // The new range ends on the old start day, so consecutive ranges share a
                    // boundary day: D-6 to D becomes D-12 to D-6.
                    endDate = startDate
                    startDate = getSelectedDate(startDate, -6)
                    // Characters 8 to 10 are the dd field of the yyyy-MM-dd prefix, so the label
                    // is start day, end day, then month and year that DateUtils derives from
                    // getPostSevenDate(endDate).
                    tv_frag_PaytmCurrentWeek.text = startDate.substring(8, 10) + "-" + endDate.substring(8, 10) + " " + DateUtils.getInstance().getMonthByDate(DateUtils.getInstance().getPostSevenDate(endDate)) + " " + DateUtils.getInstance().getYearByDate(DateUtils.getInstance().getPostSevenDate(endDate))
                    apiGetTransactionData(true)
                }
            }
            R.id.tv_frag_PaytmNextWeek -> {
                if(isHitInProgress) Utils.snackBar(activity,Restring.getString(activity, R.string.please_wait_text)) else{
                    offset = 0
                    totalCount = -1
                    loading = true
                    transferList.clear()
                    rv_frag_PaytmHistory.visibility = View.GONE
                    tv_frag_PaytmNoTaskView.visibility = View.GONE
                    tv_frag_Paytm_NoTaskMessage.visibility = View.GONE

                    // Mirror of the previous-week step: D-6 to D becomes D to D+6.
                    startDate = endDate
                    endDate = getSelectedDate(startDate, 6)
                    tv_frag_PaytmCurrentWeek.text = startDate.substring(8, 10) + "-" + endDate.substring(8, 10) + " " + DateUtils.getInstance().getMonthByDate(DateUtils.getInstance().getPostSevenDate(endDate)) + " " + DateUtils.getInstance().getYearByDate(DateUtils.getInstance().getPostSevenDate(endDate))
                    apiGetTransactionData(true)
                }
            }

        }
    }

    /**
     * Callback of PayoutHistoryAdapter.OnLoadMoreListener, registered by passing this to the
     * adapter; it requests the next page without the shimmer or empty-state handling.
     */
    override fun onLoadMore() {
        apiGetTransactionData(false)
    }

    private fun initView(root: View) {
        tv_frag_PaytmCurrentWeek = root.findViewById(R.id.tv_frag_PaytmCurrentWeek)
        tv_frag_PaytmPreWeek = root.findViewById(R.id.tv_frag_PaytmPreWeek)
        tv_frag_PaytmNextWeek = root.findViewById(R.id.tv_frag_PaytmNextWeek)
        frag_shimmerFrameLayout = root.findViewById(R.id.frag_shimmerFrameLayout)
        tv_frag_PaytmNoTaskView = root.findViewById(R.id.tv_frag_PaytmNoTaskView)
        tv_frag_Paytm_NoTaskMessage = root.findViewById(R.id.tv_frag_Paytm_NoTaskMessage)
        rv_frag_PaytmHistory = root.findViewById(R.id.rv_frag_PaytmHistory)
        // The initial range is seven days counted inclusively, ending with today's date string
        // from DateUtils.
        endDate = DateUtils.getInstance().todaysDate
        startDate = getSelectedDate(endDate, -6)
        tv_frag_PaytmCurrentWeek.text = startDate.substring(8, 10) + "-" + endDate.substring(8, 10) + " " + DateUtils.getInstance().getMonthByDate(DateUtils.getInstance().getPostSevenDate(endDate)) + " " + DateUtils.getInstance().getYearByDate(DateUtils.getInstance().getPostSevenDate(endDate))
        // Registers this fragment as click listener for both arrows, which onClick tells apart by
        // view id.
        Utils.setOnClickListener(this, tv_frag_PaytmPreWeek, tv_frag_PaytmNextWeek)
    }

    // Shifts the given date by the number of days; falls back to today's date if it can't be parsed
    private fun getSelectedDate(currentDate: String, days: Int): String {
        var selectedDate = DateUtils.getInstance().todaysDate
        try {
            // Input and output use the same pattern, so the result can be fed back in on the next
            // week change and cut with substring for the label.
            val sdf = SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.ENGLISH)
            val date = SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.ENGLISH).parse(currentDate)
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar.add(Calendar.DATE, days)
            selectedDate = sdf.format(calendar.time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return selectedDate
    }

    companion object{
        @JvmStatic
        fun newInstance(): PayTmHistoryFragment {
            return PayTmHistoryFragment()
        }
    }
}
