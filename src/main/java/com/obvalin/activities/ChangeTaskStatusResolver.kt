/*
 * Handles the server reply to a task status change from the task details screen. A success is
 * first checked for two special status codes: an incomplete pickup, which offers to open the
 * pickup task, and a deleted task, which leaves the screen. Otherwise it stores the earnings
 * report and the new status on the activity's tasks, then either starts the next status at once or
 * calls updateTask. A failure falls back to updateTask only on a network error when caching is
 * required.
 */
package com.obvalin.activities

import android.os.Bundle
import com.obvalin.R
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Codes.StatusCode
import com.obvalin.appdata.Constants.TaskStatus
import com.obvalin.appdata.Constants.TaskType
import com.obvalin.appdata.Restring
import com.obvalin.database.RealmOperations
import com.obvalin.dialog.OptionsDialog
import com.obvalin.model.JobEarningsReport
import com.obvalin.model.UniversalPojo
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.Utils

class ChangeTaskStatusResolver(private val activity: TaskDetailsActivity, private val isPositive: Boolean) : ResponseResolver<CommonResponse>(activity) {

    override fun success(commonResponse: CommonResponse) {
        // Cleared before any branch, so every success path, including the early returns, ends the
        // in-progress state.
        activity.isStatusChangeInProgress = false
        if (StatusCode[commonResponse.status] == StatusCode.PICK_UP_INCOMPLETE) {
            // Without a jobId in the body, no dialog is shown and nothing more happens.
            val jobId = commonResponse.toResponseModel(UniversalPojo::class.java).jobId ?: return
            val msg = Restring.getString(activity, R.string.pickup_not_completed) + " " + Restring.getString(activity, R.string.first_text)
            OptionsDialog.Builder(activity)
                    .message(msg)
                    .positiveButton(R.string.go_to_pickup_text)
                    .negativeButton(R.string.cancel_text)
                    .listener(object : OptionsDialog.Listener {
                        override fun performPositiveAction(purpose: Int, backpack: Bundle?) {
                            activity.navigateTaskByStatus(
                                    TaskType.PICK_UP.value, jobId, "", "", "0", "",
                                    Codes.ActionType.APPOINTMENT.value, "0", Codes.ACTION_NONE, null
                            )
                        }

                        override fun performNegativeAction(purpose: Int, backpack: Bundle?) {
                        }
                    }).build().show()
            // Stops here so that the task's status is left untouched while the pickup is pending.
            return
        }
        if (StatusCode[commonResponse.status] == StatusCode.TASK_DELETED) {
            Utils.snackBar(activity, commonResponse.message, 0)
            activity.taskDeleted = true
            activity.performBackAction(true)
            return
        }
        // Only the two final statuses carry an earnings report in the response body.
        if (activity.intendedStatus == TaskStatus.SUCCESSFUL.value || activity.intendedStatus == TaskStatus.FAILED.value)
            activity.jobEarningsReport = commonResponse.toResponseModel(JobEarningsReport::class.java)
        // Accepting or declining applies to the whole parent list, and each entry is saved with
        // the new status as a string.
        if (activity.intendedStatus == TaskStatus.ACCEPTED.value || activity.intendedStatus == TaskStatus.DECLINED.value) {
            activity.parentTasksList!!.forEach {
                it.job_status = activity.intendedStatus.toString()
                RealmOperations.updateTaskIfExist(activity, it)
            }
        }
        // A list of exactly two tasks marks the related task for reload, while lists of one or
        // three do not.
        if (activity.parentTasksList != null && activity.parentTasksList!!.size == 2)
            activity.reloadRelatedTask = true
        // Set before the branch below, so both performChangeTaskStatus and updateTask see the new
        // status.
        activity.currentTask!!.job_status = activity.intendedStatus.toString()
        // On-demand fleets move straight on to starting the next task when nothing is in progress
        if (activity.fleetInfo != null && activity.fleetInfo!!.isOnDemand && !activity.currentTask!!.isTaxiTask && !activity.isBeforeStartEnable(activity.currentTask) && !activity.isAnyTaskInProgress && activity.currentTask!!.isNextStatusIsStart) {
            activity.performChangeTaskStatus(true, "", false)
        } else
            activity.updateTask(activity.intendedStatus, isPositive)
    }

    override fun failure(error: APIError<*>) {
        // Reset and rendered on every failure, as on success, before the error is handled.
        activity.isStatusChangeInProgress = false
        activity.runOnUiThread{activity.render()}
        // On a network error with caching required, the change is applied locally as though it had
        // succeeded. Every other error only shows its message.
        if (StatusCode[error.statusCode] == StatusCode.NETWORK_ERROR) {
            if (activity.appManager.isCachingRequiredForTask(activity))
                activity.runOnUiThread { activity.updateTask(activity.intendedStatus, isPositive) }
            else
                Utils.snackBar(activity, error.message, 0)
        } else {
            Utils.snackBar(activity, error.message, 0)
        }
    }
}
