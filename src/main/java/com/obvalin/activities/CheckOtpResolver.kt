/*
 * Handles the reply to an OTP check. A success either resumes the pending status change or passes
 * the task to the given listener.
 */
package com.obvalin.activities

import com.obvalin.listener.OtpListener
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError

class CheckOtpResolver(private val activity: TaskDetailsActivity, private val otpListener: OtpListener?, private val isPositive: Boolean, private val reason: String, private val errorInLocationUpdate: Boolean) : ResponseResolver<CommonResponse>(activity, false, false) {

    override fun success(commonResponse: CommonResponse) {
        // Stores 0 in otpVerified and hides the dialog before going on.
        activity.currentTask!!.otpVerified = 0
        activity.otpDialog?.hide()
        if (otpListener == null)
            activity.changeTaskStatus(isPositive, reason, errorInLocationUpdate)
        else
            otpListener.onOtpSuccess(activity.currentTask)
    }

    /**
     * The dialog stays open with the entered code cleared, so the user can type it again.
     */
    override fun failure(error: APIError<*>?) {
        activity.otpDialog?.clearOtp()
        otpListener?.onOtpFailure()
    }
}
