package com.obvalin.activities

import android.os.Bundle
import com.obvalin.dialog.AlertDialog

/**
 * OK on the alert about a picked document whose path or type
 * can't be read: the alert closes and nothing is uploaded.
 */
internal class DocumentUnsupportedListener : AlertDialog.Listener {
    override fun performPostAlertAction(purpose: Int, backpack: Bundle?) {}
}
