package com.obvalin.utility.placeapi

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.databinding.ItemPlaceSearchBinding
import com.obvalin.utility.placeapi.model.Predictions

/**
 * The places found for the search text; a tap hands the place to the listener.
 */
class PlaceSearchAdapter(private val listener: OnItemListener, private var predictions: ArrayList<Predictions>?) :
        RecyclerView.Adapter<PlaceSearchAdapter.ViewHolder>() {

    interface OnItemListener {
        fun onAddressSelected(prediction: Predictions)
    }

    class ViewHolder(val binding: ItemPlaceSearchBinding) : RecyclerView.ViewHolder(binding.root)

    fun refreshAdapterDataSet(predictions: ArrayList<Predictions>?) {
        this.predictions = predictions
        notifyDataSetChanged()
    }

    override fun getItemCount() = predictions?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemPlaceSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val prediction = predictions!![position]
        holder.binding.tvAddressDescription.text = listOf(prediction.name, prediction.address).filter { it.isNotEmpty() }.joinToString(", ")
        holder.binding.llPlaceParent.setOnClickListener { listener.onAddressSelected(prediction) }
    }
}
