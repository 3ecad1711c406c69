/*
 * Shows a list of Language entries as tappable rows for a settings screen and reports the chosen
 * one back to the hosting activity. The filtered list points at the same instance as the list
 * handed in, so binding and clicks read the same data. A tap logs a Firebase event with the shown
 * text, then passes the shown name and the language code to SettingsActivity.
 */
package com.obvalin.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obvalin.R
import com.obvalin.SettingsActivity
import com.obvalin.appdata.AppManager
import com.obvalin.model.multilingual.Language
import com.obvalin.utility.Utils

class LanguageAdapter(private val context: Context, private val mArrayList: ArrayList<Language>) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {
    private val mFilteredList: java.util.ArrayList<Language>
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.language_row, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        // Row text comes from Utils.assign, given the local name first and the name second.
        viewHolder.tvLanguage.text = Utils.assign(mFilteredList[i].localName, mFilteredList[i].name)
        viewHolder.llLanguageRow.setOnClickListener { v: View? ->
            val languageData: Language = mArrayList[viewHolder.adapterPosition]
            val bundle = Bundle()
            bundle.putString("language_selected", "" + viewHolder.tvLanguage.text)
            AppManager.getInstance().logFirebaseEvent("setting_select_language_selected", bundle)
            (context as SettingsActivity?)?.onLanguageSelected(viewHolder.tvLanguage.text.toString(), languageData.code)
        }
    }

    override fun getItemCount(): Int {
        return mFilteredList.size
    }

    interface LanguageSelected {
        fun onLanguageSelected(languageName: String?, languageCode: String?)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvLanguage: TextView
        val llLanguageRow: LinearLayout

        init {
            tvLanguage = view.findViewById(R.id.tvLanguage)
            llLanguageRow = view.findViewById(R.id.layout_language_row)
        }
    }

    init {
        mFilteredList = mArrayList
    }
}
