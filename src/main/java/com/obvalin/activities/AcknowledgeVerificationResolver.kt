/*
 * Handles a successful acknowledge-verification response by saving the returned login data,
 * reloading the activity's fleet info and passing the login data to LoginDataParser. Failures are
 * ignored.
 */
package com.obvalin.activities

import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.LoginDataParser
import com.obvalin.model.LoginData
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError

class AcknowledgeVerificationResolver(private val verificationActivity: VerificationActivity) :
    ResponseResolver<CommonResponse>(verificationActivity, true, true) {
    override fun success(commonResponse: CommonResponse) {
        val loginData = commonResponse.toResponseModel(LoginData::class.java) as LoginData
        Dependencies.saveLoginData(verificationActivity, loginData)
        verificationActivity.apply {
            // This runs after saveLoginData, so getFleetInfo is called once the new login data has
            // been given to Dependencies.
            fleetInfo = Dependencies.getFleetInfo(verificationActivity)
            LoginDataParser(verificationActivity).parseLoginData(loginData)
        }
    }

    override fun failure(error: APIError<*>?) {}
}
