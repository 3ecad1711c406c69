package com.obvalin

import android.os.Bundle
import com.obvalin.dialog.ProgressDialog
import com.obvalin.dialog.TextInputDialog
import com.obvalin.utility.Utils

/**
 * This class would get invoked when we click positive button on the text
 * input dialog box.
 */
class FleetRightsDialogListener(private val activity: SettingsActivity, private val value: Int) : TextInputDialog.Listener {

    /**
     * The progress dialog and keyboard are cleared before the panel closes and the request is
     * sent. A null bundle sends a null message.
     */
    override fun performPositiveAction(purpose: Int, backpack: Bundle?) {
        ProgressDialog.dismiss()
        Utils.hideSoftKeyboard(activity)
        activity.closeLayoutWithAnimation(activity.layoutRights)
        activity.submitFleetRights(backpack?.getString("message")!!, value)
    }

    override fun performNegativeAction(purpose: Int, backpack: Bundle?) {
        // it compulsory to implements in Dailog Listener
    }
}
