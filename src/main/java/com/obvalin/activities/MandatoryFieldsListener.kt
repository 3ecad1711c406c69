package com.obvalin.activities

import android.os.Bundle
import com.obvalin.dialog.TaskMandatoryFieldsDialog

/**
 * OK on the list of required sign-up fields left empty: the dialog closes and the form stays open
 * for the agent to fill them.
 */
internal class MandatoryFieldsListener : TaskMandatoryFieldsDialog.Listener {
    override fun performPostAlertAction(purpose: Int, backpack: Bundle?) {}
}
