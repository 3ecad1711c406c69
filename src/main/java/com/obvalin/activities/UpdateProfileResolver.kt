/*
 * Applies the result of a profile save to ProfileActivity. On success it clears the updating flag
 * and copies the submitted name and phone, plus the team field's text, into fleetInfo. It then
 * refreshes the name and phone fields, saves the access token from the reply and calls
 * performCancelAction. On failure it clears the flag and shows a dialog with the error.
 */
package com.obvalin.activities

import android.view.View
import com.obvalin.R
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.dialog.OptionsDialog
import com.obvalin.model.UniversalPojo
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.Log

class UpdateProfileResolver(
    private val activity: ProfileActivity,
    private val username: String,
    private val contact: String
) : ResponseResolver<CommonResponse>(activity, true, false) {

    override fun success(commonResponse: CommonResponse?) {
        val responseModel = commonResponse?.toResponseModel(
            UniversalPojo::class.java
        )!!
        activity.isProfileUpdating = false
        activity.fleetInfo!!.name = username
        activity.fleetInfo!!.phone = contact
        activity.metName.setText(activity.fleetInfo!!.name)
        activity.metPhone.setText(activity.fleetInfo!!.phone)
        // The team comes from the field's current text, not from the server reply.
        activity.fleetInfo!!.selectedTeam = activity.metTeam.text.toString()
        // The access token returned with the reply is saved through Dependencies.
        Dependencies.saveAccessToken(activity, responseModel.accessToken)
        activity.performCancelAction()
    }

    override fun failure(error: APIError<*>) {
        Log.e("performSave: ", "hit fail")
        activity.isProfileUpdating = false
        // Because the negative button is hidden, OK is the only button, and the positive action of
        // UpdateProfileFailureListener does nothing.
        OptionsDialog.Builder(activity).message(
            Restring.getString(activity, R.string.failed_to_save_profile_text) +
                    error.message
        ).positiveButton(R.string.ok_text)
            .negativeButton(R.string.cancel_text)
            .setNegativeButtonVisibilty(View.GONE)
            .listener(UpdateProfileFailureListener(activity)).build().show()
    }

}
