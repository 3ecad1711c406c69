/*
 * Reacts to activity-transition broadcasts for a logged-in user. When the newest transition is
 * entering still, it schedules StillEnterWorker and saves a still flag. Any other newest
 * transition cancels that pending work, clears the flag and re-applies the stored fleet status.
 * One unique work name links scheduling and cancelling, so at most one stop is pending.
 */
package com.obvalin.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Dependencies
import com.obvalin.utility.Log

import java.util.concurrent.TimeUnit

class UserActivityRecognitionReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "UserActivityRecognitionReceiver"
        // Unique name of the work that stops tracking after the device stays still
        const val UNIQUE_KEY = "709"
        /**
         * Delay in minutes before StillEnterWorker runs. It is converted to a long when the
         * request is built.
         */
        private const val INITIAL_DELAY = 5
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (ActivityTransitionResult.hasResult(intent)) {
            val result = ActivityTransitionResult.extractResult(intent)

            Log.e(TAG, "onReceive:: Activity Recognition")
            // Events are ignored when the user is logged out or the result holds no transitions,
            // so reading the last event below never meets an empty list.
            if (AppManager.getInstance().isLoggedIn(context) && result != null && result.transitionEvents != null && result.transitionEvents.size > 0) {
                val stringBuilder = StringBuilder()
                for (event: ActivityTransitionEvent in result.transitionEvents) {
                    val status = StringBuilder().append(getEventName(event))
                            .append(if (event.transitionType == ActivityTransition.ACTIVITY_TRANSITION_ENTER) "-Enter," else "-Exit,")
                    stringBuilder.append(status)
                }
                // Only the final event decides the outcome. For example, Walking-Exit then
                // Still-Enter schedules the stop, while Still-Enter then Walking-Enter cancels it.
                val lastEvent = result.transitionEvents[result.transitionEvents.size - 1]
                if (lastEvent.activityType == DetectedActivity.STILL && lastEvent.transitionType == ActivityTransition.ACTIVITY_TRANSITION_ENTER) {
                    // schedule a worker to execute after specified dealy
                    scheduleWorkerToStopTracking()
                    Dependencies.saveActivityStillStatus(context, true)
                } else {
                    Log.e(TAG, "onReceive:: Cancel Unique Work")
                    WorkManager.getInstance().cancelUniqueWork(UNIQUE_KEY)
                    Dependencies.saveActivityStillStatus(context, false)
                    // Sets the fleet status to its own stored value, so whatever setFleetStatus
                    // does for that status runs again once movement resumes.
                    AppManager.getInstance().setFleetStatus(context, AppManager.getInstance().getFleetStatus(context))
                }
            }
        }
    }

    private fun scheduleWorkerToStopTracking() {
        Log.e(TAG, "Schedule Worker to stop Tracking")

        val worker = OneTimeWorkRequest.Builder(StillEnterWorker::class.java)
                .setInitialDelay(INITIAL_DELAY.toLong(), TimeUnit.MINUTES)
                .build()
        // With KEEP, a repeated still-enter while a stop is pending leaves the first request and
        // its original deadline in place.
        WorkManager.getInstance().enqueueUniqueWork(UNIQUE_KEY,
                ExistingWorkPolicy.KEEP,
                worker)
    }

    /**
     * Maps the detected activity type to a short label. Types not listed, such as tilting, give
     * Unknown.
     */
    private fun getEventName(event: ActivityTransitionEvent): String {
        when (event.activityType) {
            DetectedActivity.IN_VEHICLE ->
                return "Vehicle"
            DetectedActivity.ON_BICYCLE ->
                return "Cycle"
            DetectedActivity.ON_FOOT ->
                return "Foot"
            DetectedActivity.STILL ->
                return "Still"
            DetectedActivity.WALKING ->
                return "Walking"
            DetectedActivity.RUNNING ->
                return "Running"
            else ->
                return "Unknown"
        }
    }
}
