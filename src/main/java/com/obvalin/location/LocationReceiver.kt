package com.obvalin.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import android.util.Log

import com.obvalin.appdata.Constants
import com.obvalin.database.LocationOperations
import com.obvalin.model.AppLocation
import com.obvalin.utility.NetworkUtils
import com.obvalin.utility.Prefs
import com.obvalin.utility.Utils

class LocationReceiver : BroadcastReceiver() {
    private val TAG = "LocationReceiver"
    private var context: Context? = null
    override fun onReceive(context: Context, intent: Intent) {
        // Stored so the helpers below can use it. They require onReceive to have run first.
        this.context = context
        val extras = intent.extras
        // extras must be non-null. With no fix in the broadcast, LocationUtils.getLastLocation is
        // used instead.
        val location = extras!!["com.google.android.location.LOCATION"] as Location?
        Log.e(TAG, "Received a Location BroadCast: $location")

        // create location object
        resolveAction(location ?: LocationUtils.getLastLocation(context))
    }

    /**
     * Saves the fix, then stores an AppLocation flagged with mock, GPS, connectivity and battery
     * state.
     */
    private fun resolveAction(location: Location) {
        LocationUtils.saveLocation(context!!, location)
        val appLocation = AppLocation(location)
        appLocation.setIsMock(LocationUtils.isMockLocation(context!!, location))
        appLocation.setIsHighAccuracy(LocationUtils.isGPSEnabled(context!!))
        appLocation.setIsInternetAvailable(NetworkUtils.isDeviceOnline(context!!))
        appLocation.setBatteryLevel(Utils.getBatteryLevel(context!!))
        LocationOperations(context).saveLocation(appLocation)
        // Seconds since the saved timestamp. With none saved, this counts from the epoch.
        val diff = (System.currentTimeMillis() - lastTimeStamp) / 1000
        if (diff >= Constants.LOCATION_SYNC_ON_SERVER) context!!.sendBroadcast(Intent("com.mapmeter.UPLOAD_PATH").setPackage(context!!.packageName))
    }

    private val lastTimeStamp: Long
        private get() = Prefs.with(context!!).getLong("last_location_update_timestamp", 0)
}
