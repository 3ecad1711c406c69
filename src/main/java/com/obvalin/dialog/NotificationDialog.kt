/*
 * Shows an in-app notification as a plain Dialog pinned full-width to the top of the activity's
 * window, with the message and a header line built from the notification's time, job type, job id
 * and customer name. showDialog builds and shows a new Dialog on each call and keeps it and a
 * five-second CountDownTimer in fields. dismissDialog reads those same fields to cancel the timer
 * and close the dialog. It is reached from the close control, from the timer's finish, or from
 * outside callers.
 */
package com.obvalin.dialog

import android.app.Activity
import android.app.Dialog
import android.app.DialogFragment
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.obvalin.R
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Restring
import com.obvalin.model.AppNotification
import com.obvalin.utility.Utils

class NotificationDialog : DialogFragment() {

    private var notificationDialog: Dialog? = null
    private var timer: CountDownTimer? = null

    /**
     * Builds the Dialog directly from the given activity rather than through the fragment's own
     * dialog lifecycle, so it works without this fragment being added to any manager.
     */
    fun showDialog(activity: Activity, notification: AppNotification) {
        notificationDialog = Dialog(activity, R.style.NotificationDialogTheme)
        notificationDialog!!.apply {
            setCancelable(true)
            setContentView(R.layout.layout_push_notification)
            val dialogWindow = window!!
            val wmlp = dialogWindow.attributes
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            wmlp.gravity = Gravity.TOP
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            val tvMessage = findViewById<TextView>(R.id.tvMessage)
            val tvTimeAndType = findViewById<TextView>(R.id.tvTimeAndType)
            tvMessage.text = Utils.assign(notification.message, Restring.getString(activity, R.string.obvalin_notification))

            when (notification.job_type) {
                // Delivery and pick-up headers differ only in the joining word, e.g. job 42 for
                // customer Ana gives "<time> - <type label> - 42 <to/from text> Ana".
                Constants.TaskType.DELIVERY -> tvTimeAndType.text = notification.getTime(activity) + " - " + Restring.getString(activity, notification.job_type!!.resourceId) + " - " + notification.job_id+ " " + Restring.getString(activity, R.string.to_text) + " " + notification.cust_name
                Constants.TaskType.PICK_UP -> tvTimeAndType.text = notification.getTime(activity) + " - " + Restring.getString(activity, notification.job_type!!.resourceId) + " - " + notification.job_id+ " " + Restring.getString(activity, R.string.from_text) + " " + notification.cust_name
                else -> {
                    // Other job types show just the time, with " - 42" appended only for a
                    // positive id, so job id 0 leaves the time alone.
                    tvTimeAndType.text = notification.getTime(activity)
                    if (notification.job_id > 0)
                        tvTimeAndType.append(" - ${notification.job_id}")
                }
            }

            // Falls back to the generic notification text when the header came out empty, for
            // example when the time is empty and no id was appended.
            if (tvTimeAndType.text.toString().isEmpty()) {
                tvTimeAndType.text = Restring.getString(activity, R.string.obvalin_notification)
            }
            // Runs after the fallback, so for flag 16 the app name replaces whatever header was
            // built.
            if (notification.flag == 16) {
                tvTimeAndType.text = Restring.getString(activity, R.string.app_name)
            }

            findViewById<LinearLayout>(R.id.llCloseNotification).setOnClickListener {
                dismissDialog()
            }
            // Assigning the attributes back applies the TOP gravity set on wmlp earlier.
            dialogWindow.attributes = wmlp
            try {
                show()

                // The timer is assigned before the flag check so dismissDialog finds one to cancel
                // even when it is never started; ticks are ignored and only the finish after 5000
                // ms matters.
                timer = object : CountDownTimer(5000L, 1000L) {
                    override fun onFinish() {
                        dismissDialog()
                    }

                    override fun onTick(millisUntilFinished: Long) {}
                }
                // flag 16 keeps the notification open until it is closed by hand
                if (notification.flag == 16) {
                    // Returns from showDialog itself, not only from the apply block.
                    return
                } else {
                    timer!!.start()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun dismissDialog() {
        notificationDialog?.run {
            if (isShowing) {
                try {
                    // Cancelling first stops a pending onFinish from calling dismissDialog again
                    // after a manual close.
                    timer!!.cancel()
                    dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
