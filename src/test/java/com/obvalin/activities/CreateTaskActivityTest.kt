package com.obvalin.activities

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.obvalin.Device
import com.obvalin.HomeActivity
import com.obvalin.R
import com.obvalin.activities.addNewTask.GetAddress
import com.obvalin.adapter.TasksAsListAdapter
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Dependencies
import com.obvalin.model.FleetInfo
import com.obvalin.model.userdata.RuleDefinationLocal
import com.obvalin.model.userdata.RuleDefinition
import com.obvalin.utility.placeapi.PlaceSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.time.Duration
import java.util.Calendar

/**
 * Creating tasks (5.1) with a template (5.4), editing one (5.2) and picking an address by place search (5.3), with
 * the seed agent signed in.
 */
@RunWith(RobolectricTestRunner::class)
class CreateTaskActivityTest {
    private val state get() = Device.server.state
    private fun tasks() = state.getAsJsonArray("tasks").map { it.asJsonObject }

    @Before
    fun signIn() {
        Device.signIn()
    }

    private fun waitFor(condition: () -> Boolean) = assertTrue(Device.waitFor(10, condition))

    /** A tap as a user makes it, a second after the last one (Utils.isClickable drops quicker taps). */
    private fun tap(screen: Activity, id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Starts the activity [from] started last, for a result, and returns it with its intent. */
    private fun <T : Activity> open(from: Activity, type: Class<T>): Pair<T, Intent> {
        val intent = shadowOf(from).nextStartedActivityForResult.intent
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get() to intent
    }

    private fun returnResult(from: Activity, intent: Intent, to: Activity) =
            shadowOf(to).receiveResult(intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)

    private fun newCreateScreen(intent: Intent? = null): CreateTaskActivity {
        val screen = Robolectric.buildActivity(CreateTaskActivity::class.java, intent).setup().get()
        waitFor { screen.findViewById<View>(R.id.relTemplateParent).isEnabled }
        return screen
    }

    /** The form shows, and the address the app looks up for the device's position has come (the maps host names the nearest place). */
    private fun form(screen: CreateTaskActivity) {
        waitFor { screen.findViewById<View>(R.id.layoutEnterDetails).isShown }
        Device.waitFor(1) { false }
    }

    private fun fill(screen: CreateTaskActivity, name: String, address: String) {
        form(screen)
        screen.findViewById<EditText>(R.id.metUserName).setText(name)
        screen.findViewById<EditText>(R.id.metAddress).setText(address)
        tap(screen, R.id.btnSaveDetails)
        waitFor { screen.findViewById<View>(R.id.layoutReviewDetails).isShown }
    }

    @Test
    fun aPickupWithATemplateAndADeliveryCreatedFromTheFormAreOnTheServerAndInTheDaysList() {
        val before = tasks().size
        val home = Robolectric.buildActivity(HomeActivity::class.java,
                Intent(Device.app, HomeActivity::class.java).putExtra(FleetInfo::class.java.name, AppManager.getInstance().fleetInfo)).setup().get()
        val list = home.sheet.recyclerview
        waitFor { (list.adapter as? TasksAsListAdapter)?.tasksList?.isNotEmpty() == true }
        home.binding.layoutSideMenu.btnCreateTaskSideMenu.performClick()
        val (screen, started) = open(home, CreateTaskActivity::class.java)
        waitFor { screen.findViewById<View>(R.id.btnPickup).isShown && screen.findViewById<View>(R.id.relTemplateParent).isEnabled }
        tap(screen, R.id.btnPickup)
        waitFor { screen.findViewById<View>(R.id.layoutEnterDetails).isShown }
        tap(screen, R.id.et_template)
        val (templates, asked) = open(screen, SearchTemplateActivity::class.java)
        templates.findViewById<SearchView>(R.id.searchView).setQuery("pick", false)
        val rows = templates.findViewById<RecyclerView>(R.id.rvTemplate)
        waitFor { rows.childCount == 1 }
        assertEquals("Parcel pickup", (rows.getChildAt(0).findViewById<TextView>(R.id.tvTemplate)).text.toString())
        rows.getChildAt(0).findViewById<View>(R.id.rlParent).performClick()
        returnResult(templates, asked, screen)
        fill(screen, "Hudson Books", "75 Christopher St, New York")
        tap(screen, R.id.llAddDeliveryPoint)
        fill(screen, "Parkside Cafe", "1 W 72nd St, New York")
        val review = screen.findViewById<RecyclerView>(R.id.rvTasks)
        waitFor { review.childCount == 2 }
        review.getChildAt(0).performClick()
        fill(screen, "Hudson Books Ltd", "75 Christopher St, New York")
        tap(screen, R.id.btnCreateOrder)
        waitFor { tasks().size == before + 2 }
        val (pickup, delivery) = tasks().drop(before)
        assertEquals(listOf("Hudson Books Ltd", "Parcel pickup", "1 W 72nd St, New York"),
                listOf(pickup["job_pickup_name"].asString, pickup["template"].asString, delivery["job_address"].asString))
        assertEquals("Sender_name", pickup.getAsJsonObject("fields").getAsJsonArray("custom_field")[0].asJsonObject["label"].asString)
        waitFor { screen.isFinishing }
        returnResult(screen, started, home)
        // Each task is looked for in the day it lands on: near midnight that is the next one.
        for (task in listOf(pickup, delivery)) {
            val day = task[if (task["job_type"].asString == "1") "job_delivery_datetime" else "job_pickup_datetime"].asString.take(10)
            if (day != home.selectedDate) home.binding.layoutMapView.imgNextTask.performClick()
            waitFor { home.selectedDate == day && (list.adapter as TasksAsListAdapter).tasksList.any { it.job_id == task["job_id"].asString } }
        }
    }

    @Test
    fun anAppointmentWithoutAnAddressOrEndingBeforeItStartsIsRefused() {
        val appointments = Gson().run { fromJson(toJson(AppManager.getInstance().fleetInfo), FleetInfo::class.java) }.apply { setLayoutType("1") }
        val screen = newCreateScreen(Intent(Device.app, CreateTaskActivity::class.java).putExtra(FleetInfo::class.java.name, appointments))
        form(screen)
        screen.findViewById<EditText>(R.id.metAddress).setText("")
        tap(screen, R.id.btnSaveDetails)
        assertEquals("Required", screen.findViewById<EditText>(R.id.metAddress).error.toString())

        screen.findViewById<EditText>(R.id.metAddress).setText("1 W 72nd St, New York")
        tap(screen, R.id.metEndTime)
        val today = Calendar.getInstance()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            updateDate(today[Calendar.YEAR], today[Calendar.MONTH], today[Calendar.DAY_OF_MONTH])
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).run {
            updateTime(0, 0)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        tap(screen, R.id.btnSaveDetails)
        waitFor { Device.texts(screen).contains("The end date must be after the start date") }
        Device.waitFor(2) { false }
        assertFalse(screen.findViewById<View>(R.id.layoutReviewDetails).isShown)
    }

    @Test
    fun aPlaceSearchListsTheMatchingPlacesAndPickingOneFillsTheAddress() {
        val screen = newCreateScreen()
        tap(screen, R.id.btnPickup)
        form(screen)
        tap(screen, R.id.metAddress)
        val (map, mapIntent) = open(screen, GetAddress::class.java)
        tap(map, R.id.tvAddress)
        val (search, searchIntent) = open(map, PlaceSearchActivity::class.java)
        search.findViewById<EditText>(R.id.etSearch).setText("side")
        val rows = search.findViewById<RecyclerView>(R.id.rvSearchList)
        waitFor { rows.childCount == 3 }
        val found = (0 until 3).map { rows.getChildAt(it).findViewById<TextView>(R.id.tvAddressDescription).text.toString() }
        assertEquals(listOf("Eastside Community Center, 310 E 67th St, New York", "Parkside Cafe, 1 W 72nd St, New York",
                "Riverside Clinic, 560 Riverside Dr, New York"), found.sorted())
        rows.getChildAt(found.indexOf("Parkside Cafe, 1 W 72nd St, New York")).performClick()
        waitFor { search.isFinishing }
        returnResult(search, searchIntent, map)
        waitFor { map.findViewById<View>(R.id.btnPickThisLocation).isShown }
        tap(map, R.id.btnPickThisLocation)
        returnResult(map, mapIntent, screen)
        assertEquals("Parkside Cafe, 1 W 72nd St, New York", screen.findViewById<EditText>(R.id.metAddress).text.toString())
    }

    @Test
    fun anEditedTasksAddressAndFieldValueChangeOnTheServer() {
        Dependencies.saveActionType(Device.app, RuleDefinationLocal().apply {
            mapActionType = hashMapOf(1 to Gson().fromJson("{actionType: 1, update: 1, update_custom_field: 1}", RuleDefinition::class.java))
        })
        val items = tasks().first { it["job_id"].asInt == 3022 }.getAsJsonObject("fields").getAsJsonArray("custom_field").map { it.asJsonObject }.first { it["label"].asString == "Items" }
        items.addProperty("data", """{"head": [{"label": "Item", "type": "text", "app_side": 1}, {"label": "Qty", "type": "number", "app_side": 1},
            {"label": "Done", "type": "status", "app_side": 1}],
            "body": [[{"head": "Item", "val": "Box"}, {"head": "Qty", "val": "1"}, {"head": "Done"}]]}""")
        val details = Robolectric.buildActivity(TaskDetailsActivity::class.java, Intent(Device.app, TaskDetailsActivity::class.java)
                .putExtras(Bundle().apply { putString("job_id", "3022") })).setup().get()
        waitFor { details.currentTask?.job_id == "3022" }
        tap(details, R.id.ivMoreOptions)
        val options = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(options).clickOnItem((0 until options.listView.count).first { options.listView.getItemAtPosition(it) == "Edit" })
        val (edit, started) = open(details, EditTaskActivity::class.java)
        assertEquals("560 Riverside Dr, New York", edit.findViewById<EditText>(R.id.metAddressEditTask).text.toString())
        tap(edit, R.id.metAddressEditTask)
        val (map, mapIntent) = open(edit, GetAddress::class.java)
        waitFor { map.map != null }
        val touch = map.supportFragmentManager.findFragmentById(R.id.map)!!.requireView().parent as View
        touch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        map.map!!.moveCamera(CameraUpdateFactory.newLatLng(LatLng(40.7772, -73.9762)))
        touch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        waitFor { map.findViewById<View>(R.id.btnPickThisLocation).isShown }
        assertEquals("1 W 72nd St, New York", map.tvAddress.text.toString())
        tap(map, R.id.btnPickThisLocation)
        returnResult(map, mapIntent, edit)
        val receiver = edit.currentTask!!.fields!!.custom_field.first { it.label == "Receiver_name" }.listener!!.itemView
        receiver.findViewById<View>(R.id.rlEdit).performClick()
        receiver.findViewById<EditText>(R.id.etCustomFieldValue).setText("Lena N.")
        receiver.findViewById<View>(R.id.rlEdit).performClick()
        // The items table, its status cell empty, is edited on its own screen and comes back to be sent with the task.
        edit.currentTask!!.fields!!.custom_field.first { it.label == "Items" }.listener!!.itemView.findViewById<View>(R.id.rlCheckList).performClick()
        val (table, tableIntent) = open(edit, TableItemsActivity::class.java)
        table.findViewById<View>(R.id.llEdit).performClick()
        val rows = table.findViewById<RecyclerView>(R.id.rvCheckList)
        waitFor { rows.findViewHolderForAdapterPosition(0) != null }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ViewGroup>(R.id.llTablesItems).getChildAt(1).findViewById<EditText>(R.id.tvTableValue).setText("4")
        table.findViewById<View>(R.id.llSave).performClick()
        returnResult(table, tableIntent, edit)
        var sent: Map<String, String> = emptyMap()
        val route = Device.server.routes["/fleet/edit_task"]!!
        Device.server.routes["/fleet/edit_task"] = StubServer.Handler { sent = HashMap(it.p); route.handle(it) }
        tap(edit, R.id.btnSaveDetailsEditTask)
        val task = tasks().first { it["job_id"].asInt == 3022 }
        waitFor { task["job_address"].asString == "1 W 72nd St, New York" }
        assertEquals("40.7772", task["job_latitude"].asString)
        assertEquals("Lena N.", task.getAsJsonObject("fields").getAsJsonArray("custom_field")[0].asJsonObject["data"].asString)
        assertTrue(items["data"].asString.contains("\"4\"") && sent["fleet_data"]!!.contains("\"4\""))
        waitFor { edit.isFinishing }
        returnResult(edit, started, details)
        waitFor { details.currentTask?.jobAddress == "1 W 72nd St, New York" }
    }
}
