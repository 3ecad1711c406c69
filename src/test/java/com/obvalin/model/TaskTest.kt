package com.obvalin.model

import com.google.gson.Gson
import com.obvalin.appdata.Constants.TaskStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A task's status rules, on tasks parsed as view_tasks_for_date sends them. */
class TaskTest {

    private fun task(status: Int, options: String = "", fields: String = "") = Gson().fromJson(
        """{"job_id":42,"job_type":"1","job_status":"$status",
           "fields":{"app_optional_fields":[$options],"custom_field":[$fields]}}""", Task::class.java)

    private fun option(label: String, value: String) = """{"label":"$label","value":"$value"}"""

    @Test
    fun doneAndInProgressStatuses() {
        for (status in listOf(TaskStatus.SUCCESSFUL, TaskStatus.FAILED, TaskStatus.PARTIAL, TaskStatus.DECLINED, TaskStatus.CANCELED)) {
            assertTrue(status.name, task(status.value).isCompleted)
            assertFalse(status.name, task(status.value).isInProgress)
        }
        for (status in listOf(TaskStatus.STARTED, TaskStatus.ARRIVED)) {
            assertTrue(status.name, task(status.value).isInProgress)
            assertFalse(status.name, task(status.value).isCompleted)
        }
        assertFalse(task(TaskStatus.ASSIGNED.value).isCompleted || task(TaskStatus.ASSIGNED.value).isInProgress)
        assertEquals("42", task(0).job_id)
    }

    @Test
    fun nextStatusFollowsTheAcceptAndArriveOptions() {
        assertEquals(TaskStatus.ACCEPTED, task(0).nextPositiveStatus)
        assertEquals(TaskStatus.ACCEPTED, task(0, option("accept", "0")).nextPositiveStatus)
        assertEquals(TaskStatus.STARTED, task(0, option("accept", "2")).nextPositiveStatus)
        assertTrue(task(TaskStatus.ACCEPTED.value).isNextStatusIsStart)
        assertEquals(TaskStatus.SUCCESSFUL, task(TaskStatus.STARTED.value).nextPositiveStatus)
        assertEquals(TaskStatus.ARRIVED, task(TaskStatus.STARTED.value, option("arrived", "1")).nextPositiveStatus)
        assertEquals(TaskStatus.SUCCESSFUL, task(TaskStatus.ARRIVED.value).nextPositiveStatus)
        assertEquals(TaskStatus.NONE, task(TaskStatus.SUCCESSFUL.value).nextPositiveStatus)
    }

    @Test
    fun requiredMarkerShowsOnEmptyMandatoryFieldsTheAgentCanFill() {
        val notes = """{"label":"Notes","data_type":"Text","app_side":1,"required":"1","data":""}"""
        val started = task(TaskStatus.STARTED.value, fields = notes)
        val field = started.fields.custom_field[0]
        assertTrue(started.isShowRequired(field, false))
        field.fleet_data = "done"
        assertFalse(started.isShowRequired(field, false))

        val assigned = task(0, fields = notes)
        assertFalse(assigned.isEditable(assigned.fields.custom_field[0], false))
        assertTrue(assigned.isEditable(assigned.fields.custom_field[0], true))
        val beforeStart = task(0, fields = notes.replace("\"data\"", "\"before_start\":1,\"data\""))
        assertTrue(beforeStart.isEditable(beforeStart.fields.custom_field[0], false))
        val done = task(TaskStatus.SUCCESSFUL.value, fields = notes)
        assertFalse(done.isEditable(done.fields.custom_field[0], true))
        val readOnly = task(TaskStatus.STARTED.value, fields = notes.replace("\"app_side\":1", "\"app_side\":0"))
        assertFalse(readOnly.isShowRequired(readOnly.fields.custom_field[0], false))
    }
}
