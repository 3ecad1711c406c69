/*
 * Handles the server reply to saving an edited task. On success it shows the server's message,
 * updates the stored copy of the current task, returns RESULT_OK and closes the screen. On failure
 * it only logs the error.
 */
package com.obvalin.activities

import android.app.Activity
import com.obvalin.database.RealmOperations
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.Log
import com.obvalin.utility.Utils

internal class EditJobResolver(private val activity: EditTaskActivity) : ResponseResolver<CommonResponse>(activity, true, true) {
    override fun success(commonResponse: CommonResponse) {
        Utils.snackBar(activity, commonResponse.getMessage(), 1)
        // The local copy is changed only after the server accepts the edit.
        RealmOperations.updateTaskIfExist(activity, activity.currentTask)
        // The result is set before the screen closes so the caller receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK)
        activity.onBackPressed()
    }

    override fun failure(error: APIError<*>) {
        Log.d("error", error.message)
    }
}
