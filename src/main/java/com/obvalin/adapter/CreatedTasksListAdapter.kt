/*
 * Binds a list of created tasks into timeline rows for CreateTaskActivity. Each row gets a
 * localized time-and-type line, a name-plus-address line, and a dot with connector lines above and
 * below. The dot and lines are chosen from the task's linking status, so consecutive linked rows
 * draw one continuous chain. Tapping a row hands that task back to the activity's editTask.
 * getItemCount mirrors the size of the list passed in, which is the adapter's only data source.
 */
package com.obvalin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obvalin.R
import com.obvalin.activities.CreateTaskActivity
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.model.TaskCreated
import com.obvalin.utility.DateUtils

class CreatedTasksListAdapter(private val activity: CreateTaskActivity, private val tasksList: List<TaskCreated>) : RecyclerView.Adapter<CreatedTasksListAdapter.ViewHolder>() {
    /**
     * Held as a Context for the Dependencies and Restring lookups; it is the same object as
     * activity.
     */
    private var context: Context = activity
    inner class ViewHolder(taskView: View) : RecyclerView.ViewHolder(taskView) {
        val tvTaskTimeAndType: TextView = taskView.findViewById(R.id.tvTimeAndType)
        val tvTaskAddress: TextView = taskView.findViewById(R.id.tvAddress)

        val vSeparatorBelowDot: View = taskView.findViewById(R.id.vSeparator)
        val vSeparatorAboveDot: View = taskView.findViewById(R.id.vSeparatorAboveDot)
        val imgDot: ImageView = taskView.findViewById(R.id.imgDotPickup)
        val rlTask: View = taskView.findViewById(R.id.rlTask)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreatedTasksListAdapter.ViewHolder {
        // Inflates against parent with attachToRoot false, because RecyclerView attaches the row
        // itself.
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        return ViewHolder((inflater as LayoutInflater).inflate(R.layout.layout_task_item, parent, false))
    }

    override fun onBindViewHolder(viewHolder: CreatedTasksListAdapter.ViewHolder, position: Int) {
        val task = tasksList[position]
        val taskType = task.taskType
        // Delivery and pickup tasks show one moment: task.date, parsed from the pattern yyyy-MM-dd
        // HH:mm:ss and reformatted to the user's date-time format and locale, followed by " - "
        // and the localized type name. Every other type shows a span instead. A null date throws
        // here.
        val timeAndType: String = if (taskType == Constants.TaskType.DELIVERY || taskType == Constants.TaskType.PICK_UP) {
            val date = DateUtils.instance.parseDateAs(task.date!!, "yyyy-MM-dd HH:mm:ss", Dependencies.getDateAndTimeFormat(context), Dependencies.getLocale(activity)) + " - " + Restring.getString(context, taskType.resourceId)
            date
        } else {
            // The span reads task.date, then the localized "to" word, then task.endDate, each
            // reformatted the same way, so both fields must be non-null for these types.
            val endDate = DateUtils.instance.parseDateAs(task.date!!, "yyyy-MM-dd HH:mm:ss", Dependencies.getDateAndTimeFormat(context), Dependencies.getLocale(activity))
            val endTime = Restring.getString(context, R.string.to_text)
            val startDate = DateUtils.instance.parseDateAs(task.endDate!!, "yyyy-MM-dd HH:mm:ss", Dependencies.getDateAndTimeFormat(context), Dependencies.getLocale(activity))
            endDate + " " + endTime + " " + startDate
        }
        viewHolder.tvTaskTimeAndType.text = timeAndType
        // Newlines are removed from the address without inserting spaces, so "Main St\nCity"
        // renders as "Main StCity". A non-empty name is placed in front, followed by ", ". The
        // name and address must both be non-null.
        if (task.name!!.isEmpty()) {
            viewHolder.tvTaskAddress.text = task.address!!.replace(Regex("\\n").toPattern().pattern().toRegex(), "")
        } else {
            viewHolder.tvTaskAddress.text =
                    task.name + ", " + task.address!!.replace(Regex("\\n").toPattern().pattern().toRegex(), "")        }
        viewHolder.imgDot.setBackgroundResource(if (position == 0) R.drawable.black_color_oval else R.drawable.white_oval_stroke)
        // Linking status decides the timeline shape. A lone task hides both connectors, the first
        // of a chain shows only the lower one, the last shows only the upper one, and any other
        // shows both. Only lone and first tasks get the filled dot; the rest get the outlined one.
        when (Constants.TASK_LINKING_STATUS.getLinkingStatusByValue(task.linkedStatus)) {
            Constants.TASK_LINKING_STATUS.ONLY_TASK -> {
                viewHolder.vSeparatorBelowDot.visibility = View.GONE
                viewHolder.imgDot.setBackgroundResource(R.drawable.black_color_oval)
                viewHolder.vSeparatorAboveDot.visibility = View.GONE
            }
            Constants.TASK_LINKING_STATUS.FIRST_TASK -> {
                viewHolder.vSeparatorBelowDot.visibility = View.VISIBLE
                viewHolder.vSeparatorAboveDot.visibility = View.GONE
                viewHolder.imgDot.setBackgroundResource(R.drawable.black_color_oval)

            }
            Constants.TASK_LINKING_STATUS.LAST_TASK  -> {
                viewHolder.vSeparatorBelowDot.visibility = View.GONE
                viewHolder.vSeparatorAboveDot.visibility = View.VISIBLE
                viewHolder.imgDot.setBackgroundResource(R.drawable.white_oval_stroke)


            }
            else->{
                viewHolder.vSeparatorBelowDot.visibility = View.VISIBLE
                viewHolder.vSeparatorAboveDot.visibility = View.VISIBLE
                viewHolder.imgDot.setBackgroundResource(R.drawable.white_oval_stroke)
            }
        }
        // The task captured at bind time is passed, so the click edits the same object this row
        // was drawn from.
        viewHolder.rlTask.setOnClickListener {
            activity.editTask(task)
        }
    }

    override fun getItemCount(): Int {
        return tasksList.size
    }
}
