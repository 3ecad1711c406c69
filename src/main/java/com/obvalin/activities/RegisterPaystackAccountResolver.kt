/*
 * Handles a successful Paystack registration reply. It clears the bank-info-required flag and
 * persists the fleet info. It then opens the hosted page in a web view or shows the server's
 * message in an alert, whose action RegisterPaystackAccountDialogListener handles.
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

internal class RegisterPaystackAccountResolver(private val activity: StripeActivity) : ResponseResolver<StripeConnect>(activity, true, true) {
    override fun success(stripeConnect: StripeConnect) {
        // Setting 0 marks bank info as supplied; with null fleet info nothing is changed or saved.
        if (activity.appManager.fleetInfo != null) {
            activity.appManager.fleetInfo.bankInfoRequired = 0
            Dependencies.saveFleetInfo(activity.applicationContext, activity.appManager.fleetInfo)
        }

        // Both conditions must hold for the web view: a non-empty hosting page URL and a side-menu
        // launch; any other case falls through to the alert.
        if (!Utils.isEmpty(stripeConnect.data?.stripeHostingPageUrl) && activity.isFromSideMenu) {
            activity.openWebView(stripeConnect.data!!.stripeHostingPageUrl!!, Restring.getString(activity, R.string.stripe_webview_header))
            return
        }

        AlertDialog.Builder(activity)
                .message(stripeConnect.message)
                .button(Restring.getString(activity, R.string.ok_text))
                .listener(RegisterPaystackAccountDialogListener(activity))
                .build().show()
    }

    /**
     * Failures take no action in this override.
     */
    override fun failure(error: APIError<*>?) {}
}
