/*
 * Lists payment methods as selectable cards with a radio button, keeping one selected position
 * that starts at 0. A tap records the new position and rebinds the old and new rows. Binding the
 * selected row highlights it and, when the host is an AgentRechargeActivity, reports that method's
 * payment_id to it, so the activity learns the choice through binding rather than through the
 * click itself. Every other row is bound in its unselected look.
 */
package com.obvalin.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.obvalin.R
import com.obvalin.activities.AgentRechargeActivity
import com.obvalin.model.RechargeWallet

class RechargeWalletAdapter(
    private val activity: Activity,
    private var paymentMethods: Array<out RechargeWallet?>
) : RecyclerView.Adapter<RechargeWalletAdapter.ViewHolder>() {

    /**
     * Index of the highlighted row; it starts on the first row, so a method is preselected as soon
     * as that row binds.
     */
    private var selectedPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_wallet_payment_method, parent, false)
        return ViewHolder(view)
    }

    /**
     * Runs on every bind of the selected row, so the activity can receive the same payment id more
     * than once, for example after the row scrolls back into view.
     */
    private fun selectItem(holder: ViewHolder, position: Int, paymentId: Int) {
        holder.clBank.setBackgroundResource(R.drawable.bg_add_money_selected)
        holder.ivRadioDutch.isChecked = true
        if (activity is AgentRechargeActivity)
            (activity as AgentRechargeActivity).paymentMethodSelected(true, paymentId)
    }

    private fun deselectItem(holder: ViewHolder) {
        holder.clBank.setBackgroundResource(R.drawable.bg_add_money_unselected)
        holder.ivRadioDutch.isChecked = false
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val wallet = paymentMethods[position]
        if (position == selectedPosition)
            selectItem(holder, position, wallet!!.payment_id)
        else
            deselectItem(holder)

        holder.clBank.setOnClickListener {
            // A row without a payment method cannot become the selected one.
            if (wallet == null) return@setOnClickListener
            // Rebinding both rows moves the highlight: tapping row 3 while row 0 is selected
            // redraws 0 as unselected and 3 as selected, which reports row 3's payment id.
            val previousPosition = selectedPosition
            selectedPosition = position
            notifyItemChanged(previousPosition)
            notifyItemChanged(selectedPosition)
        }

        // A null entry binds with a null logo model and a null title.
        Glide.with(activity).load(wallet?.logo).into(holder.ivBank)
        holder.tvHead.text = wallet?.name
    }

    override fun getItemCount(): Int {
        return paymentMethods.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val clBank: ConstraintLayout = itemView.findViewById(R.id.clBank)
        val ivBank: AppCompatImageView = itemView.findViewById(R.id.ivBank)
        val tvHead: TextView = itemView.findViewById(R.id.tvHead)
        val tvSubHead: TextView = itemView.findViewById(R.id.tvSubHead)
        val ivRadioDutch: RadioButton = itemView.findViewById(R.id.ivRadioDutch)
    }
}
