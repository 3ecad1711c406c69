package com.obvalin.activities

import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.heatmaps.HeatmapTileProvider
import com.obvalin.Device
import com.obvalin.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The heat map of job locations (job 2.14) from Home's side menu. */
@RunWith(RobolectricTestRunner::class)
class HeatMapActivityTest {
    @Test
    fun theMapHeatsTheDaysThenTheWeeksJobs() {
        val home = Device.home()
        home.binding.layoutMapView.llBurgerButton.performClick()
        home.binding.layoutSideMenu.llHeatMaps.performClick()
        val heat = Device.next() as HeatMapActivity
        var map: GoogleMap? = null
        (heat.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        fun points() = (map?.tileOverlays?.lastOrNull()?.tileProvider as? HeatmapTileProvider)?.data.orEmpty()
        val todaysVisit = LatLng(40.7505, -73.973)
        val yesterdaysVisit = LatLng(40.7655, -73.959)
        assertTrue(Device.waitFor { todaysVisit in points() })
        assertFalse(yesterdaysVisit in points())
        heat.findViewById<View>(R.id.btnCurrentFilter).performClick()
        heat.findViewById<View>(R.id.tvWeekly).performClick()
        assertTrue(Device.waitFor { yesterdaysVisit in points() })
    }
}
