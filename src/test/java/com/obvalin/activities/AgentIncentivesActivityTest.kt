package com.obvalin.activities

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.Device
import com.obvalin.R
import com.obvalin.fragment.incentive.IncentiveHistoryFragment
import com.obvalin.fragment.tagbasedincentives.HistoryTagIncentivesFragment
import com.obvalin.fragment.tagbasedincentives.TodayTagIncentivesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** Incentives for a period (7.7) and the tag-based ones (7.8), opened as Home's side menu opens them, the seed agent signed in. */
@RunWith(RobolectricTestRunner::class)
class AgentIncentivesActivityTest {
    private val state get() = Device.server.state

    @Before
    fun signIn() {
        Device.signIn()
    }

    /** The server's completed task records of the seven days up to [end]. */
    private fun done(end: LocalDate) = state.getAsJsonArray("earnings").map { it.asJsonObject }
        .filter { it.get("job_status").asString == "2" && LocalDate.parse(it.get("date").asString.take(10)) in end.minusDays(6)..end }

    private inline fun <reified F : Fragment> page(a: FragmentActivity) = a.supportFragmentManager.fragments.first { it is F }.requireView()

    private fun texts(list: RecyclerView, id: Int): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1080, 3000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    @Test
    fun theIncentiveHistoryIsThePeriodsAndAWeekBackShowsTheWeekBefore() {
        val a = Robolectric.buildActivity(AgentIncentivesActivity::class.java, Intent(Device.app, AgentIncentivesActivity::class.java)).setup().get()
        val history = page<IncentiveHistoryFragment>(a)
        val rows = history.findViewById<RecyclerView>(R.id.rvWeekReport)
        for (end in listOf(LocalDate.now(), LocalDate.now().minusDays(7))) {
            if (end != LocalDate.now()) history.findViewById<View>(R.id.tvPreWeek).performClick()
            val days = done(end).groupBy { it.get("date").asString.take(10) }
            assertTrue(Device.waitFor { texts(rows, R.id.dateTV) == days.keys.map { it.takeLast(2) } })
            assertEquals(days.values.map { "Tasks: ${it.size}" }, texts(rows, R.id.tasksCountTV))
        }
    }

    @Test
    fun tagIncentivesOfTodayAndOfThePeriodPerPlan() {
        val a = Robolectric.buildActivity(AgentTagBasedIncentivesActivity::class.java, Intent(Device.app, AgentTagBasedIncentivesActivity::class.java)).setup().get()
        val history = page<HistoryTagIncentivesFragment>(a)
        val rows = history.findViewById<RecyclerView>(R.id.rvWeekReport)
        fun plans(end: LocalDate, from: LocalDate = end.minusDays(6)) = state.getAsJsonArray("tag_incentive_plans").map { it.asJsonObject }.mapNotNull { p ->
            val n = done(end).filter { LocalDate.parse(it.get("date").asString.take(10)) >= from }.count { e ->
                (state.getAsJsonArray("tasks").map { it.asJsonObject }.firstOrNull { it.get("job_id") == e.get("job_id") } ?: e).get("tags").asString.split(",").contains(p.get("tag").asString) }
            if (n == 0) null else "Plan Name: ${p.get("plan_name").asString} ${(n * p.get("per_task").asDouble).toInt()}"
        }
        for (end in listOf(LocalDate.now(), LocalDate.now().minusDays(7))) {
            if (end != LocalDate.now()) history.findViewById<View>(R.id.tvPreWeek).performClick()
            assertTrue(Device.waitFor { texts(rows, R.id.text_view_plan_name).zip(texts(rows, R.id.text_view_incentive_amount)) { p, n -> "$p $n" } == plans(end) })
        }
        val today = plans(LocalDate.now(), LocalDate.now()).sumOf { it.substringAfterLast(' ').toInt() }
        assertEquals("Today's incentive $today", page<TodayTagIncentivesFragment>(a).findViewById<TextView>(R.id.tvtodayIncentives).text)
    }
}
