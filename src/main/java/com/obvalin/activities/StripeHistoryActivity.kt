/*
 * Shows a paged history of transfers for the fleet. onCreate reads a FleetInfo from the launch
 * extras, wires the clicks, builds the list and sends the first request. Whether that FleetInfo
 * has a payout object decides both the adapter's payoutEnabled flag and which of two endpoints
 * apiGetTransactionData calls. The paging state in offset, skip and totalCount is shared by the
 * scroll listener, onLoadMore, pull-to-refresh and the response callbacks; each non-empty page
 * either replaces or extends transferList before it goes to the adapter. The profile button opens
 * StripeActivity for a result, and back returns RESULT_OK.
 */
package com.obvalin.activities

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obvalin.R
import com.obvalin.adapter.StripeHistoryAdapter
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.databinding.ActivityStripeHistoryBinding
import com.obvalin.model.FleetInfo
import com.obvalin.model.UniversalPojo
import com.obvalin.model.kycdetails.Transfer
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.model.APIError
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils
import retrofit2.Call

class StripeHistoryActivity : BaseActivity(), View.OnClickListener,
        StripeHistoryAdapter.OnLoadMoreListener {
    /**
     * Offset sent to the server. It grows by dataLimit after every non-empty page, not by the
     * number of items returned, and is reset to 0 by refresh or by an empty first page.
     */
    var offset = 0
    /**
     * Number of transfers held in transferList. A value of 0 means no page has loaded yet, and the
     * callbacks use this to tell a first page from a later one.
     */
    var skip = 0
    lateinit var transferAdapter: StripeHistoryAdapter
    lateinit var transferList: ArrayList<Transfer>
    /**
     * Distance from the end of the list, in items, at which the scroll listener asks the adapter
     * to show its loading row.
     */
    val RECYCLER_VISIBLE_THRESH_HOLD = 3
    /**
     * Total reported by the server. A value of -1 means it is not known yet, so the end-of-data
     * check in apiGetTransactionData is skipped until a page arrives.
     */
    var totalCount = -1
    /**
     * Page size, sent as limit on every request.
     */
    val dataLimit = 20
    /**
     * Stays null when the activity starts without extras, which sends requests to the fleet_id
     * endpoint.
     */
    private var fleetInfo: FleetInfo? = null
    lateinit var binding: ActivityStripeHistoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStripeHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (intent.getExtras() != null) {
            val bundle = intent.getExtras()
            fleetInfo = bundle!!.getParcelable(FleetInfo::class.java.name)
        }
        initView()
        // Must run after fleetInfo is read, because payoutEnabled depends on it. Must also run
        // before the first request, whose callbacks use the lateinit transferAdapter.
        setAdapter()
        setStrings()
        apiGetTransactionData(true)
    }

    private fun setStrings() {
        // The empty view is shown when the first page comes back empty or fails.
        binding.tvNoTaskView.tvNoTaskMessage.setText(Restring.getString(this,R.string.no_transaction_found_for_this_day))
        binding.tvTitle.setText(Restring.getString(this, R.string.transaction_history))
    }

    private fun setAdapter() {
        transferList = ArrayList<Transfer>()
        val manager = LinearLayoutManager(this)
        binding.rvStripeHistory.setLayoutManager(manager)
        // Uses the same test as apiGetTransactionData, so the adapter's mode matches the endpoint
        // that fills it.
        val payoutEnabled = fleetInfo?.payout_object != null
        // Both this arguments are the activity, which also implements the OnLoadMoreListener that
        // fetches the next page.
        transferAdapter = StripeHistoryAdapter(this, this, transferList, payoutEnabled)
        binding.rvStripeHistory.setAdapter(transferAdapter)
        binding.tvNoTaskView.root.visibility = View.GONE
        binding.rvStripeHistory.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // This is an equality test, not a range test. It fires only while the last fully
                // visible position is exactly itemCount minus 3, for example position 17 with 20
                // items, and it may fire on several scroll events in a row there.
                if ((manager.findLastCompletelyVisibleItemPosition() == transferAdapter.itemCount - RECYCLER_VISIBLE_THRESH_HOLD)) {
                    transferAdapter.showLoading()
                }
            }
        })
        binding.swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Clearing all three counters lets the end-of-data check pass again and makes the
                // next success take the first-page path, which replaces transferList. isFirstTime
                // is false, so the shimmer is not shown.
                offset = 0
                skip = 0
                totalCount = -1
                apiGetTransactionData(false)
            }
        })
        // The profile button appears only when the launcher put is_from_side_menu true into the
        // extras.
        if (intent.getExtras() != null && intent.getExtras()!!.getBoolean("is_from_side_menu")) {
            binding.llProfile.setVisibility(View.VISIBLE)
        } else {
            binding.llProfile.setVisibility(View.GONE)
        }
    }

    override fun onLoadMore() {
        // Always a follow-up request, so the shimmer stays hidden. The end-of-data check inside
        // may return without making a call.
        apiGetTransactionData(false)
    }

    private fun initView() {
        Utils.setOnClickListener(this, binding.llBack, binding.llProfile)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.llBack -> onBackPressed()
            R.id.llProfile -> openEditScreen();
        }
    }

    private fun openEditScreen() {
        val bundle = Bundle()
        // Sends the fleet info from appManager, not the fleetInfo field read at launch, together
        // with is_from_side_menu and button_type 2.
        bundle.putParcelable(FleetInfo::class.java.name, appManager.getFleetInfo())
        bundle.putBoolean("is_from_side_menu", true)
        bundle.putInt("button_type", 2)
        Transition.transitForResult(this, StripeActivity::class.java, 548, bundle)
    }

    override fun onBackPressed() {
        // RESULT_OK is set on every back press, whatever was loaded here.
        setResult(RESULT_OK)
        Transition.exit(this)
    }

    /**
     * Fetches one page of dataLimit transfers starting at offset. isFirstTime only controls
     * whether the shimmer placeholder is set up and started.
     */
    private fun apiGetTransactionData(isFirstTime: Boolean) {
        /* fleets with a payout object read the payout transfer history */
        if (fleetInfo?.payout_object != null) {

            // Stops once the known total is already held. With totalCount 45, successive pages
            // bring skip to 20, 40 and then 45, and the next call only removes the loading row and
            // returns.
            if (totalCount != -1 && totalCount <= skip) {
                transferAdapter.removeLoading()
                return
            }
            if (isFirstTime) {
                // The shimmer runs 1000 ms cycles that restart with no delay until a callback
                // stops and hides it.
                binding.shimmerFrameLayout.setAutoStart(false)
                binding.shimmerFrameLayout.setDuration(1000)
                binding.shimmerFrameLayout.setRepeatCount(ValueAnimator.INFINITE)
                binding.shimmerFrameLayout.setRepeatDelay(0)
                binding.shimmerFrameLayout.setRepeatMode(ValueAnimator.RESTART)
                binding.shimmerFrameLayout.setBaseAlpha(0.1f)
                binding.shimmerFrameLayout.setVisibility(View.VISIBLE)
                binding.shimmerFrameLayout.startShimmerAnimation()
            }
            val builder = CommonParams.Builder()
            builder.add("access_token", Dependencies.getAccessToken(this))
            builder.add("offset", offset)
            builder.add("limit", dataLimit)
            // Sends the fleet's payout method where the other branch sends fleet_id.
            builder.add("payout_method", fleetInfo?.payout_object?.payout_method)
            val apiInterface = RestClient.getApiInterface(this)
            val responseCall: Call<CommonResponse> = apiInterface.readTransferHistoryPayoutFleet(builder.build().map)
            responseCall.enqueue(object : ResponseResolver<CommonResponse>(this, false, true) {
                override fun success(commonResponse: CommonResponse) {
                    val transferResponse = commonResponse.toResponseModel(UniversalPojo::class.java)
                    binding.swipeRefreshLayout.setRefreshing(false)
                    binding.shimmerFrameLayout.stopShimmerAnimation()
                    binding.shimmerFrameLayout.setVisibility(View.GONE)
                    // A null or empty list falls through to the empty-view or end-of-list handling
                    // below.
                    if (transferResponse.stripeTransfers != null && transferResponse.stripeTransfers.isNotEmpty()) {
                        binding.rvStripeHistory.setVisibility(View.VISIBLE)
                        binding.tvNoTaskView.root.setVisibility(View.GONE)
                        transferAdapter.setMore()
                        totalCount = transferResponse.totalCount
                        // Advances by the full page size even when fewer items came back.
                        offset += dataLimit

                        if (skip == 0) {
                            // first time
                            transferList = transferResponse.stripeTransfers
                        } else {
                            // The loading row shown by the scroll listener is removed before the
                            // page is appended.
                            transferAdapter.removeLoading()
                            transferList.addAll(transferResponse.stripeTransfers)
                        }
                        // Passed on every page because the first page replaces transferList with
                        // the response's list, rather than filling the list given to the adapter's
                        // constructor.
                        transferAdapter.updateHistory(transferList)
                        // skip counts real items, so the end-of-data check compares totalCount
                        // with what is actually held.
                        skip = transferList.size
                    } else if (skip == 0) {
                        binding.tvNoTaskView.root.setVisibility(View.VISIBLE)
                        binding.rvStripeHistory.setVisibility(View.GONE)
                        // An empty first page shows the empty view and rewinds offset. totalCount and
                        // skip keep their values.
                        offset = 0
                    } else {
                        // An empty later page only drops the loading row. totalCount and skip stay
                        // as they are, so more can be requested again.
                        transferAdapter.removeLoading()
                    }
                }

                // A failure on the first page hides the list; later pages keep what is loaded. The
                // counters are untouched, so the next request asks for the same offset again.
                override fun failure(error: APIError<*>) {
                    binding.swipeRefreshLayout.setRefreshing(false)
                    binding.shimmerFrameLayout.stopShimmerAnimation()
                    binding.shimmerFrameLayout.setVisibility(View.GONE)
                    if (skip == 0) {
                        binding.tvNoTaskView.root.setVisibility(View.VISIBLE)
                        binding.rvStripeHistory.setVisibility(View.GONE)
                    } else {
                        transferAdapter.removeLoading()
                    }
                }
            })
        } else {


            // This branch repeats the payout branch step for step. It differs only in sending
            // fleet_id instead of payout_method and in the endpoint it calls.
            if (totalCount != -1 && totalCount <= skip) {
                transferAdapter.removeLoading()
                return
            }
            if (isFirstTime) {
                binding.shimmerFrameLayout.setAutoStart(false)
                binding.shimmerFrameLayout.setDuration(1000)
                binding.shimmerFrameLayout.setRepeatCount(ValueAnimator.INFINITE)
                binding.shimmerFrameLayout.setRepeatDelay(0)
                binding.shimmerFrameLayout.setRepeatMode(ValueAnimator.RESTART)
                binding.shimmerFrameLayout.setBaseAlpha(0.1f)
                binding.shimmerFrameLayout.setVisibility(View.VISIBLE)
                binding.shimmerFrameLayout.startShimmerAnimation()
            }
            val builder = CommonParams.Builder()
            builder.add("access_token", Dependencies.getAccessToken(this))
            builder.add("fleet_id", Dependencies.getFleetId(this))
            builder.add("offset", offset)
            builder.add("limit", dataLimit)
            val apiInterface = RestClient.getApiInterface(this)
            val responseCall: Call<CommonResponse> = apiInterface.readTransferHistoryFleet(builder.build().map)
            responseCall.enqueue(object : ResponseResolver<CommonResponse>(this, false, true) {
                override fun success(commonResponse: CommonResponse) {
                    val transferResponse = commonResponse.toResponseModel(UniversalPojo::class.java)
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.shimmerFrameLayout.stopShimmerAnimation()
                    binding.shimmerFrameLayout.visibility = View.GONE
                    if (transferResponse.stripeTransfers != null && transferResponse.stripeTransfers.isNotEmpty()) {
                        binding.rvStripeHistory.setVisibility(View.VISIBLE)
                        binding.tvNoTaskView.root.visibility = View.GONE
                        transferAdapter.setMore()
                        totalCount = transferResponse.totalCount
                        offset += dataLimit

                        if (skip == 0) {
                            // first time
                            transferList = transferResponse.stripeTransfers
                        } else {
                            transferAdapter.removeLoading()
                            transferList.addAll(transferResponse.stripeTransfers)
                        }
                        transferAdapter.updateHistory(transferList)
                        skip = transferList.size
                    } else if (skip == 0) {
                        binding.tvNoTaskView.root.visibility = View.VISIBLE
                        binding.rvStripeHistory.visibility = View.GONE
                        offset = 0
                    } else {
                        transferAdapter.removeLoading()
                    }
                }

                override fun failure(error: APIError<*>) {
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.shimmerFrameLayout.stopShimmerAnimation()
                    binding.shimmerFrameLayout.visibility = View.GONE
                    if (skip == 0) {
                        binding.tvNoTaskView.root.visibility = View.VISIBLE
                        binding.rvStripeHistory.visibility = View.GONE
                    } else {
                        transferAdapter.removeLoading()
                    }
                }
            })

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Runs for any returned activity, including StripeActivity under request code 548. The
        // history is not fetched again.
        Utils.hideSoftKeyboard(this)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
