package com.obvalin.location

import android.app.Activity
import android.content.IntentSender
import android.os.Bundle
import android.util.Log

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.obvalin.appdata.Codes

/**
 * Asks the user through a system dialog to turn on high accuracy location.
 */
object LocationAccess {
    private var googleApiClient: GoogleApiClient? = null
    @JvmStatic
    fun showImproveAccuracyDialog(activity: Activity?) {
        // A non-null client means a check is still pending, so repeated calls are ignored until
        // its result clears the field.
        if (googleApiClient == null) {
            // activity must be non-null on the first call, or this throws.
            googleApiClient = GoogleApiClient.Builder(activity!!)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(connectionCallbacks)
                .addOnConnectionFailedListener(onConnectionFailedListener).build()
            googleApiClient!!.connect()
            val locationRequest = LocationRequest.create()
            locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            // 30 s interval and 5 s fastest interval; this request is only used for the settings
            // check.
            locationRequest.interval = (30 * 1000).toLong()
            locationRequest.fastestInterval = (5 * 1000).toLong()
            val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
            builder.setAlwaysShow(true)
            val result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient!!, builder.build())
            result.setResultCallback(object : ResultCallback<LocationSettingsResult> {
                override fun onResult(result: LocationSettingsResult) {
                    Log.e("result", "=" + result.status)
                    val status = result.status
                    val locationSettingsStates = result.locationSettingsStates
                    if (status.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                        // Location settings are not satisfied, but this can be fixed
                        // by showing the user a dialog.
                        try {
                            // The user's choice comes back to the activity's onActivityResult with
                            // the location access request code.
                            status.startResolutionForResult(activity, Codes.Request.LOCATION_ACCESS_REQUEST)
                        } catch (e: IntentSender.SendIntentException) {
                            // Ignore the error.
                        }
                    }
                    // Unregistering and clearing the client lets the next call build a fresh one
                    // and run a new check.
                    googleApiClient!!.unregisterConnectionCallbacks(connectionCallbacks)
                    googleApiClient!!.unregisterConnectionFailedListener(onConnectionFailedListener)
                    googleApiClient!!.disconnect()
                    googleApiClient = null
                }
            })
        }
    }

    private val connectionCallbacks: GoogleApiClient.ConnectionCallbacks = object : GoogleApiClient.ConnectionCallbacks {
        override fun onConnected(bundle: Bundle?) {}
        override fun onConnectionSuspended(i: Int) {
        }
    }
    private val onConnectionFailedListener =
        GoogleApiClient.OnConnectionFailedListener {
        }
}
