/*
 * Shows a paged payout history in a RecyclerView, drawing data rows from item_stripe and a
 * trailing spinner row from item_progress_stripe. The caller owns the list: updateHistory swaps it
 * in whole, showLoading appends a placeholder item marked with the progress type and asks the
 * OnLoadMoreListener for the next page, and removeLoading drops that placeholder once the page
 * arrives. The isMoreLoading flag lets showLoading run once until setMore is called, so each page
 * is requested a single time. Each data row picks its status label and colour from the item's
 * status code.
 */
package com.obvalin.adapter

import android.annotation.SuppressLint
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.obvalin.R
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.model.payoutModel.TransactionHistoryItem
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Utils

/**
 * Constructor arguments are copied into the private fields in init; a null activity leaves the
 * lateinit activity unset, so binding a data row would then throw
 * UninitializedPropertyAccessException.
 */
class PayoutHistoryAdapter(onLoadMoreListener: OnLoadMoreListener, activity: FragmentActivity?, transferList: ArrayList<TransactionHistoryItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    private var transferList = ArrayList<TransactionHistoryItem>()
    private lateinit var activity: FragmentActivity
    private lateinit var onLoadMoreListener: OnLoadMoreListener
    /**
     * DATA and PROGRESS are compared with an item's itemType, while SUCCESS and ACCEPTED are
     * compared with its status field.
     */
    private val DATA = 0
    private val ACCEPTED = 2
    private val SUCCESS = 1
    private val PROGRESS = 1
    /**
     * True means the next showLoading call may append a loading row and request a page;
     * showLoading clears it and setMore sets it again.
     */
    private var isMoreLoading = true

    init {
        this.transferList = transferList
        if (activity != null) this.activity = activity
        this.onLoadMoreListener = onLoadMoreListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mViewHolder: RecyclerView.ViewHolder
        // Only type 0 gets a payout row; any other type, including the PROGRESS value, gets the
        // progress row.
        if (viewType == DATA) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_stripe, parent, false)
            mViewHolder = PayoutViewHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_progress_stripe, parent, false)
            mViewHolder = ProgressViewHolder(v)
        }
        return mViewHolder
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateHistory(transferList: ArrayList<TransactionHistoryItem>) {
        // Keeps the caller's list itself, so later showLoading and removeLoading edits change that
        // same list.
        this.transferList = transferList
        notifyDataSetChanged()
    }

    class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}

    fun showLoading() {
        if (isMoreLoading) {
            isMoreLoading = false
            // The insert is posted to this thread's looper instead of running inline, so it
            // happens after the current call returns; the listener is called only once the row is
            // in place.
            Handler().post {
                transferList.add(transferList.size, TransactionHistoryItem())
                transferList[transferList.size - 1].itemType = PROGRESS
                notifyItemInserted(transferList.size - 1)
                onLoadMoreListener.onLoadMore()
            }
        }
    }

    fun removeLoading() {
        // Removes only a trailing placeholder, so calling it twice or on an empty list does
        // nothing.
        if (transferList.size > 0 && transferList[transferList.size - 1].itemType == PROGRESS) {
            transferList.removeAt(transferList.size - 1)
            // After removeAt the size equals the removed index: with 11 items, index 10 is removed
            // and 10 is notified.
            notifyItemRemoved(transferList.size)
        }
    }

    /**
     * Wraps the whole text in one foreground-colour span; colorId is used directly as a colour
     * value, not as a resource id.
     */
    fun getColoredString(mString: String, colorId: Int): Spannable {
        val spannable: Spannable = SpannableString(mString)
        spannable.setSpan(ForegroundColorSpan(colorId), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PayoutViewHolder) {
            val mViewHolder = holder
             // Hidden first because holders are reused; only the failure branch shows it again.
             mViewHolder.tvReason.visibility = View.GONE
            val list = transferList[position]
            mViewHolder.tvJobId.text = "#${list.jobId}"
            mViewHolder.tvAmount.text =
                Restring.getString(activity, R.string.amount) + " : " + Utils.convertToTwoDecimal(list.amount.toString())

            // The creation time is shifted by the configured time-zone offset in minutes, then
            // formatted with the configured pattern and locale.
            val dateString = DateUtils.getInstance().getFormattedDate(
                DateUtils.getInstance().convertTimeIntoTimezone(list.creationDatetime, Dependencies.getTimeZoneInMinutes(), activity),
                Dependencies.getDateAndTimeFormat(activity),
                Dependencies.getLocale(activity)
            )
            mViewHolder.tvTimeAndType.text = dateString

            // Status 1 shows success, 2 shows pending, and every other value, including 0, is
            // shown as failed.
            if (list.status == SUCCESS) {
                mViewHolder.tvJobStatus.text =
                    Restring.getString(activity, R.string.successful_text)
                mViewHolder.tvJobStatus.setBackgroundResource(R.color.snackbar_bg_color_success)
            } else if(list.status == ACCEPTED){
                mViewHolder.tvJobStatus.text = Restring.getString(activity, R.string.payout_pending)
                mViewHolder.tvJobStatus.setBackgroundResource(R.color.app_button_normal_color)
            }
            else {
                // A reason line appears only for failed rows that carry a non-empty status
                // message.
                if (!Utils.isEmpty(list.statusMessage)) {
                    mViewHolder.tvReason.visibility = View.VISIBLE
                    mViewHolder.tvReason.text = activity.getString(R.string.reason) + ": " + list.statusMessage
                }
                mViewHolder.tvJobStatus.text =
                    Restring.getString(activity, R.string.failed_text)
                mViewHolder.tvJobStatus.setBackgroundResource(R.color.snackbar_bg_color_error)
            }
        }
    }

    class PayoutViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val tvJobId: TextView = v.findViewById(R.id.tvJobId)
        val tvTimeAndType: TextView = v.findViewById(R.id.tvTimeAndType)
        val tvAmount: TextView = v.findViewById(R.id.tvAmount)
        val tvJobStatus: TextView = v.findViewById(R.id.tvJobStatus)
        val tvReason: TextView = v.findViewById(R.id.tvReason)
    }

    override fun getItemCount(): Int {
        return transferList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Each item carries its own type, so the loading placeholder and the data rows share one
        // list.
        return transferList[position].itemType
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    /**
     * Call after a page has loaded so the next showLoading goes through.
     */
    fun setMore() {
        isMoreLoading = true
    }

}
