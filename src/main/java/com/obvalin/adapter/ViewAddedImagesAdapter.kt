/*
 * Pages through a set of images in a ViewPager, one zoomable TouchImageView per page with an
 * optional caption and a status text. Each entry in imagesList is loaded with Glide, either from a
 * URL or from a local file path. The status text shows a loading message until the bitmap arrives
 * and is replaced by an error message if there is no path or the load fails. Pages are created in
 * instantiateItem, added to the container and returned as their own key object; destroyItem
 * removes them again. Every page is rebuilt whenever the data set changes.
 */
package com.obvalin.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.obvalin.R
import com.obvalin.appdata.Restring
import com.obvalin.plugin.TouchImageView
import com.obvalin.utility.Utils

import java.io.File
import java.util.ArrayList

class ViewAddedImagesAdapter(
    private val activity: Activity,
    private val imagesList: ArrayList<String>,
    private val caption: ArrayList<String>?
) : PagerAdapter() {

    /**
     * The inflater comes from the activity, so page layouts inflate with the activity's theme.
     */
    private val layoutInflater: LayoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = layoutInflater.inflate(R.layout.list_item_custom_field_image, container, false)
        val mImageLink = imagesList[position]
        val imgSnapshot: TouchImageView = itemView.findViewById(R.id.imgSnapshot)
        val tvInformation: TextView = itemView.findViewById(R.id.tvInformation)
        val tvCaption: TextView = itemView.findViewById(R.id.tvCaptions)
        // Captions are read at the same index as images, so a non-null caption list must be at
        // least as long as imagesList. An empty caption leaves the caption view as the layout
        // defines it, and tapping the image does nothing.
        caption?.let {
            if (it[position].isNotEmpty()) {
                tvCaption.visibility = View.VISIBLE
                tvCaption.text = it[position]
                // Tapping the image toggles the caption, so it can be hidden to show the whole
                // picture.
                imgSnapshot.setOnClickListener {
                    tvCaption.visibility = if (tvCaption.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                }
            }
        }

        tvInformation.visibility = View.VISIBLE
        tvInformation.text = Restring.getString(activity, R.string.loading_text)
        if (Utils.isEmpty(mImageLink)) {
            tvInformation.text = Restring.getString(activity, R.string.could_not_load_image)
        } else if (mImageLink.startsWith("https://") || mImageLink.startsWith("http://")) {
            try {
                Glide.with(activity).asBitmap().load(mImageLink)
                    .apply(RequestOptions().centerCrop().fitCenter().placeholder(R.mipmap.image_placeholder))
                    .into(object : BitmapImageViewTarget(imgSnapshot) {
                        // Overriding setResource sets the bitmap only when it is not null and then
                        // hides the status text; with a null bitmap the placeholder and loading
                        // message stay.
                        override fun setResource(resource: Bitmap?) {
                            if (resource != null) {
                                imgSnapshot.setImageBitmap(resource)
                                tvInformation.visibility = View.GONE
                            }
                        }

                        // On failure the loading message is replaced by the error message and
                        // stays visible over the image area.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            tvInformation.text = Restring.getString(activity, R.string.could_not_load_image)
                        }
                    })
            } catch (e: Exception) {
                imgSnapshot.visibility = View.VISIBLE
            }

        } else {
            try {
                Glide.with(activity).asBitmap().load(File(mImageLink))
                    .apply(RequestOptions().centerCrop().fitCenter().placeholder(R.mipmap.image_placeholder))
                    .into(object : BitmapImageViewTarget(imgSnapshot) {
                        override fun setResource(resource: Bitmap?) {
                            if (resource != null) {
                                imgSnapshot.setImageBitmap(resource)
                                tvInformation.visibility = View.GONE
                            }
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            tvInformation.text = Restring.getString(activity, R.string.could_not_load_image)
                        }
                    })
            } catch (e: Exception) {
                imgSnapshot.visibility = View.VISIBLE
            }
        }
        // The pager requires instantiateItem to attach the page itself. The returned view is the
        // key that isViewFromObject compares by identity and that destroyItem later removes.
        container.addView(itemView)
        return itemView
    }

    override fun getCount(): Int {
        return imagesList.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return `object` === view
    }

    /**
     * POSITION_NONE marks every page as stale, so notifyDataSetChanged destroys and rebuilds all
     * visible pages instead of keeping old ones.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
