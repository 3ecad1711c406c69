/*
 * On a successful task creation, logs a Firebase event, returns RESULT_OK with a reload_tasks_list
 * flag to the caller and closes CreateTaskActivity. Failure has no handling in this class.
 */
package com.obvalin.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.Transition

class CreateTaskResolver(private val owner: CreateTaskActivity) : ResponseResolver<CommonResponse>(owner, true, true) {

    override fun success(commonResponse: CommonResponse?) {
        owner.appManager.logFirebaseEvent("create_task_created")
        //Set the result so the caller reloads its task list.
        val bundle = Bundle().apply {
            putBoolean("reload_tasks_list", true)
        }
        val intent = Intent().apply { putExtras(bundle) }
        owner.setResult(Activity.RESULT_OK, intent)
        // Transition.exit runs after setResult, so the result is already set when the screen
        // closes.
        Transition.exit(owner)
    }

    override fun failure(error: APIError<*>?) {

    }
}
