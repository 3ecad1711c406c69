/*
 * Loads the freelancer task list from a server reply. On success the list is replaced with the
 * parsed tasks, and on failure with an empty list. In both cases the list view is redrawn and both
 * pull-to-refresh spinners are stopped.
 */
package com.obvalin.activities

import com.obvalin.model.FreeLancerTaskModel.Data
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError

internal class FreelanceTaskDateResolver(private val activity: FreeLancerTaskActivity, showProgress: Boolean) :
    ResponseResolver<CommonResponse>(activity, showProgress, true) {

    override fun success(commonResponse: CommonResponse) {
        val responseModel = commonResponse.toResponseModel(Data::class.java)
        // A new list is assigned instead of clearing the old one, so other references to the
        // previous list keep their contents.
        activity.allAvailableTaskList = ArrayList()
        activity.allAvailableTaskList.addAll(responseModel.freelancerTasks)
        activity.updateList(activity.allAvailableTaskList)
        // Both spinners are stopped because the refresh may have started from either the task list
        // or the empty-state layout.
        activity.binding.swipeRefreshFreelance.isRefreshing = false
        activity.binding.layoutNoTask.swipeRefreshNoTask.isRefreshing = false
    }

    override fun failure(error: APIError<*>) {
        activity.binding.swipeRefreshFreelance.isRefreshing = false
        activity.binding.layoutNoTask.swipeRefreshNoTask.isRefreshing = false
        // On failure the list is emptied, so no stale tasks stay on screen.
        activity.allAvailableTaskList = ArrayList()
        activity.updateList(activity.allAvailableTaskList)
    }
}
