/*
 * Builds a plain-text crash report for an uncaught throwable, offers it through an email chooser,
 * then passes the throwable on. The first getInstance call builds the shared instance, and its
 * init stores the activity and the default handler in place at that moment, both in companion
 * state. uncaughtException uses them in that order: it starts the chooser from the stored
 * activity, then delegates.
 */
package com.obvalin.utility

import android.app.Activity
import android.content.Intent
import com.obvalin.appdata.Dependencies
import com.obvalin.location.LocationUtils
import java.util.HashMap

/**
 * This class is for exception handling which takes the stack trace and mail to developer if app crashes by any chance
 */

class ObvalinExceptionHandler
private constructor(activity: Activity) : Thread.UncaughtExceptionHandler {
    companion object {
        private lateinit var app: Activity
        private var obvalinExceptionHandler: ObvalinExceptionHandler? = null

        /**
         * Only the first call builds an instance; later calls return it and keep the first
         * activity.
         */
        fun getInstance(activity: Activity): ObvalinExceptionHandler? {
            if (obvalinExceptionHandler == null) {
                obvalinExceptionHandler = ObvalinExceptionHandler(activity)
            }
            return obvalinExceptionHandler
        }

        private var defaultUEH: Thread.UncaughtExceptionHandler? = null
    }

    init {
        // Read at construction so the crash can still reach the handler that was default when this
        // instance was made.
        defaultUEH = Thread.getDefaultUncaughtExceptionHandler()
        app = activity
    }

    // Default exception handler
    override fun uncaughtException(t: Thread, e: Throwable) {
        val frames = e.stackTrace
        var report = e.toString() + "\n\n"
        report += "--------- Stack trace ---------\n\n"
        for (frame in frames) {
            report += "    " + frame.toString() + "\n"
        }
        report += "-------------------------------\n\n--------- Cause ---------\n\n"
        // Only the direct cause is written, with no deeper causes; without one, the Cause header
        // runs straight into the closing rule.
        val cause = e.cause
        if (cause != null) {
            report += cause.toString() + "\n\n"
            val causeFrames = cause.stackTrace
            for (causeFrame in causeFrames) {
                report += "    " + causeFrame.toString() + "\n"
            }
        }
        report += "-------------------------------\n\n"
        val jsonObject = HashMap<String, Any?>()
        jsonObject["device_type"] = Dependencies.getDeviceType(app).toString()
        jsonObject["latitude"] = LocationUtils.LATITUDE
        jsonObject["longitude"] = LocationUtils.LONGITUDE
        jsonObject["app_version"] = Dependencies.getAppVersionCode(app)
        jsonObject["device_os"] = Dependencies.getDeviceOSVersion()
        jsonObject["device_desc"] = Dependencies.getDeviceName()
        jsonObject["imei_number"] = Dependencies.getDeviceId(app)
        jsonObject["package_name"] = "com.example.agent"
        jsonObject["store_version"] = Dependencies.getAppVersionName(app)
        jsonObject["bat_lvl"] = Utils.getBatteryLevel(app)
        jsonObject["version"] = "v2"

        val intent = Intent(Intent.ACTION_SEND)
        var title = "Crash Report"
        // A fleet id of 7 gives the subject "Crash Report Fleet ID:7"; null leaves just "Crash
        // Report".
        title += if (Dependencies.getFleetId(app) == null) "" else " Fleet ID:" + Dependencies.getFleetId(app)
        val body = ("""
            Crash Logs: 
            ${Utils.prettyJson(jsonObject)}
            
            $report
            
            """.trimIndent())
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("crashes@support.example"))
        intent.putExtra(Intent.EXTRA_TEXT, body)
        intent.putExtra(Intent.EXTRA_SUBJECT, title)
        intent.type = "text/plain"
        app.startActivity(Intent.createChooser(intent, "Send Crash To:"))
        // Runs after the chooser is started; if no default handler was recorded, the throwable
        // goes no further.
        defaultUEH?.uncaughtException(t, e)
    }
}
