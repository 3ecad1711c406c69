/*
 * Handles a successful Razorpay registration reply. It clears the bank-info-required flag and
 * saves the fleet info. Then it opens the hosted page in a web view or shows the server's message
 * in an alert handled by RegisterRazorpayDialogListener.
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

internal class RegisterRazorpayResolver(private val activity: StripeActivity) : ResponseResolver<StripeConnect>(activity, true, true) {
    override fun success(stripeConnect: StripeConnect) {
        // Bank info is marked as no longer required (0) only when fleet info is loaded; null fleet
        // info skips the save.
        if (activity.appManager.fleetInfo != null) {
            activity.appManager.fleetInfo.bankInfoRequired = 0
            Dependencies.saveFleetInfo(activity.applicationContext, activity.appManager.fleetInfo)
        }

        // The web view is used only for a side-menu launch with a non-empty hosting page URL; the
        // early return skips the alert in that case.
        if (!Utils.isEmpty(stripeConnect.data?.stripeHostingPageUrl) && activity.isFromSideMenu) {
            activity.openWebView(stripeConnect.data!!.stripeHostingPageUrl!!, Restring.getString(activity, R.string.stripe_webview_header))
            return
        }

        AlertDialog.Builder(activity)
                .message(stripeConnect.message)
                .button(Restring.getString(activity, R.string.ok_text))
                .listener(RegisterRazorpayDialogListener(activity))
                .build().show()
    }

    /**
     * Failures take no action in this override.
     */
    override fun failure(error: APIError<*>?) {}
}
