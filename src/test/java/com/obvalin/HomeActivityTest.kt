package com.obvalin

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.obvalin.activities.AgentIncentivesActivity
import com.obvalin.activities.AgentTagBasedIncentivesActivity
import com.obvalin.activities.AgentWalletActivity
import com.obvalin.activities.CapacityActivity
import com.obvalin.activities.CreateTaskActivity
import com.obvalin.activities.CustomScannerActivity
import com.obvalin.activities.EarningsActivity
import com.obvalin.activities.HeatMapActivity
import com.obvalin.activities.NewTaskActivity
import com.obvalin.activities.ProfileActivity
import com.obvalin.activities.RelatedTaskActivity
import com.obvalin.activities.ScheduleActivity
import com.obvalin.activities.StripeActivity
import com.obvalin.activities.TaskDetailsActivity
import com.obvalin.adapter.TasksAsListAdapter
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Dependencies
import com.obvalin.fcm.MyFirebaseMessagingService
import com.obvalin.fragment.RescheduleTaskFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale

/** The home screen (jobs 2.1 to 2.4, 2.6, 2.8, 2.10 to 2.13 and the side menu) and a connected pair rescheduled from it (3.16), reached by signing in on the launcher. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val state get() = Device.server.state
    private val agent get() = state.getAsJsonObject("fleet_info")

    /** The seed agent signs in on the launcher; the first-run tutorial is skipped. */
    private fun openHome() = Device.home().also { assertTrue(Dependencies.isFirstLogin(it)) }

    private fun task(id: Int) = state.getAsJsonArray("tasks").map { it.asJsonObject }.firstOrNull { it["job_id"].asInt == id }

    private fun menu(home: HomeActivity) = home.binding.layoutSideMenu.also { home.binding.layoutMapView.llBurgerButton.performClick() }

    private fun shown(home: HomeActivity) = (home.sheet.recyclerview.adapter as TasksAsListAdapter).tasksList.map { it.job_id }

    @Test
    fun listsTheServersTasksOfTodayThenOfTheDayPickedInTheCalendar() {
        // With create_return_task the calendar of Home offers today only.
        agent.addProperty("create_return_task", 0)
        val home = openHome()
        assertEquals(listOf("3011", "3012", "3013"), shown(home))

        val tomorrow = LocalDate.now().plusDays(1)
        home.binding.layoutMapView.llDate.performClick()
        if (tomorrow.monthValue - 1 != home.month) home.binding.layoutCalendarView.btnNext.performClick()
        assertTrue(Device.waitFor { home.dateInfoList.any { it.dateTasks != null } })
        val cell = home.dateInfoList.indexOfFirst { !it.isExtra && it.dateItem.day == tomorrow.dayOfMonth }
        assertEquals("3", home.dateInfoList[cell].dateTasks.total_tasks)
        home.calendarAdapter!!.getView(cell, null, home.binding.layoutCalendarView.gvCalendar)!!.findViewById<View>(R.id.rlDateItem).performClick()
        home.binding.layoutCalendarView.btnViewTasks.performClick()
        assertTrue(Device.waitFor { shown(home).firstOrNull() == "3021" })
        assertEquals(listOf("3021", "3022", "3023"), shown(home))
    }

    @Test
    fun aStatusFilterNarrowsTheListAndIsKept() {
        val home = openHome()
        home.binding.layoutMapView.llFilterIcon.performClick()
        home.filterView.vStatus.rlFilterAccepted.performClick()
        home.filterView.btnApplyFilter.performClick()
        assertEquals(listOf("3013"), shown(home))
        assertEquals(listOf(7), Dependencies.getFilters(home)!!.taskStatus)

        home.binding.layoutMapView.llFilterIcon.performClick()
        home.filterView.rlClearStatus.performClick()
        home.filterView.btnApplyFilter.performClick()
        assertEquals(3, shown(home).size)
    }

    @Test
    fun theDutySwitchTakesTheAgentOffDutyWithAReasonAndBack() {
        val home = openHome()
        val switch = home.sheet.layoutFleetStatus.switchFleetStatus
        assertTrue(switch.isChecked)
        switch.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val reasons = dialog.findViewById<RecyclerView>(R.id.dialog_radio_buttons_rv_list)
        assertTrue(Device.waitFor { reasons.childCount > 2 })
        reasons.getChildAt(2).performClick()
        dialog.findViewById<Button>(R.id.dialog_radio_buttons_btn_ok).performClick()
        assertTrue(Device.waitFor { !AppManager.getInstance().getFleetStatus(home) })
        assertEquals("0", agent["is_available"].asString)
        assertEquals("End of shift", agent["off_duty_reason"].asString)
        assertFalse(home.binding.layoutSideMenu.vFleetStatus.isChecked)

        home.binding.layoutSideMenu.vFleetStatus.performClick()
        assertTrue(Device.waitFor { AppManager.getInstance().getFleetStatus(home) })
        assertEquals("1", agent["is_available"].asString)
    }

    @Test
    fun sideMenuItemsOpenTheirScreens() {
        val home = openHome()
        val menu = home.binding.layoutSideMenu
        val items = mapOf(menu.llProfile to ProfileActivity::class.java, menu.tvSchedules to ScheduleActivity::class.java,
                menu.llHistory to HomeActivity::class.java, menu.rlNotifications to NotificationsActivity::class.java,
                menu.llEarnings to EarningsActivity::class.java, menu.llAgentWallet to AgentWalletActivity::class.java,
                menu.llPaymentPayout to StripeActivity::class.java, menu.llAgentIncentives to AgentIncentivesActivity::class.java,
                menu.llAgentTagBasedIncentives to AgentTagBasedIncentivesActivity::class.java, menu.llHeatMaps to HeatMapActivity::class.java,
                menu.btnCreateTaskSideMenu to CreateTaskActivity::class.java, menu.tvSettings to SettingsActivity::class.java)
        home.binding.layoutMapView.llBurgerButton.performClick()
        for ((item, screen) in items) {
            assertTrue(screen.simpleName, item.isShown)
            item.performClick()
            assertEquals(screen.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun thePushPopupCancelsTheOfferedTaskOnlyWithAReason() {
        val home = openHome()
        val now = LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        Robolectric.buildService(MyFirebaseMessagingService::class.java, Intent().putExtra("message",
                """{"flag":1,"job_id":3045,"job_type":"3","accept_button":2,"message":"Visit Hudson Books","d":"$now"}""")).create().startCommand(0, 1)
        assertTrue(Device.texts(home).contains("3045: Visit Hudson Books"))
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnNegative).performClick()
        val reason = ShadowDialog.getLatestDialog()
        reason.findViewById<Button>(R.id.btnOk).performClick()
        Device.waitFor(2) { false }
        assertTrue(reason.isShowing)
        assertTrue(state.getAsJsonArray("open_tasks").any { it.asJsonObject["job_id"].asInt == 3045 })
        reason.findViewById<EditText>(R.id.etMessage).setText("Shop closed")
        reason.findViewById<Button>(R.id.btnOk).performClick()
        assertTrue(Device.waitFor { state.getAsJsonArray("open_tasks").none { it.asJsonObject["job_id"].asInt == 3045 } })
        assertNull(task(3045))
    }

    @Test
    fun aTasksRelatedTasksOpenFromItsRowAndLeadToTheOneChosen() {
        val home = openHome()
        val list = home.sheet.recyclerview
        val adapter = list.adapter as TasksAsListAdapter
        val row = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(row, adapter.tasksList.indexOfFirst { it.job_id == "3013" })
        row.itemView.findViewById<View>(R.id.tvMoreTask).performClick()
        val related = Device.next() as RelatedTaskActivity
        val rows = related.findViewById<RecyclerView>(R.id.recyclerview)
        assertTrue(Device.waitFor { (rows.adapter as? TasksAsListAdapter)?.tasksList?.map { it.job_id } == listOf("3013", "3014") })
        val relatedAdapter = rows.adapter as TasksAsListAdapter
        val next = relatedAdapter.createViewHolder(rows, 0)
        relatedAdapter.bindViewHolder(next, 1)
        next.rlTask.performClick()
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, shadowOf(related).resultCode, shadowOf(related).resultIntent)
        val details = shadowOf(home).nextStartedActivity
        assertEquals(TaskDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("3014", details.getStringExtra("job_id"))
    }

    /** Row [position] of Home's list -> its task screen -> Reschedule, which lists [ids]. */
    private fun reschedule(home: HomeActivity, position: Int, vararg ids: String): Pair<TaskDetailsActivity, RescheduleTaskFragment> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the app's guard against a double tap
        val list = home.sheet.recyclerview
        val adapter = list.adapter as TasksAsListAdapter
        val row = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(row, position)
        row.rlTask.performClick()
        val screen = Device.next() as TaskDetailsActivity
        assertTrue(Device.waitFor { screen.findViewById<View>(R.id.rlMainReschedule).isShown })
        screen.findViewById<View>(R.id.rlMainReschedule).performClick()
        assertTrue(Device.waitFor { Device.texts(screen).filter { it.startsWith("#") } == ids.map { "#$it" } })
        return screen to screen.supportFragmentManager.fragments.filterIsInstance<RescheduleTaskFragment>().first()
    }

    @Test
    fun aPickupOfTheNextDayIsRescheduledWithItsDeliveryAndTimesOutOfOrderAreRefused() {
        val home = openHome()
        val shown = SimpleDateFormat(Dependencies.getDateAndTimeFormat(home), Locale.ENGLISH)
        val server = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        fun at(days: Int, hour: Int, minute: Int) = Calendar.getInstance().apply {
            add(Calendar.DATE, days)
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
        }.time
        fun refused(screen: TaskDetailsActivity, fragment: RescheduleTaskFragment, message: String) {
            fragment.requireView().findViewById<Button>(R.id.btnUpdate).performClick()
            assertTrue(Device.waitFor { Device.texts(screen).contains(message) })
            assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        }

        val (appointment, times) = reschedule(home, 2, "3013")
        times.onTaskDateChange(0, shown.format(at(3, 8, 15)), true)
        times.onTaskDateChange(0, shown.format(at(3, 7, 15)), false)
        refused(appointment, times, "The end date must be after the start date")

        home.binding.layoutMapView.imgNextTask.performClick()
        assertTrue(Device.waitFor { shown(home).firstOrNull() == "3021" })
        val (screen, fragment) = reschedule(home, 0, "3021", "3022")
        // Only the pickup moves, after its delivery's 10:30.
        fragment.onTaskDateChange(0, shown.format(at(1, 11, 30)), true)
        refused(screen, fragment, "Delivery time must be after the pickup time")
        val start = at(2, 16, 30)
        val end = at(2, 17, 30)
        fragment.onTaskDateChange(0, shown.format(start), true)
        fragment.onTaskDateChange(1, shown.format(end), false)
        fragment.requireView().findViewById<Button>(R.id.btnUpdate).performClick()
        val reason = ShadowDialog.getLatestDialog() as AlertDialog
        reason.findViewById<EditText>(R.id.input).setText("Customer asked")
        reason.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        assertTrue(Device.waitFor { task(3022)!!["job_delivery_datetime"].asString == server.format(end) })
        assertEquals(server.format(start), task(3021)!!["job_pickup_datetime"].asString)
        assertEquals(listOf(at(0, 14, 0), at(0, 15, 0)).map { server.format(it) }, listOf(task(3013)!!["job_pickup_datetime"].asString, task(3013)!!["job_delivery_datetime"].asString))
    }

    @Test
    fun aScannedParcelIsAssignedToTheAgentOrValidatedAgainstItsTasks() {
        val home = openHome()
        val menu = menu(home)
        fun scan(button: View, code: String) {
            assertTrue(button.isShown)
            button.performClick()
            val request = shadowOf(home).nextStartedActivityForResult
            val scanner = Robolectric.buildActivity(CustomScannerActivity::class.java, request.intent).setup().get()
            scanner.findViewById<EditText>(R.id.etBarcode).setText(code)
            scanner.findViewById<View>(R.id.btnDone).performClick()
            shadowOf(home).receiveResult(request.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        }
        scan(menu.btnScanTasks, "PKG-7001")
        assertTrue(Device.waitFor { task(3061)?.get("job_status")?.asString == "0" })
        assertTrue(Device.waitFor { Device.texts(home).contains("1 task(s) assigned to you for parcel PKG-7001") })
        scan(menu.btnScanValidateTask, "ORD-5102")
        assertTrue(Device.waitFor { task(3021)?.get("barcode")?.asString == "ORD-5102" })
    }

    /** A finger's tap at the centre of [view] as shown, through the window: it reaches [view] only when nothing lies over it. */
    private fun tap(home: HomeActivity, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            home.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
    }

    @Test
    fun newOrderAndOptimizeTakeATapAboveTheTaskSheetOpeningTheOffersAndOrderingTheDaysTasksIntoARoute() {
        val home = openHome()
        tap(home, home.binding.btnNewOrder)
        assertTrue(Device.waitFor { Device.nextName() == NewTaskActivity::class.java.name })
        assertTrue(home.binding.btnOptimizeFilter.isShown)
        tap(home, home.binding.btnOptimizeFilter)
        assertTrue(Device.waitFor { state.getAsJsonObject("routes").has(home.selectedDate) })
        val route = state.getAsJsonObject("routes").getAsJsonArray(home.selectedDate).map { it.asString }
        assertTrue(Device.waitFor { shown(home).take(route.size) == route })
        assertEquals(1, home.taskGroups[0][0].routeNumber)
    }

    @Test
    fun pickerHomeListsTheHomeServiceOrdersOfTheDayChosen() {
        val home = openHome()
        menu(home).llPickerHome.performClick()
        val orders = Device.next() as HomeActivity
        assertTrue(orders.binding.layoutMapView.tvPickerHeader.isShown)
        orders.binding.layoutMapView.imgPreviousTask.performClick()
        assertTrue(Device.waitFor { shown(orders) == listOf("3004") })
    }

    @Test
    fun capacityIsTheVehiclesLessTheLoadOfOpenTasks() {
        val home = openHome()
        val menu = menu(home)
        fun capacity(): List<String> {
            menu.llCapacityManagement.performClick()
            val screen = Device.next() as CapacityActivity
            assertTrue(Device.waitFor { screen.binding.tvTotalCapacityText.text.isNotEmpty() })
            return listOf(screen.binding.tvTotalCapacityText.text.toString(), screen.binding.tvAvailableCapacityText.text.toString())
        }
        val before = capacity()
        val load = JsonParser.parseString("""{"job_id":3099,"job_type":"0","job_status":"7","job_load":15,"job_pickup_datetime":"2000-01-01 09:00"}""")
        state.getAsJsonArray("tasks").add(load)
        assertEquals(listOf("100", "${before[1].toInt() - 15}"), capacity())
    }
}
