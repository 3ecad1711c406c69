package com.obvalin.metering.datastructure

import com.google.android.gms.maps.model.LatLng

/**
 * One metered path segment from sLatLng to dLatLng. Items with googlePath 1 came from a directions
 * fill and are not uploaded.
 */
class CurrentPathItem(
    val id: Long,
    val sLatLng: LatLng,
    val dLatLng: LatLng,
    val googlePath: Int,
    val colTimestamp: Long,
    val colAccuracy: Double,
    val colAltitude: Double,
    val colSpeed: Double,
    val colBearings: Double,
    val colIsMock: Int,
    val colIsHighAccuracy: Int,
    val colInternetAvailable: Int,
    val colBatteryLevels: Int
)
