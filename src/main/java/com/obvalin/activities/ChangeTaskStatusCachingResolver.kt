/*
 * Handles the server reply to a task status change. A success, or a failure for which the activity
 * reports that caching is required, both go on through afterTaskStatusChanged. Any other failure
 * saves nextTask locally and asks the activity for the next option.
 */
package com.obvalin.activities

import com.obvalin.database.RealmOperations
import com.obvalin.model.Task
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError

class ChangeTaskStatusCachingResolver(private val activity: TaskDetailsActivity, private val intendedStatus: Int, private val nextTask: Task) : ResponseResolver<CommonResponse>(activity, true) {

    override fun success(commonResponse: CommonResponse) {
        activity.afterTaskStatusChanged(intendedStatus, nextTask)
    }

    override fun failure(error: APIError<*>?) {
        // The cached path treats the failed request as applied, so the UI moves on exactly as it
        // does after a success.
        if (activity.isTaskCachingRequired(intendedStatus, nextTask))
            activity.afterTaskStatusChanged(intendedStatus, nextTask)
        else {
            RealmOperations.updateTaskIfExist(activity, nextTask)
            activity.checkNextOption(nextTask)
        }
    }
}
