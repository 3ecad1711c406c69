package com.obvalin.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import android.os.Looper
import android.util.Log

import androidx.core.app.ActivityCompat

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Requests fused location updates every requestInterval ms. Priority 1 is balanced, 2 is high
 * accuracy and anything else is low power. init starts this at once.
 */
class LocationFetcher(
    private val context: Context,
    private val requestInterval: Long,
    private val priority: Int,
    private val onLocationChangeListener: OnLocationChangedListener
) : GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    private val TAG = LocationFetcher::class.java.simpleName
    private val LOCATION_SP = "location_sp"
    private val LOCATION_LAT = "location_lat"
    private val LOCATION_LNG = "location_lng"

    /* Play Services related fields */
    private var mFusedLocationProviderClient: FusedLocationProviderClient? = null
    private var mLocationCallback: LocationCallback? = null
    private var location: Location? = null

    /* Location update request attribute */
    private var mLocationRequest: LocationRequest? = null
    @Synchronized
    fun connect() {
        // Both steps are launched on the main thread in this order, so the previous callback is
        // removed before a new one replaces mLocationCallback.
        destroy()
        // Looper.myLooper() inside is then the main looper, so location callbacks run on the main
        // thread.
        GlobalScope.launch(Dispatchers.Main) {
            startCheckingLocationUpdates()
        }
    }

    @Synchronized
    private fun saveLatLngToSP(latitude: Double, longitude: Double) {
        // @Synchronized covers only the launch. The write itself runs later on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            val preferences =
                context.getSharedPreferences(LOCATION_SP, Context.MODE_PRIVATE)
            preferences
                .edit()
                .putString(LOCATION_LAT, "" + latitude)
                .putString(LOCATION_LNG, "" + longitude)
                .commit()
        }
    }

    @get:Synchronized
    private val savedLatFromSP: Double
        private get() {
            val preferences =
                context.getSharedPreferences(LOCATION_SP, Context.MODE_PRIVATE)
            // Without a saved value this reads "0", so latitude and longitude fall back to 0.0.
            val lat = preferences.getString(LOCATION_LAT, "0")
            Log.d("SAVED LAST LAT", "==$lat")
            return lat!!.toDouble()
        }

    @get:Synchronized
    private val savedLngFromSP: Double
        private get() {
            val preferences =
                context.getSharedPreferences(LOCATION_SP, Context.MODE_PRIVATE)
            val lng = preferences.getString(LOCATION_LNG, "0")
            return lng!!.toDouble()
        }
    val latitude: Double
        get() {
            try {
                val location: Location? = getLocation()
                if (location != null)
                    return location.latitude
            } catch (e: Exception) {
                Log.e("e", "=$e")
            }
            // With no fix held, returns the last saved non-mock latitude.
            return savedLatFromSP
        }
    val longitude: Double
        get() {
            try {
                val location: Location? = getLocation()
                if (location != null)
                    return location.longitude
            } catch (e: Exception) {
                Log.e("e", "=$e")
            }
            return savedLngFromSP
        }

    private fun getLocation(): Location? {
        try {
            if (location != null)
                return location
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @Synchronized
    fun destroy() {
        /* Remove location updates */
        GlobalScope.launch(Dispatchers.Main) {
            if (mFusedLocationProviderClient != null && mLocationCallback != null)
                mFusedLocationProviderClient!!.removeLocationUpdates(mLocationCallback!!)
        }
    }

    override fun onConnected(arg0: Bundle?) {}
    override fun onConnectionSuspended(arg0: Int) {
        // Clearing location makes latitude and longitude fall back to the saved values.
        location = null
    }

    override fun onConnectionFailed(arg0: ConnectionResult) {
        Log.e(TAG, "onConnectionFailed")
        location = null
    }

    /**
     * Called when a new location is delivered
     *
     * @param location
     */
    override fun onLocationChanged(location: Location) {
        try {
            this.location = location
            onLocationChangeListener.onLocationChanged(location, priority)
            // The listener gets every fix, mock ones included, but only non-mock fixes are
            // persisted.
            if (!LocationUtils.isMockLocation(context, location)) {
                saveLatLngToSP(location.latitude, location.longitude)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * To start receiving location updates from the fused location provider
     */
    @Synchronized
    private fun startCheckingLocationUpdates() {
        // Without fine location permission nothing is requested and only a log line is written.
        // connect must be called again once permission is granted.
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Log.e("permission", "denied")
        } else {
            if (mFusedLocationProviderClient == null) mFusedLocationProviderClient =
                LocationServices.getFusedLocationProviderClient(context)
            mLocationRequest = LocationRequest.create()
            if (priority == 1) mLocationRequest!!.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY) else if (priority == 2) mLocationRequest!!.setPriority(
                LocationRequest.PRIORITY_HIGH_ACCURACY
            ) else mLocationRequest!!.setPriority(LocationRequest.PRIORITY_LOW_POWER)
            // Interval and fastest interval are the same value, so updates are not delivered
            // faster than requestInterval.
            mLocationRequest!!.setInterval(requestInterval).fastestInterval = requestInterval
            setLocationCallback()
            mFusedLocationProviderClient!!.requestLocationUpdates(
                mLocationRequest!!,
                mLocationCallback!!,
                Looper.myLooper()
            )
        }
    }

    private fun setLocationCallback() {
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                val location = locationResult.lastLocation
                // This path does not set this.location, so latitude and longitude keep returning
                // saved values here. lastLocation is passed on as is and may be null.
                onLocationChangeListener.onLocationChanged(location, priority)
                if (!LocationUtils.isMockLocation(context, location)) {
                    saveLatLngToSP(location!!.latitude, location.longitude)
                }
            }
        }
    }

    interface OnLocationChangedListener {
        fun onLocationChanged(location: Location?, priority: Int)
    }

    init {
        connect()
    }
}
