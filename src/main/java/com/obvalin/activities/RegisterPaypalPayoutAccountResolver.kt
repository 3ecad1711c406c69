/*
 * Handles a successful payout registration reply. It clears the bank-info-required flag and saves
 * the fleet info. It then either opens the returned hosted page in a web view or shows the
 * server's message in an alert handled by RegisterPaypalPayoutAccountDialogListener.
 */
package com.obvalin.activities

import com.obvalin.R
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.dialog.AlertDialog
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.Utils
import com.obvalin.model.StripeConnect

internal class RegisterPaypalPayoutAccountResolver(private val activity: StripeActivity) : ResponseResolver<StripeConnect>(activity, true, true) {
    override fun success(stripeConnect: StripeConnect) {
        // 0 clears the requirement; nothing is saved when fleet info is null.
        if (activity.appManager.fleetInfo != null) {
            activity.appManager.fleetInfo.bankInfoRequired = 0
            Dependencies.saveFleetInfo(activity.applicationContext, activity.appManager.fleetInfo)
        }

        // The web view opens only when a hosting page URL is present and the screen came from the
        // side menu; otherwise the alert shows even if a URL exists.
        if (!Utils.isEmpty(stripeConnect.data?.stripeHostingPageUrl) && activity.isFromSideMenu) {
            activity.openWebView(stripeConnect.data!!.stripeHostingPageUrl!!, Restring.getString(activity, R.string.stripe_webview_header))
            return
        }

        AlertDialog.Builder(activity)
                .message(stripeConnect.message)
                .button(Restring.getString(activity, R.string.ok_text))
                .listener(RegisterPaypalPayoutAccountDialogListener(activity))
                .build().show()
    }

    /**
     * Failures take no action in this override.
     */
    override fun failure(error: APIError<*>?) {}
}
