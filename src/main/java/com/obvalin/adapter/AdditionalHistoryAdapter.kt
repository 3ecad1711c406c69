/*
 * Lists key/value rows of additional information, formatting each value by its numeric type. Type
 * 2 becomes a rupee amount, type 1 becomes a status label, and any other type is shown as given.
 * The context is captured when a holder is created, and getValue relies on it during binding.
 */
package com.obvalin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.obvalin.R
import com.obvalin.appdata.Constants
import com.obvalin.databinding.LayoutAddtionalInfoBinding
import com.obvalin.utility.Utils

class AdditionalHistoryAdapter(private val arrayList: ArrayList<AdditionalResponseModel.Datum>?) :
    RecyclerView.Adapter<AdditionalHistoryAdapter.ViewHolder>() {
    /**
     * Set in onCreateViewHolder. Binding always follows creation, so getValue sees a non-null
     * context.
     */
    private var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_addtional_info, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val additionalInfoBinding: LayoutAddtionalInfoBinding = holder.additionalInfoBinding!!
        additionalInfoBinding.tvText.text = arrayList!![position].key
        holder.additionalInfoBinding.tvTextValue.text = getValue(position)
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows, so the non-null assertions in binding are never reached
        // for it.
        return arrayList?.size ?: 0
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        val additionalInfoBinding: LayoutAddtionalInfoBinding? =
            DataBindingUtil.bind(itemView)

    }

    private fun getValue(position: Int): String {
        val type: Int? = arrayList!![position].type
        var value: String? = arrayList[position].value
        // The value is parsed as a Double and money-formatted into rupees_value_format, so "1500"
        // passes through Utils.getMoneyDecimalFormat before insertion. A non-numeric value makes
        // Double.valueOf throw.
        if (type != null && type == 2) {
            value = context!!.getString(
                R.string.rupees_value_format,
                Utils.getMoneyDecimalFormat()
                    .format(java.lang.Double.valueOf(value!!))
            )
        } else if (type != null && type == 1) {
            // The raw value is looked up through getStatusByValue, and its statusType text
            // replaces it.
            val statusType: Constants.StatusType = Constants.StatusType.getStatusByValue(value)
            value = statusType.statusType
        }

        // A null value with any type other than 2 or 1 fails this assertion.
        return value!!
    }

    companion object {
        private val TAG: String = AdditionalHistoryAdapter::class.java.getSimpleName()
    }
}
