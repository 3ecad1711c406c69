/*
 * Shows reference image URLs as thumbnails and opens a viewer on tap. Each bind loads the URL
 * through Glide with a placeholder, and a click passes the whole list plus the tapped index to an
 * AddImagesDialog.
 */
package com.obvalin.adapter

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.obvalin.R
import com.obvalin.dialog.AddImagesDialog

class ReferenceImagesAdapter(private val activity: Activity, private val imagesList: ArrayList<String>) : RecyclerView.Adapter<ReferenceImagesAdapter.ViewHolder>() {

    /**
     * Half the display width in pixels, taken once at construction: a 1080-pixel-wide screen gives
     * 540.
     */
    private val SQUARE_EDGE: Int
    private lateinit var context: Context

    init {
        val metrics = DisplayMetrics()
        val windowManager = activity.windowManager
        windowManager.defaultDisplay.getMetrics(metrics)
        SQUARE_EDGE = (metrics.widthPixels / 2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Taken from the parent each time a holder is created, so it is set only after the first
        // holder exists.
        context = parent.getContext()
        val itemView: View =
            LayoutInflater.from(context).inflate(R.layout.refrence_image_item, parent, false)

        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Loads the URL as a bitmap, with the placeholder shown while it loads.
        Glide.with(activity).asBitmap().load(imagesList[position]).apply(
            RequestOptions()
                .centerCrop()
                .fitCenter()
                .placeholder(R.mipmap.image_placeholder)
        ).into(viewHolder.imgSnapshot)

        // The index is captured at bind time, so it is the position this row held when it was last
        // bound.
        viewHolder.imgSnapshot.setOnClickListener { viewImages(position) }
    }

    override fun getItemCount(): Int {
        return imagesList.size
    }

    inner class ViewHolder(snapshotView: View) : RecyclerView.ViewHolder(snapshotView) {
        val imgSnapshot: ImageView = snapshotView.findViewById(R.id.imgSnapshot)
    }

    private fun viewImages(position: Int) {
        // The dialog receives the whole list and the tapped index, under a fixed title.
        val dialog = AddImagesDialog.Builder(activity)
            .images(imagesList)
            .title("Images")
            .position(position)
            .build()
        dialog.show()
    }
}
