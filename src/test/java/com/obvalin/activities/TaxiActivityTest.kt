package com.obvalin.activities

import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.SeekBar
import com.obvalin.Device
import com.obvalin.R
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Dependencies
import com.obvalin.metering.MeteringService
import com.obvalin.model.Extras
import com.obvalin.model.Task
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.RestClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The seed's accepted ride 3031, with the agent signed in and on duty. Besides the Device, the
 * test plays the system starting the meter's service and the GPS giving the ride's fixes.
 */
@RunWith(RobolectricTestRunner::class)
class TaxiActivityTest {
    private val app = Device.app
    private val state get() = Device.server.state

    private fun ride() = state.getAsJsonArray("tasks").map { it.asJsonObject }.first { it.get("job_id").asInt == 3031 }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun slide(activity: TaxiActivity) {
        val slider = activity.findViewById<SeekBar>(R.id.slider)
        slider.progress = 100
        shadowOf(slider).onSeekBarChangeListener.onStopTrackingTouch(slider)
    }

    @Test
    fun aRideIsMeteredFromItsFixesAndPricedByTheServer() {
        Device.signIn()
        AppManager.getInstance().setFleetStatus(app, true)
        ride().addProperty("job_status", "7")
        val uploaded = state.getAsJsonArray("locations").size()
        val params = CommonParams.Builder().add("access_token", Dependencies.getAccessToken(app)).add("job_id", 3031).build()
        val task = RestClient.getApiInterface(app).viewTaskViaId(params.map).execute().body()!!.toResponseModel(Array<Task>::class.java)[0]
        val taxi = Robolectric.buildActivity(TaxiActivity::class.java, Intent(app, TaxiActivity::class.java).putExtra(Task::class.java.name, task)).setup().get()

        slide(taxi)
        waitFor { taxi.currentTask!!.isInProgress }
        assertEquals("1", ride().get("job_status").asString)
        val service = shadowOf(app).nextStartedService
        assertEquals(MeteringService::class.java.name, service.component!!.className)
        Robolectric.buildService(MeteringService::class.java, service).create().startCommand(0, 1)

        val path = listOf(40.7570 to -73.9860, 40.7601 to -73.9838, 40.7642 to -73.9809)
        for ((lat, lng) in path) {
            shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = lat
                longitude = lng
                time = System.currentTimeMillis()
            })
            shadowOf(Looper.getMainLooper()).idle()
        }
        val d = FloatArray(1)
        val metres = path.zipWithNext().sumOf { (a, b) -> Location.distanceBetween(a.first, a.second, b.first, b.second, d); d[0].toDouble() }

        slide(taxi)
        waitFor { shadowOf(taxi).peekNextStartedActivity() != null }
        val receipt = shadowOf(taxi).nextStartedActivity
        assertEquals(RideCompletedWebView::class.java.name, receipt.component!!.className)
        assertTrue(receipt.getParcelableExtra<Extras>(Extras::class.java.name)!!.invoice_html.contains(String.format("%.1f km", metres / 1000)))
        assertEquals("2", ride().get("job_status").asString)
        assertEquals(uploaded + 3, state.getAsJsonArray("locations").size())
        val earning = state.getAsJsonArray("earnings").map { it.asJsonObject }.last { it.get("job_id").asInt == 3031 }
        assertEquals(metres / 1000, earning.get("distance").asDouble, 0.001)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(MeteringService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }
}
