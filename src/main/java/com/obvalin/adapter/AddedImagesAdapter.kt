/*
 * Shows a task's images as a RecyclerView strip, with a progress overlay on items whose event is
 * UPLOADING and a delete control that is hidden once the current task is completed. Tapping an
 * image opens AddImagesDialog over every image and caption, starting at the tapped index. Deletion
 * runs checkDeleteStatus, then a confirmation dialog, then deleteImage. deleteImage removes the
 * item from the list the activity passed in, drops its "image_added" history entry, and then
 * either records the deletion through RealmOperations when caching is required or posts an
 * "image_deleted" request whose result is written back to the item's event.
 */
package com.obvalin.adapter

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
import com.obvalin.activities.TaskDetailsActivity
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.database.RealmOperations
import com.obvalin.dialog.AddImagesDialog
import com.obvalin.dialog.OptionsDialog
import com.obvalin.location.LocationUtils
import com.obvalin.model.AddImageItem
import com.obvalin.model.TaskHistory
import com.obvalin.model.UniversalPojo
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.Log
import com.obvalin.utility.Utils

class AddedImagesAdapter(internal val activity: TaskDetailsActivity, private val imagesList: ArrayList<AddImageItem>) :
    RecyclerView.Adapter<AddedImagesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.horizontal_scroll_image_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item: AddImageItem = imagesList[position]
        val image = item.image
        // Both branches are set because recycled holders would otherwise keep the previous item's
        // overlay state.
        viewHolder.rlProgressBar.visibility =
            if (item.event === Constants.ActionEvent.UPLOADING) View.VISIBLE else View.GONE

        Glide.with(activity).asBitmap().load(image)
            .apply(
                RequestOptions()
                    .centerCrop()
                    .fitCenter()
                    .placeholder(R.mipmap.image_placeholder)
            )
            .into(viewHolder.imgSnapshot)
        viewHolder.imgSnapshot.setOnClickListener {
            // The holder's position is read at click time instead of capturing position, so the
            // index follows items shifted by earlier removals.
            viewImages(viewHolder.adapterPosition)
        }
        // With no current task, neither the listener nor the visibility is touched, so the delete
        // control keeps its layout default.
        if (activity.getCurrentTask() != null) {
            if (!activity.getCurrentTask()!!.isCompleted) {
                viewHolder.llDeleteImage.setOnClickListener {
                    checkDeleteStatus(viewHolder.adapterPosition)
                }
            }
            // A completed task hides the control, so a listener left on a recycled holder cannot
            // be reached.
            viewHolder.llDeleteImage.visibility = if (activity.getCurrentTask()!!.isCompleted) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    private fun checkDeleteStatus(position: Int) {
        try {
            // Reading the item first makes a bad position throw into the catch below before any
            // dialog appears.
            val item = imagesList[position]
            // Deletion is blocked while any image is still busy or not yet uploaded
            for (item1 in imagesList) {
                // An image counts as settled only when its event is idle and its id is non-empty.
                // The first unsettled image aborts the delete with its event message, with any
                // "..." removed and " is in progress..." appended.
                if (item1.event.isIdle && !item1.id.equals("", ignoreCase = true)) {
                    continue
                }
                Utils.snackBar(
                    activity,
                    "Please wait: " + item1.event.getMessage(activity)
                        .replace("...", "") + " is in progress...", activity.window.decorView, 2
                )
                return
            }
            OptionsDialog.Builder(activity)
                .message(R.string.delete_this_image_text)
                .listener(object : OptionsDialog.Listener {
                    override fun performPositiveAction(purpose: Int, backpack: Bundle?) {
                        // The item was captured before the dialog opened, so it is the object
                        // marked even if the list changed meanwhile.
                        item.event = Constants.ActionEvent.DELETING
                        deleteImage(position)
                    }

                    override fun performNegativeAction(purpose: Int, backpack: Bundle?) {

                    }

                }).build().show()
        } catch (e: Exception) {
            // Any exception while checking ends in the same please-wait snackbar instead of a
            // dialog.
            e.printStackTrace()
            Utils.snackBar(
                activity,
                Restring.getString(activity, R.string.please_wait_while_image_is_uploading) + "...",
                activity.window.decorView,
                2
            )
            activity.getCurrentTask()!!.task_history.add(TaskHistory())

        }
    }

    override fun getItemCount(): Int {
        return imagesList.size
    }

    private fun viewImages(position: Int) {
        // The two lists are filled in the same order, so each caption index matches its image and
        // the tapped position.
        val imageList = ArrayList<String>()
        val captionList = ArrayList<String>()
        for (item in imagesList) {
            imageList.add(item.image)
            captionList.add(item.caption)
        }
        AddImagesDialog.Builder(activity).images(imageList).caption(captionList).title("Images").position(position)
            .build().show()
    }

    inner class ViewHolder(private val snapshotView: View) : RecyclerView.ViewHolder(
        snapshotView
    ) {
        val llDeleteImage: LinearLayout = snapshotView.findViewById(R.id.llDeleteImage)
        val imgSnapshot: ImageView  = snapshotView.findViewById(R.id.imgSnapshot)
        val rlProgressBar: RelativeLayout = snapshotView.findViewById(R.id.rlProgress)
    }

    /**
     * The item leaves the list and the view refreshes before any storage or network work, so the
     * UI never waits on the outcome.
     */
    internal fun deleteImage(position: Int) {
        try {
            val item = imagesList[position]
            imagesList.removeAt(position)
            notifyDataSetChanged()
            val it: MutableIterator<TaskHistory> = activity.getCurrentTask()!!.task_history!!.iterator()
            while (it.hasNext()) {
                val taskHistory = it.next()
                // Only the first "image_added" entry with a matching id is removed, and the break
                // stops the scan.
                if (taskHistory.type == "image_added" && taskHistory.id == item.id) {
                    it.remove()
                    break
                }
            }
            val header = Utils.assign(item.id)
            // When caching is required, the whole task is saved to Realm and the deletion is
            // recorded locally. No request is sent on this path, and the item's event keeps the
            // value set before the call.
            if (AppManager.getInstance().isCachingRequiredForTask(activity)) {
                RealmOperations.updateRealmDatabase(activity, activity.currentTask)
                Log.e(TAG, item.image + "   " + activity.getCurrentTask()!!.job_id + " " + header)
                RealmOperations.deleteImage(
                    activity,
                    item.image,
                    null,
                    "image_deleted",
                    activity.getCurrentTask()!!.job_id,
                    header
                )
            } else {
                // On the network path the activity is told about the deletion before the request
                // is queued.
                activity.itemAdded("image_deleted")
                val myParamMap = CommonParams.Builder()
                    .add("access_token", Dependencies.getAccessToken(activity))
                    .add("type", "image_deleted")
                    .add("job_id", activity.getCurrentTask()!!.job_id)
                    .add("id", header)
                    .add("lat", LocationUtils.getLATITUDE(activity))
                    .add("lng", LocationUtils.getLONGITUDE(activity))
                    .build()

                // The request is asynchronous. Its callbacks only set the removed item's event and
                // do not touch the list.
                RestClient.getApiInterface(activity).deleteTaskDetail(myParamMap.map).enqueue(object :
                    ResponseResolver<CommonResponse>(activity, false, true) {
                    override fun success(commonResponse: CommonResponse) {
                        item.event = Constants.ActionEvent.SUCCESSFULLY_DELETED
                    }

                    override fun failure(error: APIError<*>) {
                        item.event = Constants.ActionEvent.FAILED_TO_DELETE
                        val passwordResponse = error.toResponseModel(UniversalPojo::class.java)
                        if (passwordResponse != null && activity != null) {
                            // If the server reports the job as removed, the activity handles the
                            // task deletion with the error message.
                            if (passwordResponse.isJobRemoved) activity.onTaskDeleted(error.message)
                        }
                    }
                })
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Utils.snackBar(
                activity,
                Restring.getString(activity, R.string.please_wait_while_image_is_uploading) + "...",
                activity!!.window.decorView,
                2
            )
        }
    }

    companion object {

        /**
         * Tag for the log line written on the caching path.
         */
        private val TAG = AddedImagesAdapter::class.java.simpleName
    }


}
