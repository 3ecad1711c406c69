package com.obvalin.activities

import android.content.ComponentName
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.Device
import com.obvalin.R
import com.obvalin.appdata.AppManager
import com.obvalin.model.FleetInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.DayOfWeek
import java.time.LocalDate
import java.util.Locale

/** Weekly earnings (7.1) and one task's breakdown (7.2), opened as Home's side menu opens them, the seed agent signed in. */
@RunWith(RobolectricTestRunner::class)
class EarningsActivityTest {
    private val earnings get() = Device.server.state.getAsJsonArray("earnings").map { it.asJsonObject }
    private val monday = LocalDate.now().with(DayOfWeek.MONDAY)

    @Before
    fun signIn() {
        Device.signIn()
    }

    private fun open(): EarningsActivity {
        val f = AppManager.getInstance().fleetInfo
        val intent = Intent(Device.app, EarningsActivity::class.java).putExtra(FleetInfo::class.java.name, f)
            .putExtra("isAgentHourlyEarningAddonEnabled", f.isAgentHourlyEarningAddonEnabled)
            .putExtra("isTaskEarningsEnable", f.isEarningsEnable).putExtra("isMealEarningsEnable", f.isMealEarningEnable)
        return Robolectric.buildActivity(EarningsActivity::class.java, intent).setup().get()
    }

    private fun week(e: EarningsActivity, from: LocalDate): List<String> {
        assertTrue(Device.waitFor { e.currentMondayDate.startsWith(from.toString()) && !e.loading })
        val shown = earnings.filter { LocalDate.parse(it.get("date").asString.take(10)) in from..from.plusDays(6) }
        assertEquals(String.format(Locale.US, "%.2f", shown.sumOf { it.get("amount").asDouble }), e.findViewById<TextView>(R.id.tvTotalEarnings).text.toString())
        assertEquals("${from.dayOfMonth}-${from.plusDays(6).dayOfMonth}", e.tvCurrentWeek.text.split(" ")[0])
        assertEquals(shown.map { it.get("job_id").asInt }, e.weekTaskList.map { it.job_id })
        return shown.map { it.get("job_id").asString }
    }

    @Test
    fun theWeeksTotalIsTheSumOfItsTaskEarningsOnTheServerAndAWeekBackShowsTheWeekBefore() {
        val e = open()
        week(e, monday)
        e.findViewById<android.view.View>(R.id.tvPreWeek).performClick()
        week(e, monday.minusWeeks(1))
        e.findViewById<android.view.View>(R.id.tvPreWeek).performClick()
        week(e, monday.minusWeeks(2))
    }

    @Test
    fun aTaskRowOpensItsEarningBreakdown() {
        val e = open()
        val yesterday = LocalDate.now().minusDays(1)
        if (yesterday < monday) {
            week(e, monday)
            e.findViewById<android.view.View>(R.id.tvPreWeek).performClick()
        }
        week(e, yesterday.with(DayOfWeek.MONDAY))
        val list = e.findViewById<RecyclerView>(R.id.recyclerview)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(list.childCount - 1)
        row.findViewById<android.view.View>(R.id.rlTask).performClick()
        val intent = shadowOf(e).nextStartedActivityForResult
        assertEquals(507, intent.requestCode)
        val details = Robolectric.buildActivity(EarningDetailsActivity::class.java, intent.intent)
            .also { shadowOf(it.get()).setCallingActivity(ComponentName(Device.app, EarningsActivity::class.java)) }.setup().get()
        val lines = details.findViewById<RecyclerView>(R.id.recyclerview)
        assertTrue(Device.waitFor { (lines.adapter?.itemCount ?: 0) > 0 })
        lines.measure(0, 0); lines.layout(0, 0, 1080, 1920)
        val total = lines.getChildAt(lines.childCount - 1)
        assertEquals("Total", total.findViewById<TextView>(R.id.tvLabel).text)
        assertEquals(row.findViewById<TextView>(R.id.tvMoneyEarned).text, total.findViewById<TextView>(R.id.tvValue).text)
    }
}
