package com.obvalin.database

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.obvalin.metering.DatabaseMM
import com.obvalin.metering.datastructure.CurrentPathItem
import com.obvalin.model.AppLocation

/**
 * Keeps each received location fix, with the device state at the time, as the next segment of the
 * path that PathUploadReceiver uploads.
 */
class LocationOperations(private val context: Context?) {

    fun saveLocation(appLocation: AppLocation) {
        val db = DatabaseMM.getInstance(context!!)
        val l = appLocation.location
        val here = LatLng(l.latitude, l.longitude)
        fun flag(on: Boolean) = if (on) 1 else 0
        db.insertCurrentPathItem(CurrentPathItem(0, db.lastPathPoint ?: here, here, 0, l.time, l.accuracy.toDouble(), l.altitude,
                l.speed.toDouble(), l.bearing.toDouble(), flag(appLocation.isMock), flag(appLocation.isHighAccuracy),
                flag(appLocation.isInternetAvailable), appLocation.batteryLevel))
    }
}
