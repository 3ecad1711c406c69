package com.obvalin.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.Device
import com.obvalin.HomeActivity
import com.obvalin.R
import com.obvalin.adapter.TasksAsListAdapter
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
import org.robolectric.shadows.ShadowDialog

/**
 * The task screen against the stub server, with the seed agent signed in: today's 3011 (pickup)
 * and 3012 (delivery) of one order, the visit 3013, and tomorrow's visit 3023 whose customer has
 * the OTP 4821. Each test sets the statuses it starts from on the server.
 */
@RunWith(RobolectricTestRunner::class)
class TaskDetailsActivityTest {
    private val context = Device.app

    @Before
    fun signIn() {
        Device.signIn()
        AppManager.getInstance().setFleetStatus(context, true)
        // The visits' mandatory report, as the agent wrote it before closing them.
        for (visit in listOf(3013, 3023)) task(visit).getAsJsonObject("fields").getAsJsonArray("custom_field")
                .map { it.asJsonObject }.first { it.get("label").asString == "Work_done" }.addProperty("data", "Filter replaced")
    }

    private fun task(jobId: Int) = Device.server.state.getAsJsonArray("tasks").map { it.asJsonObject }.first { it.get("job_id").asInt == jobId }

    private fun status(jobId: Int) = task(jobId).get("job_status").asString

    private fun waitFor(condition: () -> Boolean) = assertTrue(Device.waitFor(10, condition))

    /** Opened with the extras the task list passes. */
    private fun open(jobId: Int): TaskDetailsActivity {
        val extras = Bundle().apply {
            putBoolean("is_task_in_progress", false)
            putBoolean("is_filter_available", false)
            putBoolean("isFromHistory", false)
            putString("job_id", "$jobId")
        }
        return open(Intent(context, TaskDetailsActivity::class.java).putExtras(extras), jobId)
    }

    private fun open(intent: Intent, jobId: Int): TaskDetailsActivity {
        val screen = Robolectric.buildActivity(TaskDetailsActivity::class.java, intent).setup().get()
        waitFor { screen.currentTask?.job_id == "$jobId" && screen.currentTask!!.jobStatus == status(jobId) && screen.findViewById<View>(R.id.rlPositiveAction).isShown }
        return screen
    }

    private fun positive(screen: TaskDetailsActivity) = screen.findViewById<View>(R.id.rlPositiveAction).performClick()

    private fun moveTo(screen: TaskDetailsActivity, jobId: Int, status: Int) {
        positive(screen)
        waitFor { status(jobId) == "$status" && !screen.isStatusChangeInProgress }
    }

    @Test
    fun anAcceptedTaskFromTheListIsStartedArrivedAndCompletedThenItsCustomerRated() {
        task(3013).addProperty("job_status", "7")
        val history = task(3013).getAsJsonArray("task_history").size()
        val home = Robolectric.buildActivity(HomeActivity::class.java,
                Intent(context, HomeActivity::class.java).putExtra(FleetInfo::class.java.name, AppManager.getInstance().fleetInfo)).setup().get()
        val list = home.sheet.recyclerview
        waitFor { (list.adapter as TasksAsListAdapter).tasksList.any { it.job_id == "3013" } }
        val adapter = list.adapter as TasksAsListAdapter
        val row = adapter.createViewHolder(list, adapter.getItemViewType(2))
        adapter.bindViewHolder(row, adapter.tasksList.indexOfFirst { it.job_id == "3013" })
        row.rlTask.performClick()
        val screen = open(shadowOf(home).nextStartedActivity, 3013)
        assertEquals("Accepted", screen.findViewById<TextView>(R.id.tvTaskStatus).text.toString())

        moveTo(screen, 3013, 1)
        waitFor { screen.findViewById<TextView>(R.id.tvTaskStatus).text.toString() == "Started" }
        moveTo(screen, 3013, 4)
        moveTo(screen, 3013, 2)
        waitFor { task(3013).getAsJsonArray("task_history").size() == history + 3 }
        val steps = task(3013).getAsJsonArray("task_history").drop(history).map { it.asJsonObject.get("description").asString }
        assertEquals(listOf("Started", "Arrived", "Successful"), steps)

        val earning = shadowOf(screen).nextStartedActivity
        assertEquals(TaskEarningDetailsActivity::class.java.name, earning.component!!.className)
        val rating = Robolectric.buildActivity(TaskEarningDetailsActivity::class.java, earning).setup().get()
        rating.findViewById<RatingBar>(R.id.rbUserRating).rating = 4f
        rating.findViewById<View>(R.id.btnContinue).performClick()
        waitFor { task(3013).get("customer_rating")?.asInt == 4 }
    }

    @Test
    fun startingADeliveryBeforeItsPickupOffersThePickupInstead() {
        task(3011).addProperty("job_status", "0")
        task(3012).addProperty("job_status", "0")
        val screen = open(3012)
        moveTo(screen, 3012, 7)
        assertEquals("7", status(3011))
        positive(screen)
        waitFor { !screen.isStatusChangeInProgress && ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Pickup not completed first", dialog.findViewById<TextView>(R.id.tvMessage).text.toString())
        assertEquals("7", status(3012))
        dialog.findViewById<Button>(R.id.btnOk).performClick()
        waitFor { screen.currentTask!!.job_id == "3011" }
    }

    @Test
    fun aFailureNeedsAReason() {
        task(3013).addProperty("job_status", "1")
        val screen = open(3013)
        screen.findViewById<View>(R.id.btnNegativeAction).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val reasons = dialog.findViewById<RecyclerView>(R.id.dialog_radio_buttons_rv_list)
        fun reason(position: Int): View {
            reasons.scrollToPosition(position)
            waitFor { reasons.findViewHolderForAdapterPosition(position) != null }
            return reasons.findViewHolderForAdapterPosition(position)!!.itemView
        }
        reason(4).performClick()
        dialog.findViewById<Button>(R.id.dialog_radio_buttons_btn_ok).performClick()
        assertTrue(dialog.isShowing)
        assertEquals("1", status(3013))

        reason(1).performClick()
        dialog.findViewById<Button>(R.id.dialog_radio_buttons_btn_ok).performClick()
        waitFor { task(3013).getAsJsonArray("task_history").last().asJsonObject.get("description").asString == "Failed: Wrong address" }
        assertEquals("3", status(3013))
    }

    @Test
    fun theCustomersOtpIsCheckedBeforeTheTaskIsCompleted() {
        task(3023).addProperty("job_status", "4")
        task(3023).addProperty("otp_verified", 1)
        val screen = open(3023)
        positive(screen)
        waitFor { screen.otpDialog != null }
        val dialog = ShadowDialog.getLatestDialog()
        val digits = listOf(R.id.etOTP1, R.id.etOTP2, R.id.etOTP3, R.id.etOTP4).map { dialog.findViewById<EditText>(it) }
        digits.forEach { it.setText("1") }
        val error = dialog.findViewById<TextView>(R.id.otp_dialog_tv_error)
        waitFor { error.isShown }
        assertEquals("Wrong OTP", error.text.toString())
        assertEquals("4", status(3023))

        "4821".forEachIndexed { i, digit -> digits[i].setText("$digit") }
        waitFor { status(3023) == "2" }
        assertEquals(0, task(3023).get("otp_verified").asInt)
    }
}
