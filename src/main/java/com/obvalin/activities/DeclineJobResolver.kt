/*
 * Handles the server reply to declining a job. On success it removes that job from the activity's
 * task list and redraws the list. On failure it does nothing.
 */
package com.obvalin.activities

import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError

internal class DeclineJobResolver(private val activity: FreeLancerTaskActivity, private val position: Int) :
    ResponseResolver<CommonResponse>(activity, true, true) {

    override fun success(commonResponse: CommonResponse) {
        // The list is not re-checked, so the position must still point at the declined job when
        // the reply arrives.
        activity.allAvailableTaskList.removeAt(position)
        activity.updateList(activity.allAvailableTaskList)
    }

    override fun failure(error: APIError<*>) {}
}
