/*
 * Backs the retry dialog after a failed profile picture upload: the positive button calls
 * uploadProfilePic again with the same image path, and the negative one does nothing.
 */
package com.obvalin.activities

import android.os.Bundle
import com.obvalin.dialog.OptionsDialog

class UploadProfilePicFailureListener(
    private val activity: ProfileActivity, private val userImage: String
) : OptionsDialog.Listener {
    override fun performPositiveAction(purpose: Int, backpack: Bundle?) {
        activity.uploadProfilePic(userImage)
    }

    override fun performNegativeAction(purpose: Int, backpack: Bundle?) {
    }

}
