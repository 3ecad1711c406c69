/*
 * Asks the server for the status of the current OTP session and passes the result to a registered
 * callback. setOtpStatusCallback must be called before the response arrives, since a missing
 * callback makes both outcomes drop silently. The callback is read when the response comes back,
 * so it can still be changed after callOTPStatusApi.
 */
package com.sydedex.optless

import android.util.Log

import com.sydedex.database.CommonData
import com.sydedex.model.OtpStatusResponse
import com.sydedex.retrofit.APIError
import com.sydedex.retrofit.CommonParams
import com.sydedex.retrofit.ResponseResolver
import com.sydedex.retrofit.RestClient

class NotpUserDetailManager {

    private var otpStatusCallback: OtpStatusCallback? = null
    fun setOtpStatusCallback(callback: OtpStatusCallback) {
        otpStatusCallback = callback
    }

    fun callOTPStatusApi() {
        Log.e("notpResult==", "callOTPStatusApi")
        val commonParams: CommonParams = CommonParams.Builder()
            .add("get_status", 1)
            .add("session_id", CommonData.getSessionId())
            .build()

        RestClient.getApiInterface()
            .updateOtpStatus(commonParams.map).enqueue(object : ResponseResolver<OtpStatusResponse>() {
                override fun success(response: OtpStatusResponse) {
                    otpStatusCallback?.onOtpStatusSuccess(response)
                    Log.e("notpResult==", "onSuccess callOTPStatusApi")
                }

                override fun failure(error: APIError?) {
                    // The callback gets the error only as the text from toString; a null error
                    // arrives as the string "null".
                    otpStatusCallback?.onOtpStatusFailure(error.toString())
                    Log.e("notpResult==", "onFailure callOTPStatusApi")
                }
            })
    }
}
