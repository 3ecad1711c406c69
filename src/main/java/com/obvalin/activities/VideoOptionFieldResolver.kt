/*
 * On a successful video upload, clears isAppOptionalStatus and records the returned inserted id as
 * the video id. It then appends a video_added history entry to the current task, with the local
 * path as its description and the new id, and saves the task. Failure only logs a debug line.
 */
package com.obvalin.activities

import android.util.Log
import com.obvalin.model.TaskHistory
import com.obvalin.model.UniversalPojo
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError

class VideoOptionFieldResolver(private val activity: TaskDetailsActivity, private val path: String) : ResponseResolver<CommonResponse>(activity, false, true) {
    override fun success(commonResponse: CommonResponse) {
        activity.isAppOptionalStatus = ""
        val universalPojo = commonResponse.toResponseModel(UniversalPojo::class.java)
        activity.videoId = universalPojo.insertedID.toString()
        val taskHistory = TaskHistory()
        taskHistory.setType("video_added")
        taskHistory.setDescription(path)
        taskHistory.setId(activity.videoId)
        activity.addedVideoUrl = path
        activity.addedVideoUrlId = activity.videoId
        // If currentTask is null, the entry is dropped, although addedVideoUrl and addedVideoUrlId
        // are already set.
        activity.currentTask?.getTask_history()?.add(taskHistory)
        activity.reloadRelatedTask = true
        activity.appManager.setCurrentTask(activity.currentTask)

    }

    public override fun failure(error: APIError<*>) {
        try {
            Log.d("checkFOrError", "print error")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
