/*
 * Handles the server reply to a change of task status. On success it removes that task from the
 * activity's list and redraws the list. On failure it does nothing.
 */
package com.obvalin.activities

import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError

internal class ChangeJobStatusResolver(private val activity: FreeLancerTaskActivity, private val position: Int) : ResponseResolver<CommonResponse>(activity, true, true) {

    override fun success(commonResponse: CommonResponse) {
        // The position must still be a valid index when the reply arrives, or removeAt throws
        // IndexOutOfBoundsException.
        activity.allAvailableTaskList.removeAt(position)
        activity.updateList(activity.allAvailableTaskList)
    }

    override fun failure(error: APIError<*>) {}
}
