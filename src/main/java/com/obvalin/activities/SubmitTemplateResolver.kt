/*
 * After a sign-up template is submitted, updates the activity's fleet info with the new
 * registration status, the team shown in the drop-down and the submitted template data, then hands
 * it to the app manager. The screen then either goes back to its profile view or re-renders,
 * depending on isProfile.
 */
package com.obvalin.activities

import com.obvalin.R
import com.obvalin.appdata.Restring
import com.obvalin.model.UniversalPojo
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError

class SubmitTemplateResolver(private val verificationActivity: VerificationActivity) :
    ResponseResolver<CommonResponse>(verificationActivity, true, true) {
    override fun success(commonResponse: CommonResponse) {
        val signUpResponse = commonResponse.toResponseModel(UniversalPojo::class.java) as UniversalPojo
        // fleetInfo must already be set when this reply arrives, or the non-null assertion throws.
        verificationActivity.fleetInfo!!.registration_status = signUpResponse.registrationStatus
        verificationActivity.fleetInfo!!.selectedTeam = verificationActivity.tvDropDownValue.text.toString()
        verificationActivity.fleetInfo!!.signup_template_data = verificationActivity.template_data
        verificationActivity.appManagerInstance.fleetInfo = verificationActivity.fleetInfo
        // activity opened for profile
        if (verificationActivity.isProfile) {
            // In profile mode the button text changes to edit and the custom fields are hidden
            // again.
            verificationActivity.btnUploadDocuments.text = Restring.getString(verificationActivity, R.string.edit)
            verificationActivity.showCustomFields(false)
        } else {
            verificationActivity.render()
        }
    }

    override fun failure(error: APIError<*>?) {}
}
