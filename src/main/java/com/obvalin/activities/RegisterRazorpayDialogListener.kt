/*
 * After the alert's action, it goes back when opened from the side menu and otherwise opens the
 * home screen; RegisterRazorpayResolver attaches it.
 */
package com.obvalin.activities

import android.os.Bundle

import com.obvalin.dialog.AlertDialog

internal class RegisterRazorpayDialogListener(private val activity: StripeActivity) : AlertDialog.Listener {
    override fun performPostAlertAction(purpose: Int, backpack: Bundle?) {
        if (activity.isFromSideMenu) {
            activity.onBackPressed()
        } else
            activity.openHomeScreen()
    }
}
