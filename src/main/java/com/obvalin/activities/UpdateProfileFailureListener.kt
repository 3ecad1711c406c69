/*
 * Reacts to the buttons of the dialog shown when saving the profile fails. The positive button
 * does nothing, and the negative one calls ProfileActivity.performCancelAction. The purpose and
 * backpack arguments are ignored.
 */
package com.obvalin.activities

import android.os.Bundle
import com.obvalin.dialog.OptionsDialog

class UpdateProfileFailureListener(
    private val activity: ProfileActivity
) : OptionsDialog.Listener {
    // =============================================================================================
    // IMPLEMENTS OPTIONS DIALOG LISTENER METHODS
    // =============================================================================================
    override fun performPositiveAction(purpose: Int, backpack: Bundle?) {
    }

    override fun performNegativeAction(purpose: Int, backpack: Bundle?) {
        activity.performCancelAction()
    }
}
