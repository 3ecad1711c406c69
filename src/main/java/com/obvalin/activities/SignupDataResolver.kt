package com.obvalin.activities

import android.os.Bundle
import android.os.Parcelable
import com.obvalin.R
import com.obvalin.appdata.Restring
import com.obvalin.model.FleetInfo
import com.obvalin.model.SignupTemplateData
import com.obvalin.model.UniversalPojo
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils

class SignupDataResolver(
    private val activity: ProfileActivity
) :
    ResponseResolver<CommonResponse>(activity, true, true) {
    /**
     * This method is invoked when the server returns success.
     * This will get data of signup template if available and redirect to VerificationActivity
     * to perform user actions.
     *
     * @param commonResponse data object
     */
    override fun success(commonResponse: CommonResponse?) {
        val responseModel = commonResponse?.toResponseModel(
            SignupTemplateData::class.java
        )!!
        // Navigation happens only when the template has at least one item. A null or empty list
        // shows "no data found" anchored to the signup details layout instead.
        if (responseModel.signup_template_items != null && !responseModel.signup_template_items!!
                .isEmpty()
        ) {
            val bundle = Bundle()
            // The team flag from this response is written onto the activity's fleet info before
            // that object is put into the bundle, so the next screen receives the updated value.
            activity.fleetInfo!!.setIsTeamenabled(responseModel.isTeamEnabled)
            bundle.putParcelable(
                FleetInfo::class.java.name,
                activity.fleetInfo as Parcelable?
            )
            bundle.putParcelableArrayList(
                UniversalPojo::class.java.name,
                responseModel.signup_template_items
            )
            bundle.putString(
                SignupTemplateData::class.java.name,
                responseModel.signup_template_name
            )
            // Bundle keys are class names, so VerificationActivity must read them with the same
            // keys. This flag is always true here.
            bundle.putBoolean(ProfileActivity::class.java.name, true)
            bundle.putBoolean("is_editable", responseModel.isEditable)
            // The screen is started for a result, which comes back to the activity's
            // onActivityResult with request code 530.
            Transition.transitForResult(
                activity, VerificationActivity::class.java,
                530, bundle
            )
        } else {
            Utils.snackBar(
                activity, Restring.getString(activity, R.string.no_data_found),
                activity.rlSignupDetails, 0
            )
        }
    }

    /**
     * This method is invoked when the server returns an error.
     *
     * @param error object of type APIError.
     */
    override fun failure(error: APIError<*>) {
        error.message
    }
}
