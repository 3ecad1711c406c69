package com.obvalin.fcm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Dismissing a task notification stops its sound and vibration, which repeat until then when the
 * repeat setting is on.
 */
class OnNotificationCancelReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        MyFirebaseMessagingService.cancelNotificationSound()
    }
}
