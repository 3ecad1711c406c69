/*
 * Renders notification records as rows showing the time and task type, the status and the address,
 * and opens a task dialog when a row is tapped. Binding builds the first line from the job type
 * and the status text from the flag value. Rows with flag 7 then overwrite the time line and the
 * address with a local timestamp and the message. A tap converts the record into an
 * AppNotification through Gson before handing it to TaskNotificationDialog.
 */
package com.obvalin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.obvalin.NotificationsActivity
import com.obvalin.R
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.dialog.TaskNotificationDialog
import com.obvalin.model.AppNotification
import com.obvalin.model.NotificationDatum
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Log
import com.obvalin.utility.Utils

import java.util.ArrayList

class NotificationsAdapter(private val activity: NotificationsActivity, private val appNotificationList: ArrayList<NotificationDatum>) : RecyclerView.Adapter<NotificationsAdapter.ViewHolder>() {
    private val TAG = NotificationsAdapter::class.java.simpleName
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.layout_new_notification_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val notificationDatum = appNotificationList[position]
        var date = ""
        // A null job type falls back to NONE, so such rows take the time-only branch.
        val taskType = if (notificationDatum.job_Type != null) notificationDatum.job_Type else Constants.TaskType.NONE
        if (taskType == Constants.TaskType.DELIVERY || taskType == Constants.TaskType.PICK_UP) {
            // Only the text before the first comma of the formatted date is kept, and the line
            // then reads the time, that date and the job type's string.
            date = Utils.assign(notificationDatum.getDate(activity)).split(",").toTypedArray()[0]
            holder.tvTaskTimeAndType.text = notificationDatum.getTime(activity)+", "+date+" - "+Restring.getString(activity, notificationDatum.job_Type.resourceId)
        } else holder.tvTaskTimeAndType.text = notificationDatum.getTime(activity)
        // A positive job id is added on a second line; zero or less adds nothing.
        if (notificationDatum.jobId > 0) holder.tvTaskTimeAndType.append("\n" + notificationDatum.jobId)
        // Flag 4 shows deleted, 1 shows created, and any other value except 7 shows updated. Flag
        // 7 starts blank because its text is set further down.
        if (notificationDatum.flag == 4) holder.tvTaskStatus.text =
                Restring.getString(activity, R.string.deleted)
        else if (notificationDatum.flag == 1) holder.tvTaskStatus.text = Restring.getString(activity, R.string.created_text) else if (notificationDatum.flag != 7) holder.tvTaskStatus.text =
                Restring.getString(activity, R.string.updated_text) else holder.tvTaskStatus.text = ""
        holder.tvTaskStatus.setTextColor(ContextCompat.getColor(activity, R.color.status_assigned))

        Log.e(TAG, "Address of notification :: " + notificationDatum.startAddress)
        if (notificationDatum.custName.isEmpty())
            holder.tvTaskAddress.text = notificationDatum.startAddress.replace(Regex("\\n"), "")
        else
            holder.tvTaskAddress.text = notificationDatum.custName + ", " + notificationDatum.startAddress.replace(Regex("\\n"), "")
        // The default colors captured when the holder was made undo the gray that a flag 7 row
        // sets on a reused view.
        holder.tvTaskAddress.setTextColor(holder.defaultAddressColors)

        if (notificationDatum.flag == 7) {
            holder.tvTaskTimeAndType.text = DateUtils.getInstance().run {
                // The server timestamp is converted to local time and then formatted twice. This
                // gives the time in the user's time format, a comma, and the day with the short
                // month.
                val serverDate = convertToLocal(notificationDatum.d, "yyyy-MM-dd HH:mm:ss")
                parseDateAs(Utils.assign(serverDate), "yyyy-MM-dd HH:mm:ss", Dependencies.getTimeFormat(activity)) + ", " +
                        parseDateAs(Utils.assign(serverDate), "yyyy-MM-dd HH:mm:ss", "dd MMM")
            }
            holder.tvTaskAddress.text = if (notificationDatum.message.isEmpty()) "Duty status " + Restring.getString(activity, R.string.updated_text) else notificationDatum.message
            holder.tvTaskAddress.setTextColor(ContextCompat.getColor(activity, R.color.darker_gray))
        }
        // A tap opens the notification's task dialog as a push that arrives now; the screen, its
        // listener, reloads the list after a change.
        holder.itemView.setOnClickListener {
            // Serializing to JSON and reading it back copies the fields whose names match between
            // the two classes. The arrival time is set to now, in milliseconds as text.
            val notification = Gson().run { fromJson(toJson(notificationDatum), AppNotification::class.java) }.apply { setArrived_at(System.currentTimeMillis().toString()) }
            // build may return null, and then nothing is shown.
            TaskNotificationDialog.Builder(activity).purpose(notificationDatum.flag).notification(notification).build()?.show()
        }
    }

    override fun getItemCount(): Int = appNotificationList.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTaskTimeAndType = itemView.findViewById<TextView>(R.id.tvTimeAndType)!! //Time and Type
        val tvTaskAddress = itemView.findViewById<TextView>(R.id.tvAddress)!!
        val tvTaskStatus = itemView.findViewById<TextView>(R.id.tvTaskStatus)!!
        val defaultAddressColors = tvTaskAddress.textColors

    }
}
