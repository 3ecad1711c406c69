/*
 * Handles a successful payout deletion reply. It marks bank info as required again, saves the
 * fleet info, and shows the server's message in an alert. The alert's listener,
 * DeletePayoutAccountDialogListener, then goes back.
 */
package com.obvalin.activities

import com.obvalin.R
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.dialog.AlertDialog
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError

internal class DeletePayoutAccountResolver(private val activity: StripeActivity) : ResponseResolver<CommonResponse>(activity, true, true) {
    override fun success(commonResponse: CommonResponse) {
        // The flag is set to 1 and saved only when fleet info is loaded; with null fleet info the
        // alert still shows.
        if (activity.appManager.fleetInfo != null) {
            activity.appManager.fleetInfo.bankInfoRequired = 1
            Dependencies.saveFleetInfo(activity.applicationContext, activity.appManager.fleetInfo)
        }
        AlertDialog.Builder(activity)
                .message(commonResponse.message)
                .button(Restring.getString(activity, R.string.ok_text))
                .listener(DeletePayoutAccountDialogListener(activity))
                .build().show()
    }

    /**
     * Failures take no action in this override.
     */
    public override fun failure(error: APIError<*>?) {}
}
