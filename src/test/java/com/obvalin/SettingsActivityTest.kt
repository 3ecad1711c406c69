package com.obvalin

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.appdata.AppManager
import com.obvalin.model.FleetInfo
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Settings (jobs 9.5 to 9.10), opened as Home's side menu opens it, with the seed agent signed in. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val agent get() = Device.server.state.getAsJsonObject("fleet_info")

    @Before
    fun signIn() {
        Device.signIn()
    }

    private fun open(): SettingsActivity {
        val intent = Intent(Device.app, SettingsActivity::class.java).putExtra(FleetInfo::class.java.name, AppManager.getInstance().fleetInfo)
        return Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
    }

    private fun SettingsActivity.click(id: Int) {
        findViewById<View>(id)!!.performClick()
        Device.waitFor(1) { false }
    }

    private fun SettingsActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** Taps the row of a panel's list that shows [label]. */
    private fun SettingsActivity.pick(list: Int, label: String) {
        val rv = findViewById<RecyclerView>(list)!!
        val row = { (0 until rv.childCount).map { rv.getChildAt(it) as ViewGroup }.firstOrNull { (it.getChildAt(0) as TextView).text == label } }
        assertTrue(Device.waitFor { row() != null })
        row()!!.performClick()
    }

    @Test
    fun theVehicleTypeAndDetailsAreSavedOnTheServer() {
        val s = open()
        s.click(R.id.rlEditVehicle)
        s.click(R.id.rlCar)
        s.findViewById<EditText>(R.id.etModel)!!.setText("Grey estate")
        s.findViewById<EditText>(R.id.etLicensePlate)!!.setText("NY-9001")
        s.click(R.id.btnSubmitVehicleType)
        assertTrue(Device.waitFor { agent.get("transport_type").asString == "1" })
        assertEquals("Grey estate", agent.get("transport_desc").asString)
        assertEquals("NY-9001", agent.get("license").asString)
        assertEquals("Car", s.text(R.id.tvVehicleName))
    }

    @Test
    fun anotherLanguageChangesTheScreensTextsFromTheServersTranslation() {
        val s = open()
        assertEquals("Settings", s.text(R.id.tvTitle))
        s.click(R.id.llChangeLanguage)
        s.pick(R.id.rvLanguage, "Español")
        assertTrue(Device.waitFor { s.text(R.id.tvChangeLanguage) == "Español" })
        assertEquals("Ajustes", open().text(R.id.tvTitle))
    }

    @Test
    fun theToneMapStyleAndSwitchesSurviveARestart() {
        val s = open()
        s.click(R.id.rlToggleNotificationSound)
        s.findViewById<RecyclerView>(R.id.rvRingtone)!!.getChildAt(0).findViewById<View>(R.id.rlRingtone).performClick()
        s.click(R.id.llMapStyle)
        s.click(R.id.rlDarkMap)
        s.click(R.id.rlToggleMapTraffic)
        s.click(R.id.rlRepeatNotifications)
        s.click(R.id.rlToggleKeepScreenOn)
        assertEquals("Night view", s.text(R.id.tvMapStyle))

        val again = open()
        assertEquals("Night view", again.text(R.id.tvMapStyle))
        assertTrue(again.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.chkToggleMapTraffic)!!.isChecked)
        assertTrue(again.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.chkRepeatNotifications)!!.isChecked)
        assertTrue(again.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        // The app's own tone: raw/notification.
        val tone = Uri.parse(AppManager.getInstance().getNotificationTone(Device.app))
        assertArrayEquals(Device.app.resources.openRawResource(R.raw.notification).readBytes(), Device.app.contentResolver.openInputStream(tone)!!.readBytes())
    }

    @Test
    fun aFleetRightIsRequestedWithAComment() {
        val s = open()
        s.click(R.id.rlRights)
        s.pick(R.id.settings_rv_rights, "Erase my data")
        assertTrue(Device.waitFor { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.etMessage) != null })
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etMessage).setText("Please remove my old trips")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOk).performClick()
        assertTrue(Device.waitFor { Device.server.state.has("fleet_right_requests") })
        val request = Device.server.state.getAsJsonArray("fleet_right_requests").last().asJsonObject
        assertEquals(2, request.get("right_type").asInt)
        assertEquals("Please remove my old trips", request.get("comments").asString)
    }
}
