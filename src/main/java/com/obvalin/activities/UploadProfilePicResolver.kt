/*
 * Handles the reply to a profile picture upload for ProfileActivity. Both paths clear the updating
 * flag and hide the loading spinner. On success the fleet image from the reply is stored in
 * fleetInfo and marked as a face profile image. If the FleetInfo saved in Dependencies has face
 * authentication enabled, the bytes of the local image file are saved as well. On failure a dialog
 * offers a retry with the same path.
 */
package com.obvalin.activities

import android.view.View
import com.amazonaws.util.IOUtils
import com.obvalin.R
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.dialog.OptionsDialog
import com.obvalin.model.UniversalPojo
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import java.io.File
import java.io.FileInputStream

class UploadProfilePicResolver(
    private val activity: ProfileActivity, private val userImage: String
) : ResponseResolver<CommonResponse>(activity, false, false) {
    override fun success(commonResponse: CommonResponse?) {
        activity.isProfileUpdating = false
        activity.loadingSpinner.visibility = View.GONE
        val responseModel = commonResponse?.toResponseModel(
            UniversalPojo::class.java
        )!!
        activity.fleetInfo!!.fleet_image = responseModel.fleetImage

        activity.fleetInfo!!.setIs_face_profile_image(1)

        // The check uses the FleetInfo saved in Dependencies, not the activity.fleetInfo just
        // updated above.
        var mInfo = Dependencies.getFleetInfo(activity)
        if (mInfo != null && mInfo.isFaceAuthenticationEnabled) {
            try {
                // Reads the whole file at userImage into memory, and use closes the stream even if
                // the read fails.
                Dependencies.saveUserProfileImage(FileInputStream(File(userImage)).use { IOUtils.toByteArray(it) })
            } catch (e: Exception) {
                // Errors such as a missing file are only printed, so the upload still counts as a
                // success.
                e.printStackTrace()
            }

        }
    }

    override fun failure(error: APIError<*>) {
        activity.isProfileUpdating = false
        activity.loadingSpinner.visibility = View.GONE
        // The retry button resends the same path through UploadProfilePicFailureListener, and
        // cancel leaves the profile as it was.
        OptionsDialog.Builder(activity).message(
            Restring.getString(activity, R.string.failed_to_save_profile_text) +
                    error.message
        ).positiveButton(R.string.retry_text)
            .negativeButton(R.string.cancel_text)
            .listener(UploadProfilePicFailureListener(activity, userImage)).build().show()
    }

}
