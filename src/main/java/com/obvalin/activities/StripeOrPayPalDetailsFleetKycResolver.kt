/*
 * Handles the fleet's KYC details response on the Stripe screen. On success it stores the parsed
 * KycDetails on the activity, shows the verification status label and colour, hides the terms
 * block, passes the details to updateData and, if a hosting page URL came back, opens it in a web
 * view. On the Stripe error status it marks the activity as not registered, shows the terms block
 * and hides the status text.
 */
package com.obvalin.activities

import android.view.View
import androidx.core.content.ContextCompat
import com.obvalin.R
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Restring
import com.obvalin.model.kycdetails.KycDetails
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.Utils

class StripeOrPayPalDetailsFleetKycResolver(private val activity: StripeActivity) : ResponseResolver<CommonResponse>(activity, true, true) {

    override fun success(commonResponse: CommonResponse) {
        val response = commonResponse.toResponseModel(KycDetails::class.java) as KycDetails
        activity.kycDetails = response
        // Both this line and the next look up the verification status; an unknown status value
        // returns null and the !! throws.
        activity.tvJobStatus.text = Restring.getString(activity, Constants.StripeAccountStatus.getStripeFieldByValue(activity.kycDetails!!.legalEntity.verification.status)!!.label)
        activity.tvJobStatus.setTextColor(ContextCompat.getColor(activity, Constants.StripeAccountStatus.getStripeFieldByValue(activity.kycDetails!!.legalEntity.verification.status)!!.colorCode))
        activity.llStripeTnc.visibility = View.GONE
        activity.updateData(response)
        // The web view opens only after updateData has run, and only when Utils.isEmpty says the
        // URL has content.
        if (!Utils.isEmpty(activity.kycDetails?.stripeHostingPageUrl)) {
            val stripeHostingPageUrl = activity.kycDetails!!.stripeHostingPageUrl
            val title = Restring.getString(activity, R.string.stripe_webview_header)
            activity.openWebView(stripeHostingPageUrl,title)
        }
    }

    override fun failure(error: APIError<*>) {
        if (error.statusCode == Codes.StatusCode.STRIPE_ERROR_MESSAGE.statusCode) {
            activity.isRegistered = false
            activity.llStripeTnc.visibility = View.VISIBLE
            activity.tvJobStatus.visibility = View.GONE
        }
    }
}
