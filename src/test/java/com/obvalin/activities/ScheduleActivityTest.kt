package com.obvalin.activities

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.Device
import com.obvalin.R
import com.obvalin.appdata.AppManager
import com.obvalin.model.FleetInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/** Weekly availability (jobs 6.1, 6.2), opened as Home's side menu opens it, with the seed agent signed in. */
@RunWith(RobolectricTestRunner::class)
class ScheduleActivityTest {
    private val server = Device.server
    private val agent get() = server.state.getAsJsonObject("fleet_info")
    private val dates get() = server.state.getAsJsonObject("availability").getAsJsonObject("dates")
    private val today = LocalDate.now()
    private val colors = listOf(R.color.available_color, R.color.unavailable_color, R.color.busy_color).map { Device.app.getColor(it) }

    @Before
    fun signIn() {
        Device.signIn()
    }

    private fun open(): ScheduleActivity {
        val intent = Intent(Device.app, ScheduleActivity::class.java).putExtra(FleetInfo::class.java.name, AppManager.getInstance().fleetInfo)
        val s = Robolectric.buildActivity(ScheduleActivity::class.java, intent).setup().get()
        assertTrue(Device.waitFor { cell(s, 6, 23) != null })
        return s
    }

    private fun cell(s: ScheduleActivity, day: Int, hour: Int) =
        s.findViewById<RecyclerView>(R.id.availability_recycler_view).findViewHolderForAdapterPosition(hour * 7 + day)?.itemView

    /** An hour's four quarters: 0 available, 1 unavailable, 2 busy. */
    private fun hour(s: ScheduleActivity, day: Int, hour: Int) = listOf(R.id.vStatus, R.id.vStatus2, R.id.vStatus3, R.id.vStatus4)
        .map { colors.indexOf((cell(s, day, hour)!!.findViewById<View>(it).background as GradientDrawable).color!!.defaultColor) }

    private fun edit(s: ScheduleActivity, hour: Int): EditScheduleActivity {
        cell(s, 0, hour)!!.performClick()
        val e = Device.next() as EditScheduleActivity
        assertTrue(Device.waitFor { quarter(e, 95) != null })
        return e
    }

    private fun quarter(e: EditScheduleActivity, i: Int) =
        e.findViewById<RecyclerView>(R.id.availability_recycler_view).findViewHolderForAdapterPosition(i)?.itemView?.findViewById<View>(R.id.rlChild)

    private fun back(s: ScheduleActivity, e: Activity) =
        shadowOf(s).receiveResult(shadowOf(s).nextStartedActivityForResult.intent, shadowOf(e).resultCode, shadowOf(e).resultIntent)

    @Test
    fun theWeekShowsTheServersSlots() {
        dates.addProperty(today.plusDays(2).toString(), "1".repeat(96))
        val s = open()
        assertEquals(listOf(0, 0, 0, 0), hour(s, 0, 12))
        assertEquals(listOf(1, 1, 1, 1), hour(s, 1, 20))
        // The day the server has blocked, with the agent's ride at 09:30 on it.
        assertEquals(listOf(1, 1, 2, 2), hour(s, 2, 9))
        assertEquals(listOf(1, 1, 1, 1), hour(s, 2, 12))
        assertTrue(Device.texts(s).contains(android.text.format.DateFormat.format("dd\nEEE", java.util.Date()).toString()))
    }

    @Test
    fun aDaysHoursChangedAndRepeatedEveryWeekShowOnTheServerForThoseDates() {
        val s = open()
        val e = edit(s, 12)
        quarter(e, 48)!!.performClick()
        e.findViewById<View>(R.id.rlRepeat).performClick()
        val repeat = ShadowDialog.getLatestDialog()
        for (id in listOf(R.id.vDay1, R.id.vDay7, R.id.rbForever, R.id.btnDone)) repeat.findViewById<View>(id).performClick()
        e.findViewById<View>(R.id.btnSave).performClick()
        assertTrue(Device.waitFor { e.isFinishing })
        for (d in listOf(today, today.plusDays(1), today.plusDays(7))) assertEquals(d.toString(), '1', dates.get(d.toString()).asString[48])
        val weekly = server.state.getAsJsonObject("availability").getAsJsonObject("weekly")
        for (d in listOf(1L, 7L)) assertEquals('1', weekly.get("${today.plusDays(d).dayOfWeek.value}").asString[48])
        // Back on the week, the schedule is fetched again and shows the change.
        back(s, e)
        assertTrue(Device.waitFor { hour(s, 0, 12) == listOf(1, 0, 0, 0) })
    }

    @Test
    fun editingIsRefusedOnceTheFleetForbidsIt() {
        val s = open()
        val e = edit(s, 12)
        agent.addProperty("fleet_calendar__edit_status", "0")
        quarter(e, 48)!!.performClick()
        e.findViewById<View>(R.id.btnSave).performClick()
        assertTrue(Device.waitFor { "You can no longer change your schedule" in Device.texts(e) })
        assertFalse(dates.has(today.toString()))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAction).performClick()
        back(s, e)
        cell(s, 0, 12)!!.performClick()
        assertNull(Device.nextName())
    }
}
