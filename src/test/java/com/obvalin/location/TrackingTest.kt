package com.obvalin.location

import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.startup.InitializationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.DetectedActivity
import com.obvalin.Device
import com.obvalin.HomeActivity
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Dependencies
import com.obvalin.metering.PathUploadReceiver
import com.obvalin.model.FleetInfo
import com.obvalin.services.GeanieView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Location tracking while on duty (jobs 12.1 to 12.3 and 12.5), the agent signed in and on duty. */
@RunWith(RobolectricTestRunner::class)
class TrackingTest {
    private val app = Device.app
    private val uploaded get() = Device.server.state.getAsJsonArray("locations").map { it.asJsonObject["lat"].asDouble }

    @Before
    fun onDuty() {
        Device.signIn()
        AppManager.getInstance().setFleetStatus(app, true)
    }

    private fun fix(lat: Double) {
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = 76.7
            time = System.currentTimeMillis()
        })
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun home() = Robolectric.buildActivity(HomeActivity::class.java,
            Intent(app, HomeActivity::class.java).putExtra(FleetInfo::class.java.name, AppManager.getInstance().fleetInfo)).setup().get()

    @Test
    fun fixesAreHeldUntilTheSyncIntervalThenReachTheServerInOneBatchAndHomesTravelSummary() {
        PathUploadReceiver.setLastLocationUpdated(app, System.currentTimeMillis())
        Device.server.state.getAsJsonArray("locations").asList().clear()
        fix(31.01)
        fix(31.02)
        assertTrue(shadowOf(app).broadcastIntents.none { it.action == "com.mapmeter.UPLOAD_PATH" })

        PathUploadReceiver.setLastLocationUpdated(app, System.currentTimeMillis() - 30000)
        fix(31.03)
        assertTrue(Device.waitFor { uploaded.size >= 3 })
        assertEquals(listOf(31.01, 31.02, 31.03), uploaded)

        val home = home()
        home.binding.layoutCalendarView.btnTravelSummary.performClick()
        assertTrue(Device.waitFor { home.binding.layoutTravelSummary.tvDistanceCovered.text.isNotEmpty() })
        assertEquals("2.22 km", home.binding.layoutTravelSummary.tvDistanceCovered.text.toString())
    }

    @Test
    fun anExpiredSessionAnsweredToAnUploadEndsIt() {
        home()
        Dependencies.saveAccessToken(app, "expired")
        fix(31.04)
        // Off the device Retrofit answers on its own thread, where the expiry toast stops the rest.
        assertTrue(Device.waitFor { Dependencies.getAccessToken(app).isEmpty() })
        assertFalse(AppManager.getInstance().isLoggedIn(app))
        assertFalse(AppManager.getInstance().getFleetStatus(app))
    }

    @Test
    fun afterABootTrackingRestartsForASavedSession() {
        AppManager.getInstance().stopFleetTracker(app)
        fix(31.05)
        assertNotEquals(31.05, LocationUtils.getLastLatLng(app).latitude, 0.0)

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        fix(31.06)
        assertTrue(Device.waitFor { 31.06 in uploaded })
    }

    @Test
    fun stayingStillStopsTrackingAndMovingAgainRestoresIt() {
        fun transition(type: Int) {
            ActivityRecognitionClient.deliver(app, ActivityTransitionEvent(DetectedActivity.STILL, type, SystemClock.elapsedRealtimeNanos()))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The host installs no manifest providers: this one starts WorkManager on a device.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        transition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
        fun work() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("709").get().single()
        assertTrue(Device.waitFor { work().state == WorkInfo.State.ENQUEUED })
        // Five minutes on, the system runs the work.
        WorkManagerImpl.getInstance(app).startWork(StartStopToken(WorkGenerationalId(work().id.toString(), 0)))
        assertTrue(Device.waitFor { work().state == WorkInfo.State.SUCCEEDED })
        fix(31.07)
        assertNotEquals(31.07, LocationUtils.getLastLatLng(app).latitude, 0.0)

        transition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
        fix(31.08)
        assertEquals(31.08, LocationUtils.getLastLatLng(app).latitude, 0.0)
    }

    @Test
    fun theFloatingBubbleTakesTheAgentBackToTheScreenLeft() {
        home()
        shadowOf(app).clearNextStartedActivities()
        val bubble = Robolectric.buildService(GeanieView::class.java).create().get().convertView!!
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, 10f, 0))
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
