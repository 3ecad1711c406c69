package com.obvalin.activities

import android.view.View
import com.obvalin.Device
import com.obvalin.R
import com.obvalin.model.DateInfo
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** Open-market jobs of a date (job 2.7), opened by Home's New order button for a freelancer fleet. */
@RunWith(RobolectricTestRunner::class)
class FreeLancerTaskActivityTest {
    private val state get() = Device.server.state

    private fun jobs(m: FreeLancerTaskActivity) = runCatching { m.allAvailableTaskList.map { (it.pickups + it.deliveries)[0].job_id } }.getOrNull()

    private fun row(m: FreeLancerTaskActivity, id: Int) = m.binding.rvAvailable.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(id)

    @Test
    fun theDatesJobsAreListedAndDeclinedOrTaken() {
        state.getAsJsonObject("fleet_info").addProperty("show_freelancer_task", 1)
        Device.home().binding.btnNewOrder.performClick()
        val market = Device.next() as FreeLancerTaskActivity
        assertTrue(Device.waitFor { jobs(market) == listOf("3051") && market.binding.rvAvailable.childCount == 1 })
        row(market, R.id.llDeclinePickUp).performClick()
        assertTrue(Device.waitFor { jobs(market) == emptyList<String>() })
        assertTrue(state.getAsJsonArray("open_tasks").map { it.asJsonObject }.first { it["job_id"].asInt == 3051 }["declined_by"].asString.contains(",2101,"))

        val day = LocalDate.now().plusDays(4)
        market.binding.llDate.performClick()
        if (day.month != LocalDate.now().month) market.binding.layoutCalendarView.btnNext.performClick()
        val grid = market.binding.layoutCalendarView.gvCalendar
        val cell = (0 until grid.adapter.count).first { (grid.adapter.getItem(it) as DateInfo).run { !isExtra && dateItem.day == day.dayOfMonth } }
        grid.adapter.getView(cell, null, grid).findViewById<View>(R.id.rlDateItem).performClick()
        assertTrue(Device.waitFor { jobs(market) == listOf("3052") && market.binding.rvAvailable.childCount == 1 })
        row(market, R.id.llAcceptPickAndDel).performClick()
        assertTrue(Device.waitFor { state.getAsJsonArray("tasks").map { it.asJsonObject }.count { it["job_id"].asInt in listOf(3052, 3053) && it["job_status"].asString == "7" } == 2 })
    }
}
