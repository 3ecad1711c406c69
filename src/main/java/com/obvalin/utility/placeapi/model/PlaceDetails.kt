package com.obvalin.utility.placeapi.model

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.obvalin.retrofit2.model.BaseResponse

/**
 * The geocode answer of the maps host for a place id.
 */
class PlaceDetails : BaseResponse() {
    @SerializedName("data")
    var resultData = ResultData()

    class ResultData {
        var results: ArrayList<Result> = ArrayList()
    }

    class Result {
        var geometry = Geometry()
    }

    class Geometry {
        var location = Point()
    }

    class Point {
        var lat: Double = 0.0
        var lng: Double = 0.0
        val latLng: LatLng
            get() = LatLng(lat, lng)
    }
}
