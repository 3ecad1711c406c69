/*
 * Handles a successful task status request by logging an analytics event and dismissing the
 * activity's service dialog. It then clears the matching dialog-shown flag and asks the activity
 * to change the task status, using the values captured at construction. Failure does nothing.
 */
package com.obvalin.activities

import android.content.Intent
import android.os.Bundle
import com.obvalin.appdata.Constants
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError

class CreateTaskStatusResolver(private val activity: TaskDetailsActivity, private val isPositive: Boolean,
                         private val reason: String, private val errorInLocationUpdate: Boolean) : ResponseResolver<CommonResponse>(activity, true, true) {
    override fun success(commonResponse: CommonResponse) {
        activity.appManager.logFirebaseEvent("create_task_created")
        val bundle = Bundle()
        bundle.putBoolean("reload_tasks_list", true)
        val intent = Intent()
        intent.putExtras(bundle)
        // serviceDialog must be non-null here, or this throws before the status change runs.
        activity.serviceDialog!!.dismiss()

        // The accepted status clears the accept-dialog flag, and any other intended status clears
        // the success-dialog flag.
        if (activity.intendedStatus == Constants.TaskStatus.ACCEPTED.value)
            activity.isShowServiceDialogAccept = false
        else
            activity.isShowServiceDialogSuccessfull = false
        activity.changeTaskStatus(isPositive, reason, errorInLocationUpdate)
    }

    public override fun failure(error: APIError<*>) {

    }
}
