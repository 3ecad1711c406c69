/*
 * Holds the app's last known coordinates as a pair of in-memory doubles, backed by two pairs of
 * preference keys: the "obvalin_*" pair and the "good_*" pair. saveLocation drops null and mock
 * fixes, then updates both memory and the "obvalin_*" keys. init reloads memory from those keys,
 * so until init or saveLocation runs, the fields hold 0.0. Each coordinate is stored as the raw
 * long bits of a double and decoded with longBitsToDouble, so a key that was never written reads
 * back as 0.0. The other helpers convert between Location and LatLng or ask LocationManager about
 * providers.
 */
package com.obvalin.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import com.google.android.gms.maps.model.LatLng
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Config
import com.obvalin.appdata.Constants
import com.obvalin.utility.Prefs

/**
 * Keeps the last accepted fix in memory and mirrors it to preferences under "obvalin_latitude" and
 * "obvalin_longitude".
 */
object LocationUtils {
    /**
     * In-memory copy of the latest accepted latitude, written only by init and saveLocation in
     * this object.
     */
    @JvmField
    var LATITUDE = 0.0

    @JvmField
    var LONGITUDE = 0.0

    @JvmField
    var LAST_FILTERED_LAT = 0.0

    @JvmField
    var LAST_FILTERED_LONG = 0.0

    /**
     * Gives the in-memory value only while the location mode is FOREGROUND_MODE; in any other mode
     * it returns an empty string, even if a fix is held.
     */
    @JvmStatic
    fun getLATITUDE(context: Context?): String {
        return if (AppManager.getInstance().getLocationMode(context) == Constants.LocationMode.FOREGROUND_MODE) LATITUDE.toString() else ""
    }

    @JvmStatic
    fun getLONGITUDE(context: Context?): String {
        return if (AppManager.getInstance().getLocationMode(context) == Constants.LocationMode.FOREGROUND_MODE) LONGITUDE.toString() else ""
    }

    /**
     * Loads the persisted "obvalin_*" pair into memory; absent keys default to bits 0, which
     * decode to 0.0.
     */
    fun init(context: Context) {
        try {
            // Coordinates are stored as the raw long bits of the doubles
            val latitude = Prefs.with(context).getLong("obvalin_latitude", 0)
            val longitude = Prefs.with(context).getLong("obvalin_longitude", 0)
            LATITUDE = java.lang.Double.longBitsToDouble(latitude)
            LONGITUDE = java.lang.Double.longBitsToDouble(longitude)
        } catch (e: Exception) {
            // Clears both keys after a failed read and then calls init again, so the retry reads
            // from empty keys.
            Prefs.with(context).remove("obvalin_latitude")
            Prefs.with(context).remove("obvalin_longitude")
            init(context)
        }
    }

    @JvmStatic
    fun saveLocation(context: Context, location: Location?) {
        // A mock fix is rejected before anything is written, so both the in-memory values and the
        // stored values keep the previous fix.
        if (location == null || isMockLocation(context, location)
        ) {
            return
        }
        LATITUDE = location.latitude
        LONGITUDE = location.longitude
        Prefs.with(context).save(
            "obvalin_latitude",
            java.lang.Double.doubleToRawLongBits(LATITUDE)
        )
        Prefs.with(context).save(
            "obvalin_longitude",
            java.lang.Double.doubleToRawLongBits(LONGITUDE)
        )
    }

    /**
     * Writes to the separate "good_*" keys without a mock check and without touching LATITUDE or
     * LONGITUDE.
     */
    @JvmStatic
    fun saveGoodLocation(context: Context, location: Location?) {
        if (location == null) {
            return
        }
        Prefs.with(context).save("good_latitude", java.lang.Double.doubleToRawLongBits(location.latitude))
        Prefs.with(context).save("good_longitude", java.lang.Double.doubleToRawLongBits(location.longitude))
    }

    /**
     * Rebuilds a Location from the "good_*" keys; if they were never saved, the result is at 0.0,
     * 0.0 rather than null.
     */
    @JvmStatic
    fun getLastGoodLocation(context: Context): Location {
        val latitude = Prefs.with(context).getLong("good_latitude", 0)
        val longitude = Prefs.with(context).getLong("good_longitude", 0)
        val mLatitude = java.lang.Double.longBitsToDouble(latitude)
        val mLongitude = java.lang.Double.longBitsToDouble(longitude)
        val location = Location("LAST_LOCATION")
        location.latitude = mLatitude
        location.longitude = mLongitude
        return location
    }

