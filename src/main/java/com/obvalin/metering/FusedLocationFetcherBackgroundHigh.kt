/*
 * Requests high-accuracy fused location updates that arrive as broadcasts to
 * FusedLocationReceiverBackgroundHigh rather than through an in-process callback. connect builds
 * the request from AppManager's current location mode, gets the client and registers the pending
 * intent. destroy removes updates with a pending intent rebuilt from the same target, action and
 * request code, which the system matches to the registered one. The client is only set inside
 * connect, so destroy removes nothing unless connect has got past its permission check first.
 */
package com.obvalin.metering

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.obvalin.appdata.AppManager
import com.obvalin.utility.Log

class FusedLocationFetcherBackgroundHigh(private val context: Context) {
    /**
     * Assigned only in createLocationRequest, which connect calls before requestLocationUpdates
     * reads it.
     */
    private lateinit var locationrequest: LocationRequest
    /**
     * Stays null until connect passes its fine-location check, and destroy skips removal while it
     * is null.
     */
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null

    /**
     * Returns true when either the GPS or the network provider is enabled; if the settings lookup
     * throws, both flags stay false and the result is false.
     */
    private fun isLocationEnabled(context: Context): Boolean {
        Log.e(TAG, "isLocationEnabled")
        var gps_enabled = false
        var network_enabled = false
        try {
            val resolver = context.contentResolver
            gps_enabled = Settings.Secure.isLocationProviderEnabled(
                resolver,
                LocationManager.GPS_PROVIDER
            )
            network_enabled = Settings.Secure.isLocationProviderEnabled(
                resolver,
                LocationManager.NETWORK_PROVIDER
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return gps_enabled || network_enabled
    }

    /**
     * Connect to fetch location updates.
     */
    fun connect(context: Context?) {
        Log.e(TAG, "location connect")
        // This uses the context parameter, not the constructor's, and a null argument throws here
        // before any permission check.
        if (ContextCompat.checkSelfPermission(
                context!!,
                ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            createLocationRequest()
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
            // This check also needs coarse permission; if only fine is granted, the client has
            // been created but no updates are registered.
            if (ActivityCompat.checkSelfPermission(
                    context,
                    ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                    context,
                    ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }

            // Delivery goes through the pending intent, so updates keep reaching the receiver
            // after this object is gone, until destroy removes them.
            fusedLocationProviderClient!!.requestLocationUpdates(
                locationrequest,
                pendingIntent
            )
                .addOnFailureListener { e: Exception ->
                    val errorCode = (e as ApiException).statusCode
                    Log.w(TAG, errorCode.toString())
                }
        }
    }

    /**
     * Destroy location updates.
     */
    fun destroy() {
        Log.e(TAG, "destroy")
        try {
            // Removal is keyed on the pending intent, and any exception is logged and swallowed so
            // destroy never throws.
            if (fusedLocationProviderClient != null) fusedLocationProviderClient!!.removeLocationUpdates(
                pendingIntent
            )
        } catch (e: Exception) {
            Log.e("e", "=$e")
        }
    }

    private fun createLocationRequest() {
        Log.e(TAG, "createLocationRequest")
        locationrequest = LocationRequest.create()
        // The interval is the desired update rate and fastestInterval is the floor; updates
        // requested by other apps may arrive faster than the interval, but never faster than
        // fastestInterval.
        locationrequest.interval = AppManager.getInstance()
            .getLocationMode(context).locationRefreshFrequency
        locationrequest.fastestInterval = AppManager.getInstance().getLocationMode(context)
            .minRefreshRate
        locationrequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    /**
     * Get Pending Intent.
     */
    private val pendingIntent: PendingIntent
        get() {
            // The action must equal the string FusedLocationReceiverBackgroundHigh compares
            // against, or the receiver ignores the broadcast.
            val intent = Intent(context, FusedLocationReceiverBackgroundHigh::class.java)
            intent.action = "com.obvalin.location_fused"
            // FLAG_UPDATE_CURRENT reuses any existing pending intent with the same request code
            // and intent. FLAG_MUTABLE lets the location service add the LocationResult extras
            // that the receiver extracts.
            return PendingIntent.getBroadcast(
                context,
                LOCATION_PI_ID,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        }

    companion object {
        private const val LOCATION_PI_ID = 6981
        private const val TAG = "FusedLocationFetcherBackgroundHigh"
    }
}
