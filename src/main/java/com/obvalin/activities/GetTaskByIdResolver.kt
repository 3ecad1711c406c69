/*
 * Handles the reply to fetching a task by id. The first returned task replaces the current one and
 * is saved locally. The screen is rendered either way.
 */
package com.obvalin.activities

import com.obvalin.database.RealmOperations
import com.obvalin.model.Task
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError

class GetTaskByIdResolver(private val activity: TaskDetailsActivity) : ResponseResolver<CommonResponse>(activity, true, true) {

    override fun success(commonResponse: CommonResponse) {
        val tasks = commonResponse.toResponseModel(Array<Task>::class.java)
        // A null or empty array leaves currentTask as it was, but render still runs.
        if (tasks!= null && tasks.isNotEmpty()) {
            activity.currentTask = tasks[0]
            RealmOperations.updateTaskIfExist(activity, activity.currentTask)
            activity.taskDeleted = true
        }
        activity.render()
    }

    override fun failure(error: APIError<*>?) {

    }
}
