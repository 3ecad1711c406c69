/*
 * Stores the team-and-tags reply on the activity, hides the re-verification layout and moves on to
 * the document entry screen. Failures leave the screen unchanged.
 */
package com.obvalin.activities

import android.view.View
import com.obvalin.model.UniversalPojo
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError

class TeamAndTagsResolver(private val verificationActivity: VerificationActivity) :
    ResponseResolver<CommonResponse>(verificationActivity, true, true) {
    override fun success(commonResponse: CommonResponse) {
        verificationActivity.teamAndTagPojo = commonResponse.toResponseModel(UniversalPojo::class.java) as UniversalPojo
        verificationActivity.layoutReVerification.visibility = View.GONE
        // teamAndTagPojo is assigned first, so it is in place when showEnterDocumentsUI runs.
        verificationActivity.showEnterDocumentsUI()
    }

    override fun failure(error: APIError<*>?) {}
}
