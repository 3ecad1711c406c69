/*
 * Ends the session once the server confirms logout. invalidateSession is called on the
 * logoutActivity argument, which may differ from the VerificationActivity that owns this resolver.
 * Failures are ignored.
 */
package com.obvalin.activities

import android.app.Activity
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError

class PerformLogoutActionResolver(private val verificationActivity: VerificationActivity, private val logoutActivity: Activity) :
    ResponseResolver<CommonResponse>(verificationActivity, true, true) {
    override fun success(commonResponse: CommonResponse) {
        verificationActivity.appManagerInstance.invalidateSession(logoutActivity, false)
    }

    override fun failure(error: APIError<*>?) {}
}
