/*
 * Handles the server reply to an account deletion request from ProfileActivity. On success it
 * dismisses the progress dialog, shows the server message and ends the session one second later;
 * on failure it shows the error near the delete button and dismisses the dialog.
 */
package com.obvalin.activities

import android.os.Handler
import com.obvalin.dialog.ProgressDialog
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.Utils

class DeleteAccountResolver(
    private val activity: ProfileActivity
) :
    ResponseResolver<CommonResponse>(activity, false, false) {
    /**
     * The reply is force-unwrapped when its message is read, so a null success reply throws inside
     * the UI-thread block.
     */
    override fun success(commonResponse: CommonResponse?) {
        ProgressDialog.dismiss()
        activity.runOnUiThread {
            Utils.snackBar(
                activity,
                commonResponse!!.message.toString(),
                1
            )
        }
        // Give the snackbar a moment before the session is invalidated
        Handler().postDelayed({
            activity.appManager.invalidateSession(activity, false)
        }, 1000)
    }

    override fun failure(error: APIError<*>) {
        Utils.snackBar(
            activity,
            error.message.toString(),
            activity.btnDeleteAccount,
            0
        )
        ProgressDialog.dismiss()
    }
}
