package com.obvalin

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.activities.AgentIncentivesActivity
import com.obvalin.activities.AgentTagBasedIncentivesActivity
import com.obvalin.activities.AgentWalletActivity
import com.obvalin.activities.CreateTaskActivity
import com.obvalin.activities.EarningsActivity
import com.obvalin.activities.HeatMapActivity
import com.obvalin.activities.ProfileActivity
import com.obvalin.activities.ScheduleActivity
import com.obvalin.activities.StripeActivity
import com.obvalin.adapter.TasksAsListAdapter
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Dependencies
import com.obvalin.fragment.launcher.LoginFragment
import com.obvalin.fragment.launcher.SplashFragment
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

/** The home screen (jobs 2.1 to 2.3 and the side menu), reached by signing in on the launcher. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val agent get() = Device.server.state.getAsJsonObject("fleet_info")

    @Before
    fun device() {
        LoginFragment.setInstance(null)
        SplashFragment.instance = null
        Device.prepare()
    }

    /** The seed agent signs in; Home opens with the day's tasks, and the first-run tutorial is skipped. */
    private fun openHome(): HomeActivity {
        val l = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        assertTrue(Device.waitFor { l.findViewById<View>(R.id.etEmail)?.isShown == true })
        l.findViewById<EditText>(R.id.etEmail).setText("agent@example.com")
        l.findViewById<EditText>(R.id.etPassword).setText("obvalin123")
        l.findViewById<View>(R.id.btnSignIn).performClick()
        assertTrue(Device.waitFor { Device.nextName() == HomeActivity::class.java.name })
        val home = Device.next() as HomeActivity
        assertTrue(Device.waitFor { shown(home).isNotEmpty() })
        home.findViewById<View>(R.id.tvTutorialSkip).performClick()
        assertTrue(Dependencies.isFirstLogin(home))
        return home
    }

    private fun shown(home: HomeActivity) = (home.sheet.recyclerview.adapter as TasksAsListAdapter).tasksList.map { it.job_id }

    @Test
    fun listsTheServersTasksOfTodayThenOfTheDayPickedInTheCalendar() {
        // With create_return_task the calendar of Home offers today only.
        agent.addProperty("create_return_task", 0)
        try {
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
        } finally {
            agent.addProperty("create_return_task", 1)
        }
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
        try {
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
        } finally {
            agent.addProperty("is_available", "1")
        }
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
}
