/*
 * Resolves an image upload from the task details screen and keeps the activity's image list and
 * the current task's history in step. At construction it captures the image item and the history
 * entry at the given indices. If the lists shift before the response arrives, their new indices
 * are found by identity lookup. Success stores the server id, marks the item uploaded, rewrites
 * the history entry from it and refreshes the adapter. Failure either caches the upload or removes
 * both entries, and then passes a removed-job response to the activity.
 */
package com.obvalin.activities

import com.obvalin.R
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Restring
import com.obvalin.model.UniversalPojo
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.Utils

class ImageAppOptionFieldResolver(private val activity: TaskDetailsActivity, private val position: Int, private val historyPosition: Int, private val path: String, private val caption: String) : ResponseResolver<CommonResponse>(activity, false, true) {
    /**
     * getOrNull gives null for an out-of-range index, and the lookup then falls back to the raw
     * index.
     */
    private val item = activity.addImageItems.getOrNull(position)
    private val historyItem = activity.currentTask?.getTask_history()?.getOrNull(historyPosition)

    /**
     * Example: an item captured at 3 after two earlier items were removed gives indexOf 1. If the
     * item itself is gone, indexOf gives -1, takeIf drops it and 3 is used.
     */
    private fun currentPosition(): Int =
        item?.let { activity.addImageItems.indexOf(it) }?.takeIf { it >= 0 } ?: position

    private fun currentHistoryPosition(): Int =
        historyItem?.let { activity.currentTask!!.getTask_history().indexOf(it) }?.takeIf { it >= 0 } ?: historyPosition

    override fun success(commonResponse: CommonResponse) {
        val universalPojo = commonResponse.toResponseModel(UniversalPojo::class.java)
        val position = currentPosition()
        val historyPosition = currentHistoryPosition()

        activity.addImageItems[position].setId(universalPojo.insertedID)
        activity.addImageItems[position].setEvent(Constants.ActionEvent.SUCCESSFULLY_UPLOADED)
        // The history slot is replaced with an entry built from the updated image item, so both
        // lists show the uploaded state.
        activity.currentTask!!.getTask_history()[historyPosition] = activity.addImageItems[position].toTaskHistory()

        activity.addImagesAdapter!!.notifyDataSetChanged()
        activity.itemAdded("image_added")
        activity.reloadRelatedTask = true
        activity.appManager.setCurrentTask(activity.currentTask)
    }

    public override fun failure(error: APIError<*>) {
        try {
            val position = currentPosition()
            val historyPosition = currentHistoryPosition()
            // The app manager decides from the status code whether the upload is kept for a later
            // retry.
            if (activity.appManager.isCachingRequiredForTask(activity, error.statusCode)) {
                activity.cacheImageAppOptionalField(position, historyPosition, path, caption)
            } else {
                Utils.snackBar(activity, Restring.getString(activity, R.string.failed_to_upload_image), activity.window.decorView.findViewById(android.R.id.content), 2)
                activity.addImageItems.removeAt(position)
                activity.addImagesAdapter!!.notifyDataSetChanged()
                activity.itemAdded("image_deleted")
                // History removal follows the list removal, so both drop the same upload's entry.
                activity.currentTask!!.getTask_history().removeAt(historyPosition)
            }
            val commonResponse = error.toResponseModel(UniversalPojo::class.java)
            // This check runs after either branch, so a removed job is reported even when the
            // upload was cached.
            if (commonResponse != null && commonResponse.isJobRemoved) {
                val message = error.message
                activity.onTaskDeleted(message)
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
