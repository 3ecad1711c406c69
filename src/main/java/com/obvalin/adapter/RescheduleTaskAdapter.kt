/*
 * A RecyclerView adapter that lists connected tasks and lets the user pick new dates for them.
 * Each row shows the job id, the time and type, the address and a status tinted with the status
 * colour. Pickup and delivery rows show one reschedule field, while appointment and
 * mobile-workforce rows show start and end fields. A chosen date is formatted with the app's
 * date-time format, written into the row and reported to the listener with the row position.
 * Pickup picks are also written back into the task list, so that isDateTimeValid compares later
 * delivery picks against the new pickup time.
 */
package com.obvalin.adapter

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.R
import com.obvalin.appdata.Constants.TaskType
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.listener.DateListener
import com.obvalin.model.Task
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Utils
import java.util.Calendar
import java.util.Date

/**
 * The picker calls cast activity to AppCompatActivity, and validation casts context to Activity
 * before showing a snackbar, so both must be activities of those kinds whenever a picker can open.
 */
class RescheduleTaskAdapter constructor(
    val activity: Activity,
    val context: Context,
    val taskList: ArrayList<Task>,
    val listener: TaskDateChangeInterface
) : RecyclerView.Adapter<RescheduleTaskAdapter.ViewHolder>() {

    interface TaskDateChangeInterface {
        /**
         * time is the already formatted string. isStartTime is true for pickup reschedules and
         * start-time picks, and false for delivery reschedules and end-time picks.
         */
        fun onTaskDateChange(position: Int, time: String?, isStartTime: Boolean)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvJobId: TextView = itemView.findViewById(R.id.tvJobId)
        val tvTimeAndType: TextView = itemView.findViewById(R.id.tvTimeAndType)
        val tvTaskStatus: TextView = itemView.findViewById(R.id.tvTaskStatus)
        val tvReschedule: TextView = itemView.findViewById(R.id.tvRescheduleTime)
        val clAppointmentTime: ConstraintLayout = itemView.findViewById(R.id.clAppointmentTime)
        val tvStartTime: TextView = itemView.findViewById(R.id.tvStartTime)
        val tvEndTime: TextView = itemView.findViewById(R.id.tvEndTime)
        val tvAddress: TextView = itemView.findViewById(R.id.tvAddress)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_reschedule_connected_task, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val task: Task = taskList[position]
        // Captured once per bind and handed to every picker below as both a Date and milliseconds,
        // so a click reuses the bind-time moment rather than the click time.
        val rightNow = Calendar.getInstance()
        rightNow.timeInMillis = System.currentTimeMillis()
        (holder.tvJobId).text = "#" + task.job_id
        holder.tvTimeAndType.text =
            task.getTimeOfTask(context) + " - " + task.getTaskTypeText(context)
        holder.tvAddress.text = task.jobAddress
        // Rows whose type is neither pickup, delivery, appointment nor mobile workforce show no
        // date control at all.
        holder.tvReschedule.visibility = if (task.taskType == TaskType.PICK_UP ||
            task.taskType == TaskType.DELIVERY
        ) View.VISIBLE else View.GONE
        holder.clAppointmentTime.visibility =
            if (task.taskType == TaskType.APPOINTMENT ||
                task.taskType == TaskType.MOBILE_WORKFORCE
            ) View.VISIBLE else View.GONE
        // The label is only set for visible reschedule fields; the else branch leaves hidden views
        // untouched.
        if (holder.tvReschedule.visibility == View.VISIBLE) {
            when (task.taskType) {
                TaskType.PICK_UP -> {
                    holder.tvReschedule?.let {
                        it.text = Restring.getString(context, R.string.pickup_before)
                    }
                }
                TaskType.DELIVERY -> {
                    holder.tvReschedule?.let {
                        it.text = Restring.getString(context, R.string.deliver_before)
                    }
                }
                else -> {
                }
            }
        }
        // The status text is looked up through Restring, then spanned with the colour resolved
        // from the task status's colour resource.
        holder.tvTaskStatus.text = getColoredString(
            Restring.getString(context, task.taskStatusDescription),
            ContextCompat.getColor(context, task.getTaskStatus().colorResourceId)
        )
        holder.tvReschedule.setOnClickListener {
            // Only this reschedule field ignores clicks on completed tasks; the start and end
            // fields have no such check.
            if (task.isCompleted) return@setOnClickListener
            Utils.getDateAndTime(activity as AppCompatActivity, rightNow.time, rightNow.timeInMillis,
                object : DateListener {
                    override fun onDateFetched(date: Date) {
                        if (isDateTimeValid(task, date)) {
                            val formattedDate = DateUtils.getInstance().getFormattedDate(
                                date,
                                Dependencies.getDateAndTimeFormat(context)
                            )
                            // The position captured at bind time is used, so the list entry
                            // updated is the one the row showed when it was bound. Delivery picks
                            // are not stored here and go only to the listener.
                            if (task.taskType == TaskType.PICK_UP) {
                                taskList[position].jobPickupDatetime = formattedDate
                            }
                            holder.tvReschedule?.let {
                                it.text = formattedDate
                            }
                            listener.onTaskDateChange(
                                position,
                                formattedDate,
                                task.taskType == TaskType.PICK_UP
                            )
                        }
                    }
                })
        }
        holder.tvStartTime.setOnClickListener {
            Utils.getDateAndTime(activity as AppCompatActivity, rightNow.time,
                rightNow.timeInMillis, object : DateListener {
                    override fun onDateFetched(date: Date) {
                        val formattedDate = DateUtils.getInstance().getFormattedDate(
                            date,
                            Dependencies.getDateAndTimeFormat(context)
                        )
                        holder.tvStartTime?.let {
                            it.text = formattedDate
                        }
                        // Start picks skip validation and do not update jobPickupDatetime. A later
                        // end pick is therefore still checked against the task's stored pickup
                        // time, not against this choice.
                        listener.onTaskDateChange(position, formattedDate, true)
                    }
                })
        }
        holder.tvEndTime.setOnClickListener {
            Utils.getDateAndTime(activity as AppCompatActivity, rightNow.time,
                rightNow.timeInMillis, object : DateListener {
                    override fun onDateFetched(date: Date) {
                        if (isDateTimeValid(task, date)) {
                            holder.tvEndTime?.let {
                                it.text = DateUtils.getInstance().getFormattedDate(
                                    date, Dependencies.getDateAndTimeFormat(context))
                            }
                            // Reports the string just written into the view, which equals the
                            // formatted date.
                            listener.onTaskDateChange(position, holder.tvEndTime?.text?.toString(), false)
                        }
                    }
                })
        }
    }

    override fun getItemCount(): Int {
        return taskList.size
    }

    /**
     * Colours the whole string with an exclusive-exclusive span. An empty string gets a
     * zero-length span.
     */
    private fun getColoredString(mString: String, colorId: Int): Spannable {
        val spannable: Spannable = SpannableString(mString)
        spannable.setSpan(
            ForegroundColorSpan(colorId), 0, spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    // A delivery must come after every pickup in the list; an appointment's end must come after its start.
    internal fun isDateTimeValid(selectedTask: Task, selectedDate: Date): Boolean {
        // Pickups are always accepted; only deliveries and appointment-style end times are
        // constrained.
        when (selectedTask.taskType) {
            TaskType.PICK_UP -> {
                return true
            }
            TaskType.DELIVERY -> {
                val selectedCalendar = Calendar.getInstance()
                selectedCalendar.time = selectedDate
                // Every pickup in the list is checked, and the first one not strictly earlier
                // rejects the delivery. With a pickup at 10:00, a delivery at 10:00 gives a
                // difference of 0 and fails, while 10:01 gives 60000 ms and passes. A list with no
                // pickups accepts any delivery.
                for (task: Task in taskList) {
                    val taskCalendar = Calendar.getInstance()
                    if (task.taskType == TaskType.PICK_UP) {
                        // The stored pickup string is parsed back with the same format used to
                        // write it, so the comparison is only as precise as that format.
                        taskCalendar.time = DateUtils.getInstance().getDate(
                            task.jobPickupDatetime,
                            Dependencies.getDateAndTimeFormat(context)
                        )
                        val timeDifference = selectedCalendar.timeInMillis - taskCalendar.timeInMillis
                        if (timeDifference <= 0) {
                            Utils.snackBar(
                                context as Activity,
                                Restring.getString(context, R.string.delivery_time_pickup_time_error)
                            )
                            return false
                        }
                    }
                }
            }
            // The task's own jobPickupDatetime serves as the start. An end equal to or before it
            // is rejected with the invalid-end-date message.
            TaskType.APPOINTMENT, TaskType.MOBILE_WORKFORCE -> {
                val startDate = Calendar.getInstance()
                startDate.time =
                    DateUtils.getInstance().getDate(
                        selectedTask.jobPickupDatetime,
                        Dependencies.getDateAndTimeFormat(context))
                val endDate = Calendar.getInstance()
                endDate.time = selectedDate
                val timeDifference = endDate.timeInMillis - startDate.timeInMillis
                if (timeDifference <= 0) {
                    Utils.snackBar(context as Activity, Restring.getString(context, R.string.invalid_end_date))
                    return false
                }
            }
            else -> {
            }
        }
        // Reached by deliveries that passed every pickup, by valid end times and by all other task
        // types.
        return true
    }
}
