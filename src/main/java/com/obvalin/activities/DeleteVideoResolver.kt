/*
 * Handles the reply to deleting the task's uploaded video. On success it clears the stored video
 * id and URL and swaps the task history's video_added entry for a video_deleted entry carrying
 * them. It then hides the video views and recomputes the video-required hint. Both outcomes hide
 * the progress view and reset isAppOptionalStatus.
 */
package com.obvalin.activities

import android.view.View
import com.obvalin.model.TaskHistory
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError

class DeleteVideoResolver(private val activity: TaskDetailsActivity) : ResponseResolver<CommonResponse>(activity, false, true) {

    override fun success(commonResponse: CommonResponse) {
        // Captured before being cleared, because the replacement history entry needs them.
        val deletedVideoUrlId = activity.addedVideoUrlId
        val deletedVideoUrl = activity.addedVideoUrl
        activity.addedVideoUrlId = ""
        activity.addedVideoUrl = ""
        activity.clProgress?.visibility = View.GONE
        activity.isAppOptionalStatus = ""
        // With no current task, the method stops after the fields are reset and progress is
        // hidden.
        activity.currentTask ?: return
        val taskHistory = activity.currentTask!!.task_history
        for (index in taskHistory.indices) {
            if (taskHistory[index].type == "video_added") {
                activity.currentTask?.task_history?.set(index, TaskHistory().apply {
                    type = "video_deleted"
                    description = deletedVideoUrl
                    id = deletedVideoUrlId
                })
                // Only the first video_added entry is replaced.
                break
            }
        }
        activity.clVideoShow?.visibility = View.GONE
        // The id and URL were just cleared, so the hint shows exactly when the task is in progress
        // and the videos field is mandatory.
        activity.tvVideoRequired!!.visibility = if (activity.currentTask!!.isInProgress && activity.addedVideoUrlId.isEmpty() && activity.addedVideoUrl.isEmpty() && activity.currentTask!!.getAppOptionalField("videos").isMandatory) View.VISIBLE else View.GONE
    }

    override fun failure(error: APIError<*>) {
        activity.clProgress?.visibility = View.GONE
        activity.isAppOptionalStatus = ""
    }

}
