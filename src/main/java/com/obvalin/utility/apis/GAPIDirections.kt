package com.obvalin.utility.apis

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import com.obvalin.R
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Dependencies
import com.obvalin.metering.utils.MapUtils
import com.obvalin.model.jungleworks.MapConfig
import com.obvalin.retrofit2.RestClient
import com.obvalin.utility.Log
import com.obvalin.utility.NetworkUtils
import com.obvalin.utility.Utils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * This class is responsible for interacting with the directions api for getting the directions from source location to destination
 *
 * @see DirectionData
 */
class GAPIDirections {

    companion object {

        private var gapiDirections : GAPIDirections? = null

        @JvmStatic
        val instance : GAPIDirections
            get() {
                // Created on first access and reused afterwards.
                if (gapiDirections==null)
                    gapiDirections = GAPIDirections()
                return gapiDirections!!
            }

        /**
         * Picks credentials by map provider type. Type 1 sends app_id and app_code. Type 2 sends
         * client_id and signature only when both have data, otherwise api_key. Type 3 sends
         * access_token. Any other type adds nothing.
         */
        private fun getMapTypeParam(fleetMapConfig: MapConfig): HashMap<String, Any> {
            val hashMap = HashMap<String, Any>()
            if (fleetMapConfig.type == 1) {
                hashMap["app_id"] = fleetMapConfig.hereMap.appId
                hashMap["app_code"] = fleetMapConfig.hereMap.appCode
            } else if (fleetMapConfig.type == 2) {
                if (Utils.hasData(fleetMapConfig.googleMap.clientId) && Utils.hasData(fleetMapConfig.googleMap.signature))
                {
                    hashMap["client_id"] = fleetMapConfig.googleMap.clientId
                    hashMap["signature"] = fleetMapConfig.googleMap.signature
                }
                else hashMap["api_key"] = fleetMapConfig.googleMap.apiKey

            } else if (fleetMapConfig.type == 3) {
                hashMap["access_token"] = fleetMapConfig.mapBox.accessToken
            }
            return hashMap
        }

    }

    private fun apiDirections(context: Context, source: LatLng, destination: LatLng, callback : ApiCallBack<DirectionData.Data>){
        val fleetMapConfig = AppManager.getInstance().getFleetInfo(context).mapConfig
        val pointsArray = JSONArray()
        // Coordinates are sent as strings. If a put fails, the array may hold fewer than two
        // points.
        try {
            var sourceObj = JSONObject()
            sourceObj.put("lat", "" + source.latitude)
            sourceObj.put("lng", "" + source.longitude)
            pointsArray.put(sourceObj)
            sourceObj = JSONObject()
            sourceObj.put("lat", "" + destination.latitude)
            sourceObj.put("lng", "" + destination.longitude)
            pointsArray.put(sourceObj)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Log.e("points==", "Point array==$pointsArray")
        val parameters = HashMap<String, Any>()
        parameters["points"] = pointsArray
        parameters["driving_mode"] = "car"
        parameters["offering"] = 1
        parameters["type"] = Dependencies.getChannel(context)
        if (fleetMapConfig!=null) {
            // options is set before the provider keys, so if getMapTypeParam or the fm key lookup
            // throws, options stays and fm_token is left out.
            try {
                parameters["options"] = fleetMapConfig.type
                parameters.putAll(getMapTypeParam(fleetMapConfig))
                parameters["fm_token"] = fleetMapConfig.jungleMap.android_fm_key
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        RestClient.getJungleMapsApi().getJungleMapsDirectionApi(parameters)
                .enqueue(object : Callback<BaseModel> {
                    override fun onResponse(call: Call<BaseModel>, response: Response<BaseModel>) {
                        // Retrofit returns a null body for non-2xx responses, which is reported as
                        // no_data_found.
                        val mBaseModel = response.body()
                        if (mBaseModel != null) {
                            // The caller's onDataObtained runs inside this try, so an exception
                            // thrown there (such as a null or empty paths list) becomes onFailure
                            // with the server message.
                            try {
                                val directionResponse = mBaseModel.toResponseModel(DirectionData.Data::class.java)
                                callback.onDataObtained(directionResponse)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                callback.onFailure(mBaseModel.getMessage())
                            }
                        } else {
                            callback.onFailure(context.getString(R.string.no_data_found))
                        }
                    }

                    override fun onFailure(call: Call<BaseModel>, t: Throwable) {
                        // When offline, the throwable's message is dropped in favour of the
                        // not-connected text.
                        if (NetworkUtils.isDeviceOnline(context))
                            callback.onFailure(Utils.assign(t.message,context.getString(R.string.some_error_occurred)))
                        else
                            callback.onFailure(context.getString(R.string.not_connected_to_internet_text))
                    }
                })
    }

    /**
     * This method receives the API response of the direction in form of the polyline options and sends it back to the callback.
     * @param source - Starting location from where the directions are needed to be calculated
     * @param destination - Destination location to where the directions are needed to be calculated
     * @param apiCallBack - Callback for the api success and failure responses
     */
    fun getPolyLineOptionsFromDirection(context: Context,source: LatLng, destination: LatLng,
                                        apiCallBack: ApiCallBack<PolylineOptions>){
        apiDirections(context,source,destination,object :ApiCallBack<DirectionData.Data>{
            override fun onDataObtained(directionResponse: DirectionData.Data) {
                // Only the first path is used; a null or empty paths list throws and reaches
                // onFailure through the try in apiDirections.
                val paths = directionResponse.paths!!
                val points = paths[0].points!!
                val latLongs = MapUtils.decodeDirectionsPolyline(points)
                val polylineOptions = PolylineOptions().width(8.0f).color(ContextCompat.getColor(context, R.color.accent))
                // Each consecutive pair is added, so interior points repeat: 3 decoded points A,
                // B, C give vertices A, B, B, C. Fewer than 2 points give an empty line.
                for (i in 0 until latLongs.size - 1) {
                    polylineOptions.add(LatLng(latLongs[i].latitude, latLongs[i].longitude),
                            LatLng(latLongs[i + 1].latitude, latLongs[i + 1].longitude))
                }
                apiCallBack.onDataObtained(polylineOptions)
            }

            override fun onFailure(message: String?) {
                apiCallBack.onFailure(message)
            }

        })
    }

    /**
     * This method receives the API response of the direction in form of the [DirectionData.Path] and sends it back to the callback.
     * @param source - Starting location from where the directions are needed to be calculated
     * @param destination - Destination location to where the directions are needed to be calculated
     * @param apiCallBack - Callback for the api success and failure responses
     */
    fun getPathFromDirection(context: Context, source: LatLng, destination: LatLng, apiCallBack: ApiCallBack<DirectionData.Path>){
        apiDirections(context,source,destination,object : ApiCallBack<DirectionData.Data> {
            override fun onDataObtained(directionResponse: DirectionData.Data) {
                // Only the first path is passed on; null or empty paths throw and are reported
                // through onFailure.
                val paths = directionResponse.paths!!
                apiCallBack.onDataObtained(paths[0])
            }

            override fun onFailure(message: String?) {
                apiCallBack.onFailure(message)
            }

        })
    }


}
