/*
 * Does nothing when a request made from the task details screen succeeds or fails.
 */
package com.obvalin.activities

import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError

class CallMeResolver(activity: TaskDetailsActivity) : ResponseResolver<CommonResponse>(activity, false, true) {
    override fun success(commonResponse: CommonResponse) {
    }

    public override fun failure(error: APIError<*>) {}
}
