/*
 * Handles the reply to a Stripe details update. It copies the returned status into the cached
 * fleet info, saves that info and dismisses the progress dialog. It then either opens the Stripe
 * hosting page in a web view or shows the server message in an alert whose button leaves the
 * screen. A failure only dismisses the progress dialog.
 */
package com.obvalin.activities

import com.obvalin.R
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.dialog.AlertDialog
import com.obvalin.dialog.ProgressDialog
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.Utils
import com.obvalin.model.StripeConnect

class StripeUpdateStripeDetailsFleetResolver(private val activity: StripeActivity) : ResponseResolver<StripeConnect>(activity, true, true) {

    override fun success(stripeConnect: StripeConnect) {
        // The status is stored and saved only when fleet info is cached; otherwise this step is
        // skipped.
        if (activity.appManager.fleetInfo != null) {
            activity.appManager.fleetInfo.stripeDetails.status = stripeConnect.status
            Dependencies.saveFleetInfo(activity.applicationContext, activity.appManager.fleetInfo)
        }
        // The dialog is dismissed before either branch, so it is closed whether the web view or
        // the alert follows.
        ProgressDialog.dismiss()
        if (!Utils.isEmpty(stripeConnect.data?.stripeHostingPageUrl)) {
            val stripeHostingPageUrl = stripeConnect.data!!.stripeHostingPageUrl!!
            val title = Restring.getString(activity, R.string.stripe_webview_header)
            activity.openWebView(stripeHostingPageUrl, title)
        } else {
            AlertDialog.Builder(activity).message(stripeConnect.message).button(Restring.getString(activity, R.string.ok_text)).listener(StripeUpdateStripeDetailsAlertListener(activity)).build().show()
        }
    }

    override fun failure(error: APIError<*>) {
        ProgressDialog.dismiss()
    }
}
