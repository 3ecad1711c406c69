/*
 * Handles the reply to a fleet rights submission by showing the server's message in a snackbar.
 * When commonResponse is null, a null message is passed on, and failures get no handling here.
 */
package com.obvalin

import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.Utils

/**
 * This class would get excuted for submitting
 * fleet rights.
 */
class FleetRightsResolver(private val activity: SettingsActivity) : ResponseResolver<CommonResponse>(activity, false, true) {

    override fun success(commonResponse: CommonResponse?) {
        Utils.snackBar(activity, commonResponse?.message, 1)
    }

    public override fun failure(error: APIError<*>?) {

    }
}
