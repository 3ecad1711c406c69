package com.obvalin.mapfiles

import android.app.Activity
import com.google.android.gms.maps.GoogleMap

/**
 * Tells when the map is touched and released, and when its camera starts moving (unsettled) and
 * comes to rest with no finger on it (settled).
 */
abstract class MapStateListener(map: GoogleMap, fragment: TouchableMapFragment?, activity: Activity) {

    private var touched = false
    private var moving = false
    private var settled = false

    init {
        fragment?.setTouchListener(object : TouchableWrapper.OnTouchListener {
            override fun onTouch() {
                touched = true
                onMapTouched()
            }

            override fun onRelease() {
                touched = false
                onMapReleased()
                settle()
            }
        })
        map.setOnCameraMoveStartedListener {
            moving = true
            if (settled) {
                settled = false
                onMapUnsettled()
            }
        }
        map.setOnCameraIdleListener {
            moving = false
            settle()
        }
    }

    private fun settle() {
        if (!touched && !moving && !settled) {
            settled = true
            onMapSettled()
        }
    }

    abstract fun onMapTouched()

    abstract fun onMapReleased()

    abstract fun onMapUnsettled()

    abstract fun onMapSettled()
}
