/*
 * Applies a saved vehicle edit to the settings screen. On success, the values given at
 * construction are written into fleetInfo and onVehicleInfoChange is called. On failure, a dialog
 * offers a retry through VehicleInfoRetryListener or a cancel.
 */
package com.obvalin

import com.obvalin.appdata.Restring
import com.obvalin.dialog.OptionsDialog
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError

/**
 * This class would get excuted when we update the fleet
 * details.
 */
class VehicleInfoResolver(private val activity: SettingsActivity, private val model: String,
                          private val color: String, private val licenceNumber: String) : ResponseResolver<CommonResponse>(activity) {

    override fun success(commonResponse: CommonResponse?) {
        // The type is read from the activity when the reply arrives, not stored with the request,
        // so it reflects whatever is selected at that moment.
        activity.fleetInfo!!.transport_type = activity.selectedVehicleType.toString()
        activity.fleetInfo!!.transport_desc = model
        activity.fleetInfo!!.color = color
        activity.fleetInfo!!.license = licenceNumber
        activity.onVehicleInfoChange()
    }

    public override fun failure(error: APIError<*>) {
        // The server's error message is appended straight after the localized prefix.
        val optionsDialog = OptionsDialog.Builder(activity)
                .message(Restring.getString(activity, R.string.failed_to_save_profile_text) + error.message)
                .positiveButton(R.string.retry_text)
                .negativeButton(R.string.cancel_text)
                .listener(VehicleInfoRetryListener(activity)).build()

        optionsDialog.show()
    }
}
