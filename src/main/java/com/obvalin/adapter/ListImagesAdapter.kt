/*
 * Shows a list of image URIs as a scrolling strip, one image view per entry, loading each through
 * Glide as a bitmap. The list is kept by reference, so the item count follows its current size.
 */
package com.obvalin.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.obvalin.R

import java.util.ArrayList

class ListImagesAdapter(private val imagesList: ArrayList<Uri>) : RecyclerView.Adapter<ListImagesAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.listing_image_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Glide uses the row's own context, and loading into a reused view replaces any earlier
        // request for that view.
        Glide.with(viewHolder.itemView.context)
                .asBitmap()
                .load(imagesList[position])
                .into(viewHolder.imgSnapshot)
    }

    override fun getItemCount(): Int {
        return imagesList.size
    }


    inner class ViewHolder(private val snapshotView: View) : RecyclerView.ViewHolder(snapshotView) {
        val imgSnapshot: ImageView = snapshotView.findViewById<ImageView>(R.id.imgSnapshot)


    }
}
