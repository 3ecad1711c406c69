/*
 * Sends a back press to the Stripe activity when the alert's action fires, ignoring purpose and
 * backpack.
 */
package com.obvalin.activities

import android.os.Bundle
import com.obvalin.dialog.AlertDialog

class StripeUpdateStripeDetailsAlertListener(private val activity: StripeActivity) : AlertDialog.Listener {
    override fun performPostAlertAction(purpose: Int, backpack: Bundle?) {
        activity.onBackPressed()
    }
}
