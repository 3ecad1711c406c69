/*
 * Reads the stored path points that the server has not yet acknowledged, packs them into a JSON
 * array and posts them with the fleet id and access token, marking them acknowledged when the
 * reply carries status 200. A shared-preference flag, "hit_in_progress", works as a lock:
 * retrievePaths sets it before it starts a worker thread, and the response, failure and catch
 * paths clear it. The last-send timestamp in preferences drives the stuck-request check and the
 * "time ago" text passed to the registered listener. Most outcomes end in changeTaskStatus, which
 * passes an error flag to TaskDetailsActivity or TaxiActivity when the context is one of them.
 */
package com.obvalin.metering

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.maps.model.LatLng
import com.obvalin.activities.TaskDetailsActivity
import com.obvalin.activities.TaxiActivity
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Dependencies
import com.obvalin.metering.datastructure.CurrentPathItem
import com.obvalin.metering.utils.MapUtils
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.RestClient
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Log
import com.obvalin.utility.NetworkUtils
import com.obvalin.utility.Prefs
import com.obvalin.utility.Toaster
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Uploads the stored path points that are not yet acknowledged by the server
class PathUploadReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        logBattery(context)
        // Only the UPLOAD_PATH action starts an upload, with a neutral status request and no
        // reason attached.
        if ("com.mapmeter.UPLOAD_PATH" != intent.action)
            return

        retrievePaths(context, false, null)
    }

    private fun logBattery(context: Context) {
    }


    /**
     * Receives a readable "time ago" string for the last send attempt, built by
     * DateUtils.getTimeAgo from the stored timestamp.
     */
    interface OnLocationUpdateListener {
        fun onLocationUpdate(lastLocationTime: String)
    }

    companion object {

        private val TAG = "PathUploadReceiver"
        /**
         * The listener is static and single, so setting a new one replaces the old one.
         */
        private var locationUpdateListener: OnLocationUpdateListener? = null

        @JvmStatic
        fun getLocationUpdateListener(): OnLocationUpdateListener? {
            return locationUpdateListener
        }

        @JvmStatic
        fun setLocationUpdateListener(context: Context, locationUpdateListener: OnLocationUpdateListener?) {
            // The time is computed before the new listener is stored so that it can be told the
            // current value at once; a null listener is stored and nothing is notified.
            val time = DateUtils.getTimeAgo(context, getLastLocationUpdated(context))
            PathUploadReceiver.locationUpdateListener = locationUpdateListener
            PathUploadReceiver.locationUpdateListener?.onLocationUpdate(time)
        }

        @JvmStatic
        @Synchronized
        fun retrievePaths(context: Context, isPositive: Boolean, reason: String?) {
            try {
                // With caching on and no network, the points stay in the database for a later
                // trigger and the caller is told there was no error.
                if (AppManager.getInstance().isCachingEnable(context) && !NetworkUtils.isDeviceOnline(context)) {
                    changeTaskStatus(context, isPositive, reason, false)
                    return
                }

                if (Prefs.with(context).getBoolean("hit_in_progress", false)) {

                    // a hit running longer than 80 seconds is treated as stuck
                    val lastUpdatedTime = getLastLocationUpdated(context)
                    // The reference time is the last send attempt stored before each request. A
                    // stale flag is cleared, but this call still returns, so the upload waits for
                    // the next trigger; a waiting status change goes ahead.
                    val isHitHanged = System.currentTimeMillis() - lastUpdatedTime > 80000L
                    if (isHitHanged) {
                        Prefs.with(context).save<Boolean>("hit_in_progress", false)
                    }
                    changeTaskStatus(context, isPositive, reason, true)
                    return
                }

                // The flag is set before the thread starts, so a second call that arrives before
                // the thread runs already finds it set.
                Prefs.with(context).save<Boolean>("hit_in_progress", true)
                Thread(Runnable {
                    try {
                        Prefs.with(context).save<Boolean>("hit_in_progress", true)
                        val currentPathItems = ArrayList<CurrentPathItem>()
                        // The rows are copied into a local list, so the acknowledgement later uses
                        // exactly these ids, whatever the database holds by then.
                        currentPathItems.addAll(DatabaseMM.getInstance(context).currentPathItemsToUpload)
                        Log.e(TAG, "Locations" + currentPathItems.size)

                        // Nothing is sent when the list is empty or when the access-token check
                        // returns true; the flag is cleared so the next trigger can run.
                        if (currentPathItems.size <= 0 || Dependencies.isAccessTokenEnabled(context)) {
                            changeTaskStatus(context, isPositive, reason, false)
                            Prefs.with(context).save<Boolean>("hit_in_progress", false)
                            return@Runnable
                        }

                        val locationDataArr: JSONArray = JSONArray()
                        var point: LatLng? = null
                        for (i in currentPathItems.indices) {
                            val currentPathItem = currentPathItems[i]
                            // Items with googlePath equal to 1 are left out of the payload, but
                            // they are still acknowledged on success because the id loop covers
                            // the whole list.
                            if (1 == currentPathItem.googlePath)
                                continue

                            try {
                                var spotPoint: LatLng? = null
                                // point starts at the start coordinate of the first included item,
                                // and spotPoint holds a value only in that same iteration.
                                if (point == null) {
                                    point = currentPathItem.sLatLng
                                    spotPoint = currentPathItem.sLatLng
                                }

                                // If this item's end lies within 2 m of the next item's start,
                                // destPoint is the end when it is at least 50 m from point, and
                                // otherwise spotPoint; for example, 30 m on a later item gives
                                // null, so the next item seeds point again from its own start.
                                // Without that 2 m match, it is the next start, or the end for the
                                // last item.
                                val destPoint: LatLng? = when {
                                    i < currentPathItems.size - 1 && MapUtils.distanceInMeters(currentPathItem.dLatLng, currentPathItems[i + 1].sLatLng) < 2 -> if (MapUtils.distanceInMeters(point, currentPathItem.dLatLng) >= 50) {
                                        currentPathItem.dLatLng
                                    } else {
                                        spotPoint
                                    }
                                    i < currentPathItems.size - 1 -> currentPathItems[i + 1].sLatLng
                                    else -> currentPathItem.dLatLng
                                }
                                // Each payload entry always uses the item's end coordinate;
                                // destPoint only feeds the running point.
                                val jsonObject = JSONObject()
                                jsonObject.put("lat", currentPathItem.dLatLng.latitude)
                                jsonObject.put("lng", currentPathItem.dLatLng.longitude)
                                jsonObject.put("tm_stmp", currentPathItem.colTimestamp)
                                jsonObject.put("acc", currentPathItem.colAccuracy)
                                jsonObject.put("alt", currentPathItem.colAltitude)
                                jsonObject.put("spd", currentPathItem.colSpeed)
                                jsonObject.put("mock", currentPathItem.colIsMock)
                                jsonObject.put("gps", currentPathItem.colIsHighAccuracy)
                                jsonObject.put("net", currentPathItem.colInternetAvailable)
                                jsonObject.put("bat_lvl", currentPathItem.colBatteryLevels)
                                jsonObject.put("d_acc", 1)
                                jsonObject.put("bearing", currentPathItem.colBearings)
                                locationDataArr.put(jsonObject)
                                point = destPoint
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }

                        Log.e(TAG, "Locations" + locationDataArr)
                        // The time is saved before the request, so it records the attempt; the
                        // 80-second stuck check measures from this value.
                        setLastLocationUpdated(context, System.currentTimeMillis())
                        val map = CommonParams.Builder()
                                .add("access_token", Dependencies.getAccessToken(context))
                                .add("location", locationDataArr)
                                .add("fleet_id", Dependencies.getFleetId(context)).build()
                        val callback = RestClient.getApiInterfaceForLocationUpdate(context).updateFleetLocation(map.map)
                        callback.enqueue(object : Callback<CommonResponse> {
                            override fun onResponse(call: Call<CommonResponse>, response: Response<CommonResponse>) {

                                try {
                                    // The request URL is shown as a toast, and any failure in
                                    // doing so is ignored.
                                    val url = call.request().url.toString()
                                    Toaster.success(url)
                                } catch (e: Exception) {
                                }
                                try {
                                    // A null body throws here and is handled by the catch below as
                                    // a failed upload.
                                    val commonResponse = response.body()!!
                                    val status = commonResponse.status
                                    if (status == 200) {
                                        if (locationUpdateListener != null) {
                                            val time = DateUtils.getTimeAgo(context, getLastLocationUpdated(context))
                                            if (locationUpdateListener != null)
                                                locationUpdateListener!!.onLocationUpdate(time)
                                        }
                                        val locationIds = ArrayList<Long>()
                                        for (item in currentPathItems) {
                                            locationIds.add(item.id)
                                        }
                                        // Every copied id is marked with 1, so those rows are not
                                        // returned by the next query for points to upload.
                                        DatabaseMM.getInstance(context).updateCurrentPathItemAcknowledgedForArray(locationIds, 1)
                                        changeTaskStatus(context, isPositive, reason, false)
                                    } else if (status == Codes.StatusCode.INVALID_ACCESS_TOKEN.statusCode) {
                                        val instance = AppManager.getInstance()
                                        instance?.activity?.let { instance.invalidateSession(it, true) }
                                    } else {
                                        logLocationAPIFail("status:" + status)
                                        changeTaskStatus(context, isPositive, reason, true)
                                    }

                                    // Every branch that does not throw reaches this line, so the
                                    // lock is released whatever the status is.
                                    Prefs.with(context).save<Boolean>("hit_in_progress", false)

                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                    logLocationAPIFail("status:" + ex.message)
                                    changeTaskStatus(context, isPositive, reason, true)
                                    Prefs.with(context).save<Boolean>("hit_in_progress", false)
                                }

                            }

                            // A transport failure reports an error, and the points stay
                            // unacknowledged for the next attempt.
                            override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
                                changeTaskStatus(context, isPositive, reason, true)
                                logLocationAPIFail(t.toString())
                                Prefs.with(context).save<Boolean>("hit_in_progress", false)
                            }
                        })

                        // This runs right after the call is queued, before any response arrives.
                        logLocationSend(locationDataArr)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        changeTaskStatus(context, isPositive, reason, true)
                        Prefs.with(context).save<Boolean>("hit_in_progress", false)
                    }

                }).start()
            } catch (e: Exception) {
                // This catch covers failures before or while the thread starts; the lock is
                // released, but no status change is reported.
                Prefs.with(context).save<Boolean>("hit_in_progress", false)
                e.printStackTrace()
            } catch (e: OutOfMemoryError) {
                Prefs.with(context).save<Boolean>("hit_in_progress", false)
                e.fillInStackTrace()
            }

        }


        // forwards the status change to the hosting activity on the UI thread
        fun changeTaskStatus(context: Context, isPositive: Boolean, reason: String?, isError: Boolean) {
            // Any other context, such as the one a broadcast delivers, gets no status callback at
            // all.
            if (context is TaskDetailsActivity) {
                context.runOnUiThread { context.performChangeTaskStatus(isPositive, reason, isError) }
            } else if (context is TaxiActivity) {
                context.runOnUiThread { context.performChangeTaskStatus(isPositive, reason, isError) }
            }
        }

        @JvmStatic
        fun setLastLocationUpdated(context: Context, timeStamp: Long) {
            // Stored in milliseconds since the epoch, the same units as System.currentTimeMillis
            // used by the stuck check.
            Prefs.with(context).save<Long>("last_location_update_timestamp", timeStamp)
        }

        @JvmStatic
        fun getLastLocationUpdated(context: Context): Long {
            // The default of 0 means no attempt is recorded, so the 80-second check finds any
            // stale flag hung at once, because now minus 0 is far above 80000.
            return Prefs.with(context).getLong("last_location_update_timestamp", 0)
        }

        internal fun logLocationAPIFail(error: String) {
        }

        private fun logLocationSend(locationDataArr: JSONArray) {
        }


    }


}
