package com.obvalin.activities

import android.os.Bundle
import com.obvalin.dialog.AlertDialog

/**
 * OK on the alert about a picked document of a type that isn't
 * accepted: the alert closes and nothing is uploaded.
 */
internal class DocumentTypeListener : AlertDialog.Listener {
    override fun performPostAlertAction(purpose: Int, backpack: Bundle?) {}
}
