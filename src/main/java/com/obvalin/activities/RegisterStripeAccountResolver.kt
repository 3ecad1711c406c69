/*
 * Handles a successful Stripe account registration reply. It clears the bank-info-required flag
 * and saves the fleet info. It then opens the returned hosted page in a web view or shows the
 * server's message in an alert handled by RegisterStripeAccountDialogListener.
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

internal class RegisterStripeAccountResolver(private val activity: StripeActivity) : ResponseResolver<StripeConnect>(activity, true, true) {
    override fun success(stripeConnect: StripeConnect) {
        // 0 marks bank info as no longer required; when fleet info is null, nothing is updated or
        // saved.
        if (activity.appManager.fleetInfo != null) {
            activity.appManager.fleetInfo.bankInfoRequired = 0
            Dependencies.saveFleetInfo(activity.applicationContext, activity.appManager.fleetInfo)
        }

        // The hosted page opens only for a side-menu launch with a non-empty URL; otherwise, even
        // with a URL, the message alert is shown.
        if (!Utils.isEmpty(stripeConnect.data?.stripeHostingPageUrl) && activity.isFromSideMenu) {
            activity.openWebView(stripeConnect.data!!.stripeHostingPageUrl!!, Restring.getString(activity, R.string.stripe_webview_header))
            return
        }

        AlertDialog.Builder(activity)
                .message(stripeConnect.message)
                .button(Restring.getString(activity, R.string.ok_text))
                .listener(RegisterStripeAccountDialogListener(activity))
                .build().show()
    }

    /**
     * Failures take no action in this override.
     */
    public override fun failure(error: APIError<*>?) {}
}
