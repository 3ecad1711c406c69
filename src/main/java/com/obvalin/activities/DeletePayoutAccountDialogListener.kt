/*
 * Goes back through the activity's back press after the alert's action, ignoring purpose and
 * bundle; DeletePayoutAccountResolver attaches it to its alert.
 */
package com.obvalin.activities

import android.os.Bundle

import com.obvalin.dialog.AlertDialog

internal class DeletePayoutAccountDialogListener(private val activity: StripeActivity) : AlertDialog.Listener {
    override fun performPostAlertAction(purpose: Int, backpack: Bundle?) {
        activity.onBackPressed()
    }
}