    /**
     * Always builds a LatLng from getLastGoodLocation, so it never yields null here.
     */
    fun getLastGoodLatLng(context: Context): LatLng? {
        val location = getLastGoodLocation(context)
        return LatLng(location.latitude, location.longitude)
    }

    /**
     * In non-release builds this returns false at once, so every fix counts as real there.
     */
    @JvmStatic
    fun isMockLocation(mContext: Context, location: Location?): Boolean {
        var isMockLocation = false
        if (!Config.isRelease()) {
            return false
        }
        try {
            if (location != null) {
                isMockLocation = location.isFromMockProvider
            } else {
                val str =
                    Settings.Secure.getString(mContext.contentResolver, "mock_location")
                // With no fix to check, any value other than "0" counts as mock, including a null
                // from a missing setting.
                isMockLocation = "0" != str
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
        return isMockLocation
    }

    /**
     * Any exception from LocationManager, such as an unknown provider name, is reported as a
     * disabled provider.
     */
    private fun isProviderEnabled(context: Context, provider: String): Boolean {
        val manager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return try {
            manager.isProviderEnabled(provider)
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun isGPSEnabled(context: Context): Boolean {
        return isProviderEnabled(context, LocationManager.GPS_PROVIDER)
    }

    @JvmStatic
    fun isNetworkEnabled(context: Context): Boolean {
        return isProviderEnabled(context, LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Reads from preferences rather than from LATITUDE and LONGITUDE, so it reflects the last
     * saved fix even before init runs.
     */
    @JvmStatic
    fun getLastLocation(context: Context): Location {
        val latitude =
            Prefs.with(context).getLong("obvalin_latitude", 0)
        val longitude =
            Prefs.with(context).getLong("obvalin_longitude", 0)
        val mLatitude = java.lang.Double.longBitsToDouble(latitude)
        val mLongitude = java.lang.Double.longBitsToDouble(longitude)
        val location = Location("LAST_LOCATION")
        location.latitude = mLatitude
        location.longitude = mLongitude
        return location
    }

    fun toLatLng(location: Location): LatLng {
        return LatLng(location.latitude, location.longitude)
    }

    private fun toLocation(latitude: Double, longitude: Double): Location {
        val location = Location("Location")
        location.latitude = latitude
        location.longitude = longitude
        return location
    }

    /**
     * A null LatLng maps to a Location at 0.0, 0.0 with provider "Location", so callers never get
     * null back.
     */
    @JvmStatic
    fun toLocation(locationLatLng: LatLng?): Location {
        return if (locationLatLng == null) {
            toLocation(0.0, 0.0)
        } else toLocation(locationLatLng.latitude, locationLatLng.longitude)
    }

    @JvmStatic
    fun getLastLatLng(context: Context): LatLng {
        val latitude = Prefs.with(context).getLong("obvalin_latitude", 0)
        val longitude = Prefs.with(context).getLong("obvalin_longitude", 0)
        val mLatitude = java.lang.Double.longBitsToDouble(latitude)
        val mLongitude = java.lang.Double.longBitsToDouble(longitude)
        return LatLng(mLatitude, mLongitude)
    }

    @JvmStatic
    fun getLocationFromLatLng(latLng: LatLng): Location {
        // The provider name is set to GPS whatever the LatLng's source; only the two coordinates
        // are copied.
        val location = Location(LocationManager.GPS_PROVIDER)
        location.latitude = latLng.latitude
        location.longitude = latLng.longitude
        return location
    }

    /**
     * Returns an empty string when the stored bits are 0. That happens when nothing was saved, and
     * also for a saved latitude of exactly 0.0. A latitude of -0.0 has non-zero bits, so it prints
     * as "-0.0".
     */
    @JvmStatic
    fun getLastLatitude(context: Context): String {
        val latitude = Prefs.with(context).getLong("obvalin_latitude", 0)
        return if (latitude != 0L) java.lang.Double.longBitsToDouble(latitude).toString() else ""
    }

    /**
     * Follows the same zero-bits rule as getLastLatitude, applied to the longitude key.
     */
    @JvmStatic
    fun getLastLongitude(context: Context): String {
        val longitude =
            Prefs.with(context).getLong("obvalin_longitude", 0)
        return if (longitude != 0L) {
            java.lang.Double.longBitsToDouble(longitude).toString()
        } else ""
    }
}
