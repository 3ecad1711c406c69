package com.obvalin.appdata

import android.app.Activity
import com.obvalin.model.FleetInfo
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError

class UpdateFleetConsentCallback(private val fleetInfo: FleetInfo, private val loginDataParser: LoginDataParser, activity: Activity) :
    ResponseResolver<CommonResponse>(activity, true, true) {
    override fun success(commonResponse: CommonResponse) {
        // Once the consent is stored the terms no longer stand in the way, and routing goes on.
        fleetInfo.setTermsAndCondition(1)
        loginDataParser.enBundleAndPassData(fleetInfo)
    }

    // The terms are asked for again.
    override fun failure(error: APIError<*>?) {
        loginDataParser.enBundleAndPassData(fleetInfo)
    }
}
