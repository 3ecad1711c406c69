/*
 * Handles a successful Stripe account deletion reply. It sets bank info as required again, saves
 * the fleet info, and shows the server's message in an alert. The alert's listener,
 * DeleteAccountDialogListener, then goes back.
 */
package com.obvalin.activities

import com.obvalin.R
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.dialog.AlertDialog
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError

internal class StripeDeleteAccountResolver(private val activity: StripeActivity) : ResponseResolver<CommonResponse>(activity, true, true) {
    override fun success(commonResponse: CommonResponse) {
        // The flag is set to 1 and persisted only when fleet info is loaded; the alert shows
        // either way.
        if (activity.appManager.fleetInfo != null) {
            activity.appManager.fleetInfo.bankInfoRequired = 1
            Dependencies.saveFleetInfo(activity.applicationContext, activity.appManager.fleetInfo)
        }
        AlertDialog.Builder(activity)
                .message(commonResponse.message)
                .button(Restring.getString(activity, R.string.ok_text))
                .listener(DeleteAccountDialogListener(activity))
                .build().show()
    }

    /**
     * Failures take no action in this override.
     */
    public override fun failure(error: APIError<*>?) {}
}
