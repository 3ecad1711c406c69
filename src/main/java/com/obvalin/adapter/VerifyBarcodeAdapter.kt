/*
 * Shows a list of barcode check results, one row per Datum, with its display name, a verified or
 * not-verified label and a tick or cross icon. The row layout is inflated once per ViewHolder,
 * which looks up its four views a single time. Binding then only fills those views from the list
 * entry at the given position. The list passed to the constructor is read directly and never
 * copied, so changes to it only appear after the owner notifies the adapter.
 */
package com.obvalin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obvalin.R
import com.obvalin.model.verifybarcode.Datum

import java.util.ArrayList

class VerifyBarcodeAdapter(private val context: Context, private val mArrayList: ArrayList<Datum>) :
        RecyclerView.Adapter<VerifyBarcodeAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvCustomFieldValue: TextView = view.findViewById(R.id.tvCustomFieldValue)
        val verifyTV: TextView = view.findViewById(R.id.verifyTV)
        val verifyIV: ImageView = view.findViewById(R.id.verifyIV)
        val vSeparator: View = view.findViewById(R.id.vSeparator)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.list_item_verify_barcode, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * The same isVerified test picks both the label text and the icon, so the two always agree:
     * any value above zero counts as verified, and zero or a negative value counts as not
     * verified.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        viewHolder.tvCustomFieldValue.text = mArrayList[position].displayName
        viewHolder.verifyTV.text =
                context.getString(if (mArrayList[position].isVerified > 0) R.string.verified else R.string.not_verified)
        viewHolder.verifyIV.setImageResource(if (mArrayList[position].isVerified > 0) R.drawable.ic_barcode_tick else R.drawable.ic_barcode_cross)
        // The separator is hidden only under the last row, so rows are divided but the list has no
        // trailing line; with 3 items, position 2 gets GONE and positions 0 and 1 get VISIBLE.
        viewHolder.vSeparator.visibility = if (mArrayList.size - 1 == position) View.GONE else View.VISIBLE

    }

    override fun getItemCount(): Int {
        return mArrayList.size
    }
}
