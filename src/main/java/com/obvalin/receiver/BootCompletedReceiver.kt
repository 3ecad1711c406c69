/*
 * Restarts location updates when this broadcast arrives, but only for a user who holds an access
 * token.
 */
package com.obvalin.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Dependencies
import com.obvalin.utility.Log

class BootCompletedReceiver : BroadcastReceiver() {
    internal val TAG: String = BootCompletedReceiver::class.java.name

    override fun onReceive(context: Context, arg1: Intent) {
        Log.w(TAG, "====starting service...")
        try {
            // A token made only of whitespace counts as absent. Exceptions from the lookup or the
            // restart are caught and printed rather than escaping the receiver.
            if (Dependencies.getAccessToken(context).trim().isNotEmpty()) {
                Log.w(TAG, "==== service started")
                AppManager.getInstance().restartLocationUpdateService(context)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
