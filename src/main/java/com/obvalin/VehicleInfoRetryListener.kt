package com.obvalin

import android.os.Bundle
import com.obvalin.dialog.OptionsDialog

/**
 * This class would get excuted when we get an error while updating
 * the fleet details and on click retry button of this dialog
 * agent details would get updated again.
 */
class VehicleInfoRetryListener(private val activity: SettingsActivity) : OptionsDialog.Listener {

    /**
     * A retry saves the vehicle info again, then refreshes the screen the same way a successful
     * save does.
     */
    override fun performPositiveAction(purpose: Int, backpack: Bundle?) {
        activity.saveVehicleInfo()
        activity.onVehicleInfoChange()
    }

    override fun performNegativeAction(purpose: Int, backpack: Bundle?) {
        // it compulsory to implements in Dailog Listener
    }
}
