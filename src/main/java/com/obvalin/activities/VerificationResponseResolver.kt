/*
 * Refreshes the verification status screen. The returned login data is saved, and the first fleet
 * entry becomes the activity's fleet info, whose template data and sign-up message are applied
 * before render. Both success and failure hide the progress bar and show the refresh button again.
 */
package com.obvalin.activities

import android.view.View
import com.obvalin.appdata.Dependencies
import com.obvalin.model.LoginData
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError

class VerificationResponseResolver(private val verificationActivity: VerificationActivity) :
    ResponseResolver<CommonResponse>(verificationActivity, false, true) {
    override fun success(commonResponse: CommonResponse) {
        val loginData = commonResponse.toResponseModel(LoginData::class.java) as LoginData
        Dependencies.saveLoginData(verificationActivity, loginData)
        verificationActivity.apply {
            // Only index 0 is used, so an empty fleetInfo list throws here.
            fleetInfo = loginData.fleetInfo[0]
            template_data = fleetInfo!!.signup_template_data
            tvPendingMessage.text = fleetInfo!!.fleet_signup_info
            progressbar.visibility = View.GONE
            btnRefresh.visibility = View.VISIBLE
            // render runs last, after fleetInfo, template_data and the message have been updated.
            render()
        }
    }


    override fun failure(error: APIError<*>?) {
        verificationActivity.progressbar.visibility = View.GONE
        verificationActivity.btnRefresh.visibility = View.VISIBLE
    }
}
