/*
 * Sends a back press to the activity after the alert's action, ignoring purpose and bundle;
 * StripeDeleteAccountResolver attaches it.
 */
package com.obvalin.activities

import android.os.Bundle

import com.obvalin.dialog.AlertDialog

internal class DeleteAccountDialogListener(private val activity: StripeActivity) : AlertDialog.Listener {
    override fun performPostAlertAction(purpose: Int, backpack: Bundle?) {
        activity.onBackPressed()
    }
}
