/*
 * Shows the images attached to one custom field as a row of rounded thumbnails, each with an
 * upload spinner and a delete button. Tapping a thumbnail opens AddImagesDialog over all the
 * images, starting at the tapped one. Tapping delete goes through checkDeleteStatus, which blocks
 * while an event is running and otherwise asks for confirmation before VerificationActivity
 * deletes the image with the field registered first.
 */
package com.obvalin.adapter

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.obvalin.R
import com.obvalin.activities.VerificationActivity
import com.obvalin.appdata.Constants
import com.obvalin.dialog.AddImagesDialog
import com.obvalin.dialog.OptionsDialog
import com.obvalin.model.CustomField
import com.obvalin.model.ImageListItem
import com.obvalin.utility.PicassoUtils
import com.obvalin.utility.Utils

@Suppress("MemberVisibilityCanBePrivate")
class SignupTemplateImageAdapter(
    private val activity: VerificationActivity,
    private val imagesList: ArrayList<ImageListItem>,
    private val customField: CustomField?) : RecyclerView.Adapter<SignupTemplateImageAdapter.ViewHolder>() {

    init {
        val display = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(display)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.horizontal_scroll_image_item, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = imagesList[position]
        val url = Utils.assign(item.imageUrl, item.serverUrl)
        // The spinner shows only while the event is the UPLOADING constant itself, checked by
        // identity.
        viewHolder.rlProgressBar.visibility = if (item.event === Constants.ActionEvent.UPLOADING) View.VISIBLE else View.GONE
        // Every URL is loaded as an image, with no extension check.
        PicassoUtils.loadRoundedImage(url, viewHolder.imgSnapshot)

        viewHolder.imgSnapshot.setOnClickListener { viewImages(position) }

        // Read-only fields hide the delete button, and editable or missing fields show it.
        if (customField != null && customField.isReadOnly) {
            viewHolder.llDeleteImage.visibility = View.GONE
        } else {
            viewHolder.llDeleteImage.visibility = View.VISIBLE
        }

        viewHolder.llDeleteImage.setOnClickListener { checkDeleteStatus(position) }
    }

    override fun getItemCount(): Int {
        return imagesList.size
    }

    /**
     * Builds the gallery from each item's imageUrl only, not the assigned url used for the
     * thumbnail; with three images, tapping the second opens the dialog at index 1.
     */
    private fun viewImages(position: Int) {
        val images = ArrayList<String>()
        for (imageListItem in imagesList) {
            images.add(imageListItem.imageUrl)
        }
        AddImagesDialog.Builder(activity).images(images).title("Images").position(position).build().show()
    }

    /**
     * Refuses to delete while the item's event is not idle. For example, a message of
     * "Uploading..." becomes "Please wait: Uploading is in progress...". Otherwise it asks for
     * confirmation first.
     */
    private fun checkDeleteStatus(position: Int) {
        val item = imagesList[position]
        if (!item.event.isIdle) {
            Utils.snackBar(activity, "Please wait: " + item.event.getMessage(activity).replace("...", "") + " is in progress...", 2)
            return
        }
        val event = item.event
        when (event) {
            else -> {
            }
        }
        OptionsDialog.Builder(activity)
            .message(R.string.delete_this_image_text).listener(object : OptionsDialog.Listener {
                override fun performPositiveAction(purpose: Int, backpack: Bundle?) {
                    // The field is registered on the activity before the delete call, since
                    // deleteCustomFieldImage receives only the position.
                    activity.setCustomFieldPosition(customField!!)
                    activity.deleteCustomFieldImage(position)
                }

                override fun performNegativeAction(purpose: Int, backpack: Bundle?) {
                    //do nothing
                }
            }).build().show()
    }

    /**
     * Looks up the thumbnail, spinner and delete views once per inflated row so that binds reuse
     * them.
     */
    inner class ViewHolder(private val snapshotView: View) : RecyclerView.ViewHolder(snapshotView) {
        val imgSnapshot: ImageView = snapshotView.findViewById(R.id.imgSnapshot)
        val rlProgressBar: RelativeLayout = snapshotView.findViewById(R.id.rlProgress)
        val llDeleteImage: LinearLayout = snapshotView.findViewById(R.id.llDeleteImage)
    }
}
