/*
 * UserActivityRecognitionReceiver enqueues this work five minutes after a still-enter transition
 * and cancels it on any other final transition. It reports success whenever stopFleetTracker
 * returns.
 */
package com.obvalin.receiver

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.obvalin.appdata.AppManager

class StillEnterWorker(private val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        // Stop fleet tracking once the device has stayed still
        AppManager.getInstance().stopFleetTracker(context)
        return Result.success()
    }
}
