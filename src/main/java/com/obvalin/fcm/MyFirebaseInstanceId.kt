package com.obvalin.fcm

import android.content.Context
import android.os.Handler
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.obvalin.appdata.Dependencies
import com.obvalin.utility.Log
import com.obvalin.utility.NetworkUtils
import java.util.Objects

/**
 * Singleton holding one pending callback. A later setCallback replaces an earlier one.
 */
object MyFirebaseInstanceId {

    // configurable constants
    private const val FCM_CALL_TIMEOUT = 20 * 1000 //in millis

    // fields
    private val handlerOs = Handler()
    private var fcmTokenCallback: FCMTokenInterface? = null

    /**
     * Sets token Callback for class
     *
     * @param callback - Interface Callback for retrieve FCM Device Token
     * @param context the Context
     */
    fun setCallback(callback: FCMTokenInterface, context: Context) {
        // When offline, nothing is requested and the callback is never invoked.
        if (NetworkUtils.isDeviceOnline(context)) {
            FirebaseApp.initializeApp(context)
            fcmTokenCallback = callback
            // The timeout starts before the request. If no result arrives within 20 000 ms,
            // onFailure fires.
            clearHandler()
            startHandler()
            checkFCMToken(context)
        }
    }

    //Method to start TimeOut For FCM Device Token API Call
    private fun startHandler() {
        handlerOs.postDelayed({
            if (fcmTokenCallback != null) {
                // The callback is kept here, so a token that arrives after the timeout still
                // reaches onTokenReceived.
                fcmTokenCallback?.onFailure()
            }
        }, FCM_CALL_TIMEOUT.toLong())
    }

    //Method to clear TimeOut For FCM Device Token API Call
    private fun clearHandler() {
        handlerOs.removeCallbacksAndMessages(null)
    }

    /**
     * Method to retrieve device token and save it; on failure "Not Found" is used instead
     *
     * @param context the context
     */
    private fun checkFCMToken(context: Context?) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            var deviceToken: String
            if (!task.isSuccessful) {
                Log.e("getInstanceId failed", if (task.exception != null) task.exception.toString() else task.toString())
                // A failed request still saves "Not Found" and reports it through onTokenReceived,
                // not onFailure.
                deviceToken = "Not Found"
            } else {
                deviceToken = if (task.result != null) {
                    Objects.requireNonNull(task.result)
                } else {
                    ""
                }
            }
            Log.e("Device Token>>>>>>>>>>>>  ", deviceToken)
            if (context != null) {
                Dependencies.saveDeviceToken(context, deviceToken)
            }
            if (fcmTokenCallback != null) {
                fcmTokenCallback?.onTokenReceived(deviceToken)
                // Clearing the callback and the pending timeout means only the first result is
                // delivered.
                MyFirebaseInstanceId.fcmTokenCallback = null
                clearHandler()
            }
        }
    }

}
