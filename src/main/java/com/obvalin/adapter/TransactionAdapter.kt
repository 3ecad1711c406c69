/*
 * Renders wallet transactions as rows showing a reference id, a signed amount, optional
 * description and remarks, a wallet type label, and the date and time. Each bind reads one
 * Transaction and picks texts, colors and the arrow icon from its walletType and transactionType.
 * It also shifts the creation time into the configured time zone before formatting. isViewAll
 * decides whether every row or only the first five are shown.
 */
package com.obvalin.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.R
import com.obvalin.appdata.Dependencies
import com.obvalin.model.FleetInfo
import com.obvalin.model.Transaction
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Utils

class TransactionAdapter(
    private val mContext: Context,
    private val transactionList: ArrayList<Transaction>,
    var isViewAll: Boolean
) : RecyclerView.Adapter<TransactionAdapter.ViewHolder>() {

    /**
     * Scratch text reused within one bind: first the reference id, then the signed amount.
     */
    private var mString: String? = null
    /**
     * Read once when the adapter is built; getWalletType uses it for the fallback label.
     */
    var fleetInfo: FleetInfo? = Dependencies.getFleetInfo(mContext)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_transaction, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Without isViewAll the list is capped as a preview: 8 transactions give 5 rows, while 3
        // give 3.
        return if (isViewAll) {
            transactionList.size
        } else
            if (transactionList.size > 5) 5 else transactionList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        val position = holder.adapterPosition
        val transaction = transactionList[position]
        // A null or empty reference id shows the n_a string instead.
        mString = if (transaction.referenceId != null && transaction.referenceId.length != 0) {
            transaction.referenceId.toString()
        } else {
            mContext.getString(R.string.n_a)
        }

        if (transaction.walletType == 4) {
            holder.tvOrderId.visibility = View.VISIBLE
            holder.tvWalletValue.setTextColor(ContextCompat.getColor(mContext, R.color.text_color))
        } else {
            holder.tvOrderId.visibility = View.VISIBLE
            holder.tvWalletValue.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_70))
        }
        holder.tvOrderId.text = mString

        if (transaction.description != null && transaction.description.length != 0) {
            holder.tvDescriptionValue.visibility = View.VISIBLE
            holder.tvDescriptionValue.text = mContext.getString(R.string.description) + ": " + transaction.description
            // The text built above starts with the label, so setColorString finds it at index 0
            // and colors only that prefix.
            setColorString(holder.tvDescriptionValue, mContext.getString(R.string.description) + ":", mContext.getColor(R.color.accent))
        } else {
            holder.tvDescriptionValue.visibility = View.GONE
        }

        if (transaction.remarks != null && transaction.remarks.length != 0) {
            holder.tvRemarksValue.text = mContext.getString(R.string.remark) + ": " + transaction.remarks
            holder.tvRemarksValue.visibility = View.VISIBLE
            setColorString(holder.tvRemarksValue, mContext.getString(R.string.remark) + ":", mContext.getColor(R.color.accent))
        } else {
            holder.tvRemarksValue.visibility = View.GONE
        }

        // walletType 0 hides the label; any other value goes through getWalletType.
        if (transaction.walletType != 0) {
            holder.tvWalletType.text = getWalletType(transaction.walletType)
            holder.tvWalletType.visibility = View.VISIBLE
        } else {
            holder.tvWalletType.visibility = View.GONE
        }

        // transactionType 1 is treated as a debit and gets a minus sign; any other value counts as
        // a credit with a plus sign.
        mString = if (transaction.transactionType == 1) {
            "-"
        } else {
            "+"
        }

        if (transaction.transactionType == 1) {
            holder.tvWalletValue.setTextColor(mContext.getColor(R.color.color_debit))
            holder.ivTransactionArrow.setImageResource(R.drawable.ic_debit_arrow)
        } else {
            holder.tvWalletValue.setTextColor(mContext.getColor(R.color.color_credit))
            holder.ivTransactionArrow.setImageResource(R.drawable.ic_credit_arrow)
        }

        // A debit, for example, ends up as the minus sign, a space, and the amount passed through
        // convertToTwoDecimal with the current locale.
        mString += " " + Utils.convertToTwoDecimal(transaction.amount, Dependencies.getLocale(mContext))
        holder.tvWalletValue.text = mString

        // The creation time is shifted by the configured offset in minutes, and both the date and
        // time texts are formatted from this one result.
        val cal = DateUtils.getInstance().convertTimeIntoTimezone(
            transaction.creationDatetime,
            Dependencies.getTimeZoneInMinutes(), mContext
        )
        holder.tvDate.text = DateUtils.getInstance().getFormattedDate(cal, "dd MMM", Dependencies.getLocale(mContext))
        holder.tvTime.text = DateUtils.getInstance().getFormattedDate(cal, "hh:mm aa", Dependencies.getLocale(mContext))
    }

    /**
     * Colors the first occurrence of colorText in the view's current text. The caller must already
     * have set text containing colorText, because a missing match gives index -1 and setSpan
     * throws on it.
     */
    private fun setColorString(textView: TextView, colorText: String, color: Int) {
        val text = textView.text.toString()
        val str = SpannableString(text)
        val index = text.indexOf(colorText)
        str.setSpan(ForegroundColorSpan(color), index, colorText.length + index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = str
    }

    fun refreshAdapterDataSet(transactionList : ArrayList<Transaction>) {
        this.transactionList.clear()
        this.transactionList.addAll(transactionList)
        this.notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvWalletValue: TextView = itemView.findViewById(R.id.tvWalletValue)
        val tvOrderId: TextView = itemView.findViewById(R.id.tvOrderId)
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val tvDescriptionValue: TextView = itemView.findViewById(R.id.tvDescriptionValue)
        val tvRemarksValue: TextView = itemView.findViewById(R.id.tvRemarksValue)
        val ivTransactionArrow: ImageView = itemView.findViewById(R.id.ivTransactionArrow)
        val tvWalletType: TextView = itemView.findViewById(R.id.tvWalletType)
    }

    /**
     * Maps walletType 2 to 5 to fixed labels. Any other value falls back to collection when the
     * fleet's deduct_money_from_wallet is 0 and to wallet otherwise; wallet is also used when no
     * fleet info is loaded.
     */
    private fun getWalletType(walletType: Int): String {
        return when (walletType) {
            2 -> {
                mContext.getString(R.string.earning)
            }
            3 -> {
                mContext.getString(R.string.incentives)
            }
            4 -> {
                mContext.getString(R.string.hourly_earning)
            }
            5 -> {
                mContext.getString(R.string.agent_meals)
            } else -> {
                if (fleetInfo != null) {
                    if (fleetInfo!!.deduct_money_from_wallet == 0) {
                        mContext.getString(R.string.collection)
                    } else {
                        mContext.getString(R.string.wallet)
                    }
                } else {
                    mContext.getString(R.string.wallet)
                }
            }
        }
    }
}
