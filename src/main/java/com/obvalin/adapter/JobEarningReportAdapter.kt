package com.obvalin.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.databinding.LayoutJobEarningReportItemBinding
import com.obvalin.model.JobEarningsReport

/**
 * The lines of one task's earning or price breakdown, each a label and its value.
 */
class JobEarningReportAdapter(private val activity: Activity, private val formulaFields: ArrayList<JobEarningsReport.FormulaField>) :
    RecyclerView.Adapter<JobEarningReportAdapter.ViewHolder>() {

    class ViewHolder(val binding: LayoutJobEarningReportItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutJobEarningReportItemBinding.inflate(LayoutInflater.from(activity), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.tvLabel.text = formulaFields[position].label
        holder.binding.tvValue.text = formulaFields[position].value
    }

    override fun getItemCount() = formulaFields.size
}
