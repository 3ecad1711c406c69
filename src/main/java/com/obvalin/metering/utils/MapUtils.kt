package com.obvalin.metering.utils

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.google.android.gms.maps.model.LatLng
import com.obvalin.R
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Dependencies
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.RestClient
import com.obvalin.utility.apis.ApiCallBack
import com.obvalin.utility.apis.BaseModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Distances on the earth's surface, the maps host's encoded polylines and its reverse geocoding.
 */
object MapUtils {
    private const val METRES_IN_MILE = 1609.344

    @JvmStatic
    fun distanceInMeters(from: LatLng, to: LatLng): Double {
        val result = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
        return result[0].toDouble()
    }

    @JvmStatic
    fun distanceInKM(from: LatLng, to: LatLng) = distanceInMeters(from, to) / 1000

    @JvmStatic
    fun distanceInMiles(from: LatLng, to: LatLng) = distanceInMeters(from, to) / METRES_IN_MILE

    /**
     * Decodes the encoded-polyline format: per point, the latitude then the longitude as deltas
     * from the previous point in 1e-5 degrees, zigzag-signed and cut into 5-bit chunks plus 63.
     */
    @JvmStatic
    fun decodeDirectionsPolyline(encoded: String): ArrayList<LatLng> {
        val points = ArrayList<LatLng>()
        val value = IntArray(2)
        var index = 0
        while (index < encoded.length) {
            for (i in 0..1) {
                var shift = 0
                var chunks = 0
                var b: Int
                do {
                    b = encoded[index++].code - 63
                    chunks = chunks or ((b and 0x1f) shl shift)
                    shift += 5
                } while (b >= 0x20)
                value[i] += if (chunks and 1 != 0) (chunks shr 1).inv() else chunks shr 1
            }
            points.add(LatLng(value[0] / 1e5, value[1] / 1e5))
        }
        return points
    }

    /**
     * The address of a point, from the maps host's search_reverse.
     */
    @JvmStatic
    fun getGAPIAddress(context: Context, latLng: LatLng, callback: ApiCallBack<String>) {
        // Retrofit calls back off the main thread where it finds no Android main looper; the callers touch views.
        val main = Handler(Looper.getMainLooper())
        val builder = CommonParams.Builder()
                .add("lat", latLng.latitude)
                .add("lng", latLng.longitude)
                .add("offering", 1)
                .add("type", Dependencies.getChannel(context))
        AppManager.getInstance().getFleetInfo(context)?.mapConfig?.let { builder.add("fm_token", it.jungleMap.android_fm_key) }
        RestClient.getJungleMapsApi().getJungleMapsSearchReverse(builder.build().map).enqueue(object : Callback<BaseModel> {
            override fun onResponse(call: Call<BaseModel>, response: Response<BaseModel>) {
                val address = response.body()?.json?.optString("address")
                main.post { if (address.isNullOrEmpty()) callback.onFailure(response.body()?.message ?: context.getString(R.string.no_data_found))
                else callback.onDataObtained(address) }
            }

            override fun onFailure(call: Call<BaseModel>, t: Throwable) {
                main.post { callback.onFailure(context.getString(R.string.some_error_occurred)) }
            }
        })
    }
}
