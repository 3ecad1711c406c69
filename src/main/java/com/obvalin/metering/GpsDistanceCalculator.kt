package com.obvalin.metering

import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.maps.model.LatLng
import com.obvalin.location.LocationUtils
import com.obvalin.metering.datastructure.CurrentPathItem
import com.obvalin.metering.utils.MapUtils
import com.obvalin.utility.NetworkUtils
import com.obvalin.utility.Prefs
import com.obvalin.utility.Utils

/**
 * Adds up a ride's distance from its location fixes. Once started it receives the fixes: each one
 * is stored as a path segment from the previous point, and the total in metres is kept in the
 * preferences ("tracking"), so a restarted process goes on from it.
 */
class GpsDistanceCalculator(val context: Context) : GpsDistanceCalculator.GpsLocationUpdate {

    fun start() {
        gpsLocationUpdate = this
    }

    fun stop() {
        if (gpsLocationUpdate === this) gpsLocationUpdate = null
    }

    override fun onGPSLocationChanged(location: Location) {
        val db = DatabaseMM.getInstance(context)
        val here = LatLng(location.latitude, location.longitude)
        val from = db.lastPathPoint ?: here
        db.insertCurrentPathItem(CurrentPathItem(0, from, here, 0, location.time, location.accuracy.toDouble(), location.altitude,
                location.speed.toDouble(), location.bearing.toDouble(), if (LocationUtils.isMockLocation(context, location)) 1 else 0,
                if (location.provider == LocationManager.GPS_PROVIDER) 1 else 0, if (NetworkUtils.isDeviceOnline(context)) 1 else 0, Utils.getBatteryLevel(context)))
        saveTrackingToSP(context, getTrackingFromSP(context) + MapUtils.distanceInMeters(from, here))
    }

    interface GpsLocationUpdate {
        fun onGPSLocationChanged(location: Location)
    }

    companion object {
        private const val TRACKING = "metering_tracking"
        private var gpsLocationUpdate: GpsLocationUpdate? = null

        @JvmStatic
        fun getGpsLocationUpdate() = gpsLocationUpdate

        @JvmStatic
        fun saveTrackingToSP(context: Context, metres: Number) = Prefs.with(context).save(TRACKING, metres.toFloat())

        /**
         * The metered distance in metres.
         */
        @JvmStatic
        fun getTrackingFromSP(context: Context) = Prefs.with(context).getString(TRACKING, "0").toDouble()
    }
}
