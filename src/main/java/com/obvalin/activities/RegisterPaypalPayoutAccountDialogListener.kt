/*
 * After the alert's action, it goes back when the screen was opened from the side menu and
 * otherwise opens the home screen; RegisterPaypalPayoutAccountResolver attaches it.
 */
package com.obvalin.activities

import android.os.Bundle

import com.obvalin.dialog.AlertDialog

internal class RegisterPaypalPayoutAccountDialogListener(private val activity: StripeActivity) : AlertDialog.Listener {
    override fun performPostAlertAction(purpose: Int, backpack: Bundle?) {
        if (activity.isFromSideMenu) {
            activity.onBackPressed()
        } else {
            activity.openHomeScreen()
        }
    }
}
