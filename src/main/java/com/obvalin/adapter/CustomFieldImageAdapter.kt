/*
 * Shows a horizontal row of image thumbnails for one custom field, each loaded with Glide into a
 * view holder. The host screen is reached through CustomViewListener, which must also be an
 * Activity. The listener's current task decides, on every bind, whether the delete control is
 * shown and wired. Tapping a thumbnail opens AddImagesDialog over the whole list, starting at that
 * image. Tapping delete either warns by snackbar while the image's event is still running, or asks
 * for confirmation and then hands the field and position back to the listener to delete.
 */
package com.obvalin.adapter

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.obvalin.R
import com.obvalin.activities.EditTaskActivity
import com.obvalin.appdata.Constants
import com.obvalin.dialog.AddImagesDialog
import com.obvalin.dialog.OptionsDialog
import com.obvalin.listener.CustomViewListener
import com.obvalin.model.CustomField
import com.obvalin.model.ImageListItem
import com.obvalin.model.Task
import com.obvalin.utility.Log
import com.obvalin.utility.Utils

import java.util.ArrayList

/**
 * Adapter used for displaying image snapshot
 */
class CustomFieldImageAdapter(private val customViewListener: CustomViewListener, private val imagesList: ArrayList<ImageListItem>, private val customField: CustomField) : androidx.recyclerview.widget.RecyclerView.Adapter<CustomFieldImageAdapter.ViewHolder>() {
    private val TAG = CustomFieldImageAdapter::class.java.name
    /**
     * The listener is cast to Activity here, so constructing the adapter with a listener that is
     * not an Activity throws ClassCastException.
     */
    private val activity: Activity = customViewListener as Activity
    /**
     * Read once at construction, so later changes to the listener's currentTask are not seen; a
     * null here makes onBindViewHolder fail at the !! below.
     */
    private val task: Task? = customViewListener.currentTask
    private var isEditTask = false

    init {
        // Only an EditTaskActivity host sets the flag, which is then passed to every isEditable
        // check.
        if (customViewListener is EditTaskActivity) {
            this.isEditTask = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.horizontal_scroll_image_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val image = imagesList[position]
        // viewImages builds its list through the same Utils.assign call, so the dialog shows the
        // same source as the thumbnail.
        val imageUrl = Utils.assign(image.imageUrl, image.serverUrl)
        // Only UPLOADING shows the progress overlay; other non-idle events show no overlay but
        // still block deletion in checkDeleteStatus.
        holder.rlProgressBar.visibility = if (image.event == Constants.ActionEvent.UPLOADING) View.VISIBLE else View.GONE
        Glide.with(activity).asBitmap().load(imageUrl).apply(RequestOptions().centerCrop().fitCenter().placeholder(R.mipmap.image_placeholder)).into(holder.imgSnapshot)
        holder.imgSnapshot.setOnClickListener { viewImages(position) }
        if (task!!.isEditable(customField, isEditTask))
            holder.llDeleteImage.setOnClickListener { checkDeleteStatus(position) }
        holder.llDeleteImage.visibility = if (task.isEditable(customField, isEditTask)) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int {
        return imagesList.size
    }

    inner class ViewHolder(snapshotView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(snapshotView) {
        val imgSnapshot: ImageView = snapshotView.findViewById<View>(R.id.imgSnapshot) as ImageView
        val rlProgressBar: RelativeLayout = snapshotView.findViewById<View>(R.id.rlProgress) as RelativeLayout
        val llDeleteImage: LinearLayout = snapshotView.findViewById<View>(R.id.llDeleteImage) as LinearLayout
    }

    /**
     * Images and captions are filled in one pass, so index i in both lists refers to the same
     * item, and position opens the dialog at the tapped image.
     */
    private fun viewImages(position: Int) {
        val images = ArrayList<String>()
        val captions = ArrayList<String>()
        for (image in imagesList) {
            images.add(Utils.assign(image.imageUrl, image.serverUrl))
            captions.add(image.caption)
        }
        val imageDialog = AddImagesDialog.Builder(activity)
                .images(images)
                .caption(captions)
                .title("Images")
        imageDialog.position(position).build().show()
    }

    private fun checkDeleteStatus(position: Int) {
        val image = imagesList[position]
        if (!image.event.isIdle) {
            // For example, an event message of "Uploading..." gives "Please wait: Uploading is in
            // progress...", because the dots are stripped before the suffix is added.
            val message = "Please wait: " + image.event.getMessage(activity).replace("...", "") + " is in progress..."
            Utils.snackBar(activity, message, activity.window.decorView, 2)
        } else {
            val removeImageDialog = OptionsDialog.Builder(activity)
                    .message(R.string.delete_this_image_text)
                    .listener(object : OptionsDialog.Listener {
                        override fun performPositiveAction(purpose: Int, backpack: Bundle?) {
                            // The field is set before the index is passed, so the listener knows
                            // which custom field's image list the position refers to.
                            customViewListener.setCustomFieldPosition(customField)
                            customViewListener.deleteCustomFieldImage(position)
                            Log.e(TAG, "Position :: $position")
                        }

                        // Cancelling leaves the image and list untouched.
                        override fun performNegativeAction(purpose: Int, backpack: Bundle?) {
                        }
                    }).build()
            removeImageDialog.show()
        }
    }
}
