/*
 * Shows tag incentives as rows, each with its plan name and amount. The adapter owns its list, and
 * refreshData replaces that list's contents in place before asking RecyclerView to rebind every
 * row.
 */
package com.obvalin.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.databinding.RecyclerItemTagIncentiveBinding
import com.obvalin.model.incentive.TagIncentive

class TagIncentiveHistoryAdapter(
    private val tagIncentiveList: ArrayList<TagIncentive>
) : RecyclerView.Adapter<TagIncentiveHistoryAdapter.TagIncentiveViewHolder>() {

    /**
     * Holds the binding from the latest onCreateViewHolder call. Each holder keeps its own
     * binding, and onBindViewHolder uses that one.
     */
    lateinit var binding: RecyclerItemTagIncentiveBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagIncentiveViewHolder {
        binding = RecyclerItemTagIncentiveBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return TagIncentiveViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return tagIncentiveList.size
    }

    override fun onBindViewHolder(holder: TagIncentiveViewHolder, position: Int) {
        val data = tagIncentiveList[position]
        holder.binding.textViewPlanName.text = "Plan Name: ${data.plan_name}"
        // The amount goes through toInt() before display, so the text has no decimal part.
        holder.binding.textViewIncentiveAmount.text = data.incentives_amount.toInt().toString()
    }

    fun refreshData(tagIncentiveList: ArrayList<TagIncentive>) {
        this.tagIncentiveList.clear()
        // Clear runs before addAll, so passing this adapter's own list instance would leave it
        // empty.
        this.tagIncentiveList.addAll(tagIncentiveList)
        notifyDataSetChanged()
    }

    inner class TagIncentiveViewHolder(var binding: RecyclerItemTagIncentiveBinding) : RecyclerView.ViewHolder(binding.root)
}
