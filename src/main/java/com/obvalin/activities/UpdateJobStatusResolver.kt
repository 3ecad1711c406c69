/*
 * On a successful job status update, writes the selected status into the current task, sets
 * shouldAPiHit and saves the task through the app manager. It then leaves the screen or
 * re-renders. Failure shows the error message in a snackbar.
 */
package com.obvalin.activities

import com.obvalin.appdata.Constants
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.Utils

class UpdateJobStatusResolver(private val activity: TaskDetailsActivity, private val selectedTaskStatus: Int) : ResponseResolver<CommonResponse>(activity, true) {
    override fun success(commonResponse: CommonResponse) {
        activity.currentTask!!.setJob_status(selectedTaskStatus.toString())
        activity.shouldAPiHit = true

        activity.appManager.setCurrentTask(activity.currentTask)
        // A screen opened from history always goes back. Otherwise only a completed or unassigned
        // task goes back, after first being flagged as deleted, and any other task re-renders in
        // place.
        when {
            activity.isFromHistory -> activity.performBackAction(true, commonResponse.getMessage(), true)
            activity.currentTask!!.isCompleted || activity.currentTask!!.taskStatus == Constants.TaskStatus.UNASSIGNED -> {
                activity.taskDeleted = true
                activity.performBackAction(true, commonResponse.getMessage(), true)
            }
            else -> activity.render()
        }
    }

    override fun failure(error: APIError<*>) {
        Utils.snackBar(activity, error.message)
    }
}
