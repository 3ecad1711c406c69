/*
 * Handles the reply to a logout request: on success it ends the session for the activity, and on
 * failure it adds no handling of its own.
 */
package com.obvalin.database

import android.app.Activity

import com.obvalin.appdata.AppManager
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError

/**
 * Handle response of logout
 */
class LogoutResolver(private val activity: Activity) : ResponseResolver<CommonResponse>(activity, true, true) {
    override fun success(commonResponse: CommonResponse) {
        AppManager.getInstance().invalidateSession(activity, false)
    }

    /**
     * The empty body means a failed logout leaves the session as it is.
     */
    override fun failure(error: APIError<*>) {}
}
