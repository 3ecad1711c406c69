/*
 * Handles the server reply for one pending task during offline sync and starts sending custom
 * fields once the last reply of the batch arrives. Replies for a batch share the single-element
 * arrays hitsCount and size. Each success or failure adds one to hitsCount and updates the
 * progress dialog. The reply that brings hitsCount up to size[0] calls
 * RealmOperations.sendCustomField.
 */
package com.obvalin.database

import android.app.Activity
import android.util.Log
import com.obvalin.appdata.Codes
import com.obvalin.model.Task
import com.obvalin.model.UniversalPojo
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.Utils

class RealmOperationsSyncPendingTaskResolver(
    private val activity: Activity,
    private val task: Task,
    private val jobIdList: ArrayList<String>,
    private val hitsCount: IntArray,
    private val size: IntArray,
    private val isPositive: Boolean,
    private val reason: String?
) : ResponseResolver<CommonResponse>(activity) {
    override fun success(response: CommonResponse) {
        // Tracks whether this reply was already counted, so an exception after the increment does
        // not count it twice, and one thrown before it still counts once.
        var counted = false
        try {
            RealmOperations.updateCustomFieldStatus(activity, task)
            val model = response.toResponseModel(
                UniversalPojo::class.java
            )
            RealmOperations.uniID = model.jobId.toString()
            // The local task is deleted only once getTableData reports no remaining rows for it.
            if (RealmOperations.getTableData(activity, task).length() <= 0) RealmOperations.deleteTaskFromRealm(
                activity,
                model.getJobId()
            )
            jobIdList.add(model.getJobId()!!)
            hitsCount[0] = hitsCount[0] + 1
            counted = true
            RealmOperations.dataSyncingDialog!!.setProgress(((hitsCount[0].toDouble()) / RealmOperations.totalHitCounts * 100).toInt())
            if (Codes.StatusCode.get(response.status) == Codes.StatusCode.TASK_DELETED) Utils.snackBar(activity, response.message, 0)
            Log.e(RealmOperations.TAG, "Hit Counts" + hitsCount[0])
            Log.e(RealmOperations.TAG, "size Counts" + size[0])
            if (hitsCount[0] >= size[0]) {
                Log.e(RealmOperations.TAG, "sendCustomField")
                RealmOperations.sendCustomField(activity, isPositive, reason)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (!counted) {
                hitsCount[0] = hitsCount[0] + 1
                if (hitsCount[0] >= size[0]) RealmOperations.sendCustomField(activity, isPositive, reason)
            }
        }
    }

    override fun failure(error: APIError<*>) {
        // Failures advance the batch like successes, so one rejected task still lets the
        // custom-field step start.
        hitsCount[0] = hitsCount[0] + 1
        RealmOperations.dataSyncingDialog!!.setProgress(((hitsCount[0].toDouble()) / RealmOperations.totalHitCounts * 100).toInt())
        if ((hitsCount[0] >= size[0])) RealmOperations.sendCustomField(activity, isPositive, reason)
    }
}
