package com.obvalin.activities

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.Device
import com.obvalin.R
import com.obvalin.activities.addNewTask.GetAddress
import com.obvalin.adapter.NewTasksAdapter
import com.obvalin.appdata.AppManager
import com.obvalin.fragment.picker.TimePickerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** Tasks offered to the agent (jobs 2.4 and 2.5), opened by Home's New order button. */
@RunWith(RobolectricTestRunner::class)
class NewTaskActivityTest {
    private val state get() = Device.server.state

    private fun task(id: Int) = state.getAsJsonArray("tasks").map { it.asJsonObject }.firstOrNull { it["job_id"].asInt == id }

    private fun offered(id: Int) = state.getAsJsonArray("open_tasks").any { it.asJsonObject["job_id"].asInt == id }

    private fun rows(screen: NewTaskActivity, jobId: Int) =
        screen.findViewById<RecyclerView>(R.id.rvNewTasks).children.filter { it.findViewById<TextView>(R.id.tvTimeAndType)?.text?.endsWith(" - $jobId") == true }

    /** The offers' screen and the row with the buttons of [jobId]'s group. */
    private fun offers(jobId: Int): Pair<NewTaskActivity, View> {
        Device.home().binding.btnNewOrder.performClick()
        val screen = Device.next() as NewTaskActivity
        val list = screen.findViewById<RecyclerView>(R.id.rvNewTasks)
        assertTrue(Device.waitFor { (list.adapter as NewTasksAdapter?)?.tasksList?.any { it.job_id == "$jobId" } == true })
        list.scrollToPosition((list.adapter as NewTasksAdapter).tasksList.indexOfFirst { it.job_id == "$jobId" })
        assertTrue(Device.waitFor { rows(screen, jobId).any { it.findViewById<View>(R.id.llBottomButtons).isVisible } })
        Device.waitFor(1) { false } // the screen loads the offers twice (onCreate, then onResume): both replies land first
        return screen to rows(screen, jobId).first { it.findViewById<View>(R.id.llBottomButtons).isVisible }
    }

    @Test
    fun aRefreshReachingTheOpenScreenLoadsTheOffersAgain() {
        Device.signIn()
        var loads = 0
        val route = Device.server.routes["/get_new_tasks"]!!
        Device.server.routes["/get_new_tasks"] = StubServer.Handler { loads++; route.handle(it) }
        val screen = Robolectric.buildActivity(NewTaskActivity::class.java, Intent(Device.app, NewTaskActivity::class.java)).setup()
        assertTrue(Device.waitFor { AppManager.getInstance().globalNewTaskData?.newTasks?.isNotEmpty() == true })
        val before = loads
        screen.newIntent(Intent(Device.app, NewTaskActivity::class.java).putExtra("refresh", true))
        assertTrue(Device.waitFor { loads > before })
    }

    @Test
    fun anAcceptedOfferJoinsTheAgentsDayOnTheServer() {
        offers(3042).second.findViewById<View>(R.id.llAccept).performClick()
        assertTrue(Device.waitFor { listOf(3041, 3042).all { task(it)?.get("job_status")?.asString == "7" } })
        assertTrue(!offered(3041) && !offered(3042))
    }

    @Test
    fun aDeclinedOfferLeavesTheList() {
        val (screen, row) = offers(3044)
        row.findViewById<View>(R.id.llDecline).performClick()
        assertTrue(Device.waitFor { !offered(3044) })
        assertNull(task(3044))
        val list = screen.findViewById<RecyclerView>(R.id.rvNewTasks).adapter as NewTasksAdapter
        assertTrue(Device.waitFor { list.tasksList.none { it.job_id == "3044" } })
    }

    @Test
    fun aHomeServiceRequestIsAcceptedWithAReturnAddressAndTime() {
        val (screen, row) = offers(3043)
        row.findViewById<View>(R.id.llAccept).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val address = dialog.findViewById<EditText>(R.id.metAddress)
        address.performClick()
        val picker = Device.next() as GetAddress
        assertTrue(Device.waitFor { picker.tvAddress.text.isNotEmpty() })
        picker.findViewById<View>(R.id.btnPickThisLocation).performClick()
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        dialog.findViewById<View>(R.id.metTime).performClick()
        Device.waitFor(1) { false }
        val clock = screen.supportFragmentManager.fragments.filterIsInstance<TimePickerFragment>().single().dialog as TimePickerDialog
        clock.updateTime(23, 59)
        clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        dialog.findViewById<View>(R.id.btnSubmit).performClick()
        assertTrue(Device.waitFor { task(3043)?.get("job_status")?.asString == "7" })
        val pickup = state.getAsJsonArray("tasks").map { it.asJsonObject }.single { it["job_pickup_datetime"].asString.endsWith(" 23:59:00") }
        assertEquals(address.text.toString(), pickup["job_pickup_address"].asString)
    }
}
