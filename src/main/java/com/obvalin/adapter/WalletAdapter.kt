/*
 * Lists wallets in a RecyclerView, with each row showing a wallet's name and its balance as text.
 * The adapter works on the list passed to its constructor. refreshAdapterDataSet replaces that
 * list's contents in place and then redraws all rows.
 */
package com.obvalin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obvalin.R
import com.obvalin.model.Wallet

import java.util.ArrayList

class WalletAdapter(private val mContext: Context, private val walletList: ArrayList<Wallet>) : RecyclerView.Adapter<WalletAdapter.ViewHolder>() {

    private var mString: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_wallet, parent, false)
        return ViewHolder(view)

    }

    override fun getItemCount(): Int {
        return walletList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        // The row index is taken from holder.adapterPosition rather than the pos argument.
        val position = holder.adapterPosition

        val walletItem = walletList[position]
        holder.tvWalletBalanceLabel.text = walletItem.getWalletName()
        // The balance is shown through toString() with no number formatting.
        holder.tvWalletBalanceValue.text = walletItem.getWalletBalance().toString()
    }

    /**
     * The new items are copied into the adapter's own list instance, so a caller still holding the
     * constructor list sees the change. A null argument throws at the !! before
     * notifyDataSetChanged runs, but only after the list has already been cleared.
     */
    fun refreshAdapterDataSet(walletList: ArrayList<Wallet>?) {
        this.walletList.clear()
        this.walletList.addAll(walletList!!)
        notifyDataSetChanged()
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvWalletBalanceLabel: TextView = itemView.findViewById(R.id.tvWalletBalanceLabel)
        val tvWalletBalanceValue: TextView = itemView.findViewById(R.id.tvWalletBalanceValue)
    }
}
