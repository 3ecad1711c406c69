/*
 * Shows a list of Transfer records as RecyclerView cards, with a progress row that can be added at
 * the end for paging. Each item's itemType picks its layout: DATA (0) inflates a transfer card,
 * and any other value inflates the progress layout. showLoading appends a placeholder item and
 * then calls onLoadMoreListener.onLoadMore(). It then does nothing more until setMore is called.
 * The caller is expected to call removeLoading and then updateHistory. Payout mode reads an
 * integer status, and non-payout mode reads a boolean flag.
 */
package com.obvalin.adapter

import android.app.Activity
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obvalin.R
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.model.kycdetails.Transfer
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Utils

/**
 * The constructor arguments are stored in fields by the init block at the end of the class.
 */
class StripeHistoryAdapter(
    onLoadMoreListener: OnLoadMoreListener,
    activity: Activity,
    transferList: ArrayList<Transfer>,
    isPayout: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This holds a reference to the caller's list, not a copy. Placeholders that showLoading adds
     * or removeLoading removes therefore also show up in the list the caller passed in.
     */
    private var transferList = ArrayList<Transfer>()
    private var activity: Activity
    /**
     * These are compared against Transfer.itemType. The caller must set each real item's itemType
     * to 0 so it renders as a card.
     */
    private val PROGRESS = 1
    private var DATA = 0
    /**
     * This gates showLoading. The first call clears it, so repeated scroll triggers add only one
     * placeholder until setMore sets it to true again.
     */
    private var isMoreLoading = true
    private var onLoadMoreListener: OnLoadMoreListener
    private var isPayout: Boolean

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view: View
        // Any viewType other than DATA, not just PROGRESS, gets the progress layout.
        if (viewType == DATA) {
            view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_stripe, viewGroup, false)
            return StripeViewHolder(view)
        } else {
            view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_progress_stripe, viewGroup, false)
            return ProgressViewHolder(view)
        }
    }

    /**
     * This swaps in a new list reference and redraws everything, with no diffing.
     */
    fun updateHistory(transferList: ArrayList<Transfer>) {
        this.transferList = transferList
        notifyDataSetChanged()
    }

    fun showLoading() {
        if (isMoreLoading) {
            isMoreLoading = false
            // The insertion is posted to the calling thread's looper rather than run right away.
            // This keeps the list from changing while RecyclerView may still be inside a scroll or
            // layout pass.
            Handler().post(Runnable {
                transferList.add(Transfer())
                // For example, with 10 items the placeholder lands at index 10 and
                // notifyItemInserted(10) is sent. onLoadMore fires only after that.
                transferList[transferList.size - 1].itemType = PROGRESS
                notifyItemInserted(transferList.size - 1)
                onLoadMoreListener.onLoadMore()
            })
        }
    }

    fun removeLoading() {
        // This only removes the last item if it is a placeholder. An empty list or a real last
        // item is left alone.
        if (transferList.isNotEmpty() && transferList[transferList.size - 1].itemType == PROGRESS) {
            transferList.removeAt(transferList.size - 1)
            // After removeAt, size equals the old last index. For example, 11 items become 10 and
            // position 10 is reported as removed.
            notifyItemRemoved(transferList.size)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return transferList[position].itemType
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        var stripeViewHolder: StripeViewHolder
        // Progress holders have nothing to bind.
        if (viewHolder is StripeViewHolder) {
            val transfer = transferList[position]
            val jobId = transfer.jobId
            val isTransfered = transfer.isTransfered
            val stripeResponse = transfer.stripeResponse
            val creationDatetime = transfer.creationDatetime
            val amount = transfer.amount
            val currency = transfer.currency
            val pgResponse = transfer.pgResponse
            val isTransferredIntValue = transfer.isTransferredIntValue
            stripeViewHolder = viewHolder
            stripeViewHolder.tvJobId.text = "#$jobId"
            // The result is the localized label, " : ", the amount string run through
            // Utils.convertToTwoDecimal, a space, then the currency. For example, amount 12.5 with
            // currency "USD" gives the label followed by " : " + the converted amount + " USD".
            stripeViewHolder.tvAmount.text = (Restring.getString(
                activity,
                R.string.amount
            ) + " : " +
                    Utils.convertToTwoDecimal(amount.toString()) + " " + currency)
            // The creation time is first shifted by the offset from
            // Dependencies.getTimeZoneInMinutes(), then formatted with the app's date-time format
            // and locale.
            stripeViewHolder.tvTimeAndType.text =
                DateUtils.getInstance().getFormattedDate(
                    DateUtils.getInstance().convertTimeIntoTimezone(
                        creationDatetime,
                        Dependencies.getTimeZoneInMinutes(), activity
                    ),
                    Dependencies.getDateAndTimeFormat(activity),
                    Dependencies.getLocale(activity)
                )

            // Holders are recycled, so visibility is reset here. Otherwise a holder hidden by the
            // else branch below would stay hidden.
            stripeViewHolder.tvJobStatus.visibility = View.VISIBLE
            if (isPayout) {
                // Payout status: 0 failed, 1 pending, 2 successful, 3 reversed
                when (isTransferredIntValue) {
                    // Any value outside 0–3 reaches the else branch and hides the status label.
                    0 -> {
                        stripeViewHolder.tvJobStatus.text =
                            Restring.getString(activity, R.string.failed_text)
                        stripeViewHolder.tvJobStatus.setBackgroundResource(R.color.snackbar_bg_color_error)
                    }
                    1 -> {
                        stripeViewHolder.tvJobStatus.text =
                            Restring.getString(activity, R.string.pending_new)
                        stripeViewHolder.tvJobStatus.setBackgroundResource(R.color.pending_status)
                    }
                    2 -> {
                        stripeViewHolder.tvJobStatus.text =
                            Restring.getString(activity, R.string.successful_text)
                        stripeViewHolder.tvJobStatus.setBackgroundResource(R.color.snackbar_bg_color_success)
                    }
                    3 -> {
                        stripeViewHolder.tvJobStatus.text =
                            Restring.getString(activity, R.string.reverse_refund)
                        stripeViewHolder.tvJobStatus.setBackgroundResource(R.color.light_blue)
                    }
                    else -> stripeViewHolder.tvJobStatus.visibility = View.GONE
                }

                // In payout mode a reason appears only for non-successful statuses with a
                // non-empty pgResponse. For example, status 0 with a gateway message shows
                // "Reason: " plus that message. Every branch sets tvReason visibility because the
                // view is recycled.
                if (isTransferredIntValue == 2) {
                    stripeViewHolder.tvReason.visibility = View.GONE
                } else {
                    if (pgResponse != null && pgResponse.length > 0) {
                        stripeViewHolder.tvReason.visibility = View.VISIBLE
                        stripeViewHolder.tvReason.text =
                            Restring.getString(activity, R.string.reason) + ": " + pgResponse
                    } else {
                        stripeViewHolder.tvReason.visibility = View.GONE
                    }
                }
            } else {
                // Without payout mode only the boolean is read. False always shows the failed
                // label and the stripeResponse reason, with no emptiness check.
                if (isTransfered) {
                    stripeViewHolder.tvJobStatus.text =
                        Restring.getString(activity, R.string.successful_text)
                    stripeViewHolder.tvJobStatus.setBackgroundResource(R.color.snackbar_bg_color_success)
                } else {
                    stripeViewHolder.tvJobStatus.text =
                        Restring.getString(activity, R.string.failed_text)
                    stripeViewHolder.tvJobStatus.setBackgroundResource(R.color.snackbar_bg_color_error)
                }

                if (isTransfered) {
                    stripeViewHolder.tvReason.visibility = View.GONE
                } else {
                    stripeViewHolder.tvReason.visibility = View.VISIBLE
                    stripeViewHolder.tvReason.text = Restring.getString(
                        activity,
                        R.string.reason
                    ) + ": " + stripeResponse
                }
            }
        }

    }

    /**
     * The whole string gets one foreground span. colorId goes straight to ForegroundColorSpan,
     * which takes a resolved color value rather than a resource id.
     */
    fun getColoredString(mString: String, colorId: Int): Spannable {
        val spannable: Spannable = SpannableString(mString)
        spannable.setSpan(
            ForegroundColorSpan(colorId), 0, spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    override fun getItemCount(): Int {
        // The count includes the progress placeholder while one is present.
        return transferList.size
    }

    class ProgressViewHolder(
        itemView: View
    ) :
        RecyclerView.ViewHolder(itemView)

    /**
     * Views are looked up once per holder. The casts throw if the layout's views with these ids
     * are not TextViews.
     */
    class StripeViewHolder(
        itemView: View
    ) :
        RecyclerView.ViewHolder(itemView) {
        val tvJobId: TextView
        val tvTimeAndType: TextView
        val tvAmount: TextView
        val tvJobStatus: TextView
        val tvReason: TextView

        init {
            tvJobId = itemView.findViewById<View>(R.id.tvJobId) as TextView
            tvTimeAndType = itemView.findViewById<View>(R.id.tvTimeAndType) as TextView
            tvAmount = itemView.findViewById<View>(R.id.tvAmount) as TextView
            tvJobStatus = itemView.findViewById<View>(R.id.tvJobStatus) as TextView
            tvReason = itemView.findViewById<View>(R.id.tvReason) as TextView
        }
    }

    fun setMore() {
        // This re-arms showLoading. Call it after a page loads if more pages remain.
        this.isMoreLoading = true
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    /**
     * This runs after the property initializers, so the empty list created for transferList is
     * replaced by the caller's list.
     */
    init {
        this.transferList = transferList
        this.activity = activity
        this.onLoadMoreListener = onLoadMoreListener
        this.isPayout = isPayout
    }
}
