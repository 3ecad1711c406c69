package com.obvalin.utility.placeapi.model

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.obvalin.model.subtask.Location

/**
 * A place search result. One with a placeID gets its coordinates from the place details call.
 */
class Predictions {
    @SerializedName("place_id")
    var placeID: String? = null
    var name: String = ""
    var address: String = ""
    var lat: Double = 0.0
    var lng: Double = 0.0
    @Transient
    var latLng: LatLng? = null

    val location: Location
        get() = Location(address, latLng?.latitude ?: lat, latLng?.longitude ?: lng)
}
