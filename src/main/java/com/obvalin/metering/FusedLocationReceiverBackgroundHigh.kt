/*
 * Receives the location broadcasts registered by FusedLocationFetcherBackgroundHigh and saves the
 * newest location through LocationUtils. The location then goes to GpsDistanceCalculator's
 * registered listener, or, when none is set, the whole intent is passed to a new LocationReceiver.
 */
package com.obvalin.metering

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationResult
import com.obvalin.location.LocationReceiver
import com.obvalin.location.LocationUtils

class FusedLocationReceiverBackgroundHigh : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if ("com.obvalin.location_fused" == intent.action) {
            if (LocationResult.hasResult(intent)) {
                val locationResult = LocationResult.extractResult(intent)
                if (locationResult != null) {
                    val locations = locationResult.locations
                    // LocationResult lists locations oldest first, so the last entry is the
                    // newest; earlier ones in a batched result are dropped.
                    val lastLocation = locations[locations.size - 1]
                    LocationUtils.saveLocation(context, lastLocation)
                    if (GpsDistanceCalculator.getGpsLocationUpdate() != null) {
                        GpsDistanceCalculator.getGpsLocationUpdate()
                            ?.onGPSLocationChanged(lastLocation)
                    } else LocationReceiver().onReceive(context, intent)
                    return
                }
            }
            if (LocationAvailability.hasLocationAvailability(intent)) {
                val locationAvailability = LocationAvailability.extractLocationAvailability(intent)
                if (locationAvailability!!.isLocationAvailable) {
                }
            }
        }
    }

    companion object {
        private const val TAG = "FusedLocationReceiverBackgroundHigh"
    }
}
