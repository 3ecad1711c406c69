/*
 * Maps each CustomField's data_type string to an integer view type and builds the matching custom
 * field view, handing each view the shared CustomViewListener. getItemViewType and
 * onCreateViewHolder must agree on the numbers; for example, "Checklist" (12) and "Table" (13)
 * both get a CustomFieldCheckList. Binding reads the field at the holder's position but sets
 * nothing on the view. The list is emptied by clearAllItems or swapped by updateAdapter, each
 * followed by a full notifyDataSetChanged.
 */
package com.obvalin.adapter

import android.view.View
import android.view.ViewGroup
import com.obvalin.customview.CustomFieldAudioView
import com.obvalin.customview.CustomFieldCalendarView
import com.obvalin.customview.CustomFieldCheckBox
import com.obvalin.customview.CustomFieldCheckList
import com.obvalin.customview.CustomFieldDocumentView
import com.obvalin.customview.CustomFieldDropDownView
import com.obvalin.customview.CustomFieldImageView
import com.obvalin.customview.CustomFieldVerifyBarcodeView
import com.obvalin.listener.CustomViewListener
import com.obvalin.model.CustomField
import java.util.ArrayList

class ConditionalItemAdapter(private val customViewListener: CustomViewListener, private var fieldList: ArrayList<CustomField>) : androidx.recyclerview.widget.RecyclerView.Adapter<ConditionalItemAdapter.CustomItemHolder>() {
    fun clearAllItems() {
        this.fieldList.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomItemHolder {
        // This is the fallback for any type the when does not match, including the -1 returned for
        // an unknown data_type.
        var customView: View = CustomFieldVerifyBarcodeView(customViewListener).itemView
        when (viewType) {
            // Number, Text, Telephone, Email, URL, Barcode and BarcodeVerification all share the
            // verify-barcode view.
            0, 1, 6, 7, 8, 17, 20 -> customView = CustomFieldVerifyBarcodeView(customViewListener).itemView
            2 -> customView = CustomFieldImageView(customViewListener).itemView
            // All date and date-time variants share the calendar view.
            3, 9, 10, 11, 14, 15, 16 -> customView = CustomFieldCalendarView(customViewListener).itemView
            4 -> customView = CustomFieldDropDownView(customViewListener).itemView
            5 -> customView = CustomFieldCheckBox(customViewListener).itemView
            12, 13 -> customView = CustomFieldCheckList(customViewListener).itemView
            18 -> customView = CustomFieldAudioView(customViewListener).itemView
            19 -> customView = CustomFieldDocumentView(customViewListener).itemView
        }
        return CustomItemHolder(customView)
    }

    override fun onBindViewHolder(customItemHolder: CustomItemHolder, position: Int) {
        // The field is read by the holder's adapterPosition, not by the position argument.
        val customField = this.fieldList[customItemHolder.adapterPosition]
    }


    override fun getItemViewType(position: Int): Int {
        // The returned numbers are the keys onCreateViewHolder switches on, so adding a data type
        // needs a branch in both methods.
        when (this.fieldList[position].data_type) {
            "Number" -> return 0
            "Text" -> return 1
            "Image" -> return 2
            "Date" -> return 3
            "Dropdown" -> return 4
            "Checkbox" -> return 5
            "Telephone" -> return 6
            "Email" -> return 7
            "URL" -> return 8
            "Date-Future" -> return 9
            "Date-Past" -> return 10
            "Date-Today" -> return 11
            "Checklist" -> return 12
            "Table" -> return 13
            "Date-Time" -> return 14
            "Datetime-Future" -> return 15
            "Datetime-Past" -> return 16
            "Barcode" -> return 17
            "Audio" -> return 18
            "Document" -> return 19
            "BarcodeVerification" -> return 20
            else -> return -1
        }
    }

    override fun getItemCount(): Int {
        return this.fieldList.size
    }

    fun updateAdapter(items: ArrayList<CustomField>) {
        // The old list is emptied and the caller's list is then used directly, not copied, so
        // later changes to it show up in the adapter.
        this.fieldList.clear()
        this.fieldList = items
        notifyDataSetChanged()
    }

    /**
     * The holder keeps no view references; each custom view is only reached through its itemView.
     */
    inner class CustomItemHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView)
}
