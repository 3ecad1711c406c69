package com.obvalin.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.obvalin.HomeActivity
import com.obvalin.R
import com.obvalin.activities.TaxiActivity
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.location.LocationUtils
import com.obvalin.model.AppNotification
import com.obvalin.model.Task
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.database.RealmOperations
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Log
import com.obvalin.utility.Utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import retrofit2.Call

class TaskNotificationDialog {
    private val TAG = javaClass.simpleName
    private var notificationDialog: Dialog? = null
    private var timeInSeconds: Long = 0
    private var tvTimer: TextView? = null
    private var positiveButton: String? = null
    private var negativeButton: String? = null
    private var countDownTimer: CountDownTimer? = null
    private var activity: Activity? = null
    private var listener: Listener? = null
    private var purposeCode = 0
    private var backpack: Bundle? = null
    private var appNotification: AppNotification? = null


    private fun dismiss() {
        if (notificationDialog != null) {
            try {
                if (notificationDialog!!.isShowing && activity != null)
                    notificationDialog!!.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        countDownTimer?.cancel()
    }


    fun notifyListener() {
        if (appNotification!!.isTaxiTask) {
            val currentActivity = AppManager.getInstance().activity
            if (currentActivity != null && currentActivity !is TaxiActivity) {
                getTaskFromServer("" + appNotification!!.job_id, currentActivity)
            }
        }
        if (listener == null) {
            if (AppManager.getInstance().activity is HomeActivity) {
                val taskCount = appNotification?.getJobs()?.size ?: 0
                AppManager.getInstance().refreshHomeData(activity, "home_refresh_forground_push_click", taskCount)
            }

        } else {
            if (backpack == null)
                backpack = Bundle()
            backpack!!.putParcelable(AppNotification::class.java.name, appNotification)
            listener!!.onTaskStatusChanged(purposeCode, backpack)
        }
    }

    fun show() {
        try {
            val current = appNotification!!.arrived_at
            val notifiedAt: Long = try {
                val localTimeStamp = DateUtils.getInstance()
                        .convertToLocal(appNotification!!.getTimeStamp(), "yyyy-MM-dd HH:mm:ss")

                try {
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
                            .parse(localTimeStamp)!!.time

                } catch (e: Exception) {
                    Date().time

                }

            } catch (e: ParseException) {
                e.printStackTrace()
                0L
            }

            val delay = current - notifiedAt
            Log.e(TAG, "Current: $current")
            Log.e(TAG, "Notified At: $notifiedAt")
            Log.e(TAG, "Delay: " + delay + "ms")
            Log.e(TAG, "TimeInSeconds: " + timeInSeconds + "s")
            val shouldShowDialog = delay < 120000 + timeInSeconds * 1000
            if (shouldShowDialog) {
                try {
                    if (activity != null)
                        notificationDialog?.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                notifyListener()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun getTaskFromServer(jobId: String, activity: Activity) {
        val taskCommonParams = CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(activity))
                .add("job_id", jobId)
                .build()
        val call = RestClient.getApiInterface(activity).viewTaskViaId(taskCommonParams.map)
        call.enqueue(object : ResponseResolver<CommonResponse>(activity, true, false) {
            override fun success(commonResponse: CommonResponse) {
                val tasks = commonResponse.toResponseModel(Array<Task>::class.java)
                if (tasks.isNotEmpty() && tasks[0].isInProgress) {
                    RealmOperations.updateTaskIfExist(activity, tasks[0])
                    val backpack = Bundle()
                    backpack.putParcelable(Task::class.java.name, tasks[0])
                    val intent = Intent(activity, TaxiActivity::class.java)
                    intent.putExtras(backpack)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    activity.startActivity(intent)
                    ActivityCompat.finishAffinity(activity)
                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out)
                }
            }

            override fun failure(error: APIError<*>) {

            }
        })
    }

    private fun checkForReason() {
        val intendedStatus = appNotification!!.nextNegativeStatus
        if (intendedStatus == Constants.TaskStatus.CANCELED.value) {
            val textInputDialog = TextInputDialog.Builder(activity!!)
                    .hint(Restring.getString(activity, R.string.add_a_reason_text))
                    .positiveButton(Restring.getString(activity, R.string.submit))
                    .negativeButton(Restring.getString(activity, R.string.discard_text))
                    .listener(object : TextInputDialog.Listener {
                        override fun performPositiveAction(purpose: Int, backpack: Bundle?) {
                            dismiss()
                            changeTaskStatus(appNotification!!.job_id, intendedStatus, backpack!!.getString("message"))
                        }

                        override fun performNegativeAction(purpose: Int, backpack: Bundle?) {

                        }
                    })
                    .build()
            textInputDialog.show()
        } else {
            dismiss()
            changeTaskStatus(appNotification!!.job_id, intendedStatus, null)
        }
    }

    /**
     * Change Task Status
     *
     * @param intendedStatus change status
     * @param reason         reason
     */
    private fun changeTaskStatus(jobId: Int, intendedStatus: Int, reason: String?) {
        val updateTaskCommons = CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(activity))
                .add("job_status", intendedStatus)
                .add("job_id", jobId)
                .add("reason", reason)
                .add("lat", LocationUtils.getLATITUDE(activity)).add("version", "v2")
                .add("lng", LocationUtils.getLONGITUDE(activity))
                .add("user_id", AppManager.getInstance().fleetInfo.user_id)
                .build()

        val call: Call<CommonResponse> = RestClient.getApiInterface(activity).changeJobStatus(updateTaskCommons.map)
        call.enqueue(object : ResponseResolver<CommonResponse>(activity, true, true) {
            override fun success(commonResponse: CommonResponse) {
                if (appNotification != null && activity != null)
                    appNotification!!.removeFromDatabase(activity)
                notifyListener()
            }

            override fun failure(error: APIError<*>) {
                notifyListener()
            }
        })
    }


    private fun init(): TaskNotificationDialog? {
        try {
            if(appNotification!!.isMultiTask) {
                appNotification!!.setJob_type(Constants.TaskType.PICK_UP.value.toString())
            }
            notificationDialog = Dialog(activity!!, android.R.style.Theme_Translucent_NoTitleBar)
            notificationDialog!!.setContentView(R.layout.dialog_task_notification)

            val window = notificationDialog!!.window
            window!!.attributes.dimAmount = 0.6f

            //Apply animation to the dialog
            window.attributes.windowAnimations = R.style.CustomDialogStyle
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            notificationDialog!!.setCancelable(true)
            notificationDialog!!.setCanceledOnTouchOutside(true)
            val tvMessage = notificationDialog!!.findViewById<TextView>(R.id.tvMessage)
            val notificationMessage = Utils.assign(appNotification!!.message, Restring.getString(activity, R.string.obvalin_notification))
            tvMessage.text = appNotification!!.job_id.toString() + ": " + notificationMessage

            tvTimer = notificationDialog!!.findViewById(R.id.tvTimer)
            val tvDateTime = notificationDialog!!.findViewById<TextView>(R.id.tvDateTime)
            val tvTaskType = notificationDialog!!.findViewById<TextView>(R.id.tvTaskType)
            val tvCustomerName = notificationDialog!!.findViewById<TextView>(R.id.tvCustomerName)
            val tvTaskAddress = notificationDialog!!.findViewById<TextView>(R.id.tvTaskAddress)

            val date = Utils.assign(appNotification!!.getDate(activity))
            val day = date.split(",".toRegex()).toTypedArray()[0]
            val time = Utils.assign(appNotification!!.getTime(activity)).uppercase()

            val dateTime = "$time, $day"
            val customerName = if (appNotification!!.hasDelivery()) appNotification!!.pick_name else appNotification!!.cust_name
            val taskAddress = Utils.assign(appNotification!!.taskAddress)

            tvDateTime.text = dateTime
            tvCustomerName.text = customerName
            tvTaskAddress.text = taskAddress


            val additionalFields = appNotification!!.additionalFields
            if (additionalFields.isNotEmpty()) {
                val llTaskLayout = notificationDialog!!.findViewById<LinearLayout>(R.id.llTaskLayout)
                val fields = additionalFields.split("\\|".toRegex()).toTypedArray()
                Log.i(TAG, "additionalFields length=" + fields.size)
                for (i in 0 until fields.size / 2) {
                    val key = TextView(activity)
                    key.setTextColor(ContextCompat.getColor(activity!!, R.color.text_color))
                    val value = TextView(activity)
                    value.setTextAppearance(activity, R.style.CustomTextAppearance_Regular)
                    key.setTextAppearance(activity, R.style.CustomTextAppearance_Regular)
                    key.setPadding(0, 10, 0, 0)
                    value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    value.setTextColor(ContextCompat.getColor(activity!!, R.color.text_color_60))
                    key.text = if (fields[i * 2].equals("t_d", ignoreCase = true)) "Description" else fields[i * 2]
                    value.text = fields[i * 2 + 1]

                    llTaskLayout.addView(key)
                    llTaskLayout.addView(value)
                }
                val scrollView = notificationDialog!!.findViewById<ScrollView>(R.id.scrollView)
                scrollView.post { scrollView.fullScroll(View.FOCUS_DOWN) }
            }

            // Set second task view for multi tasks
            if (appNotification!!.hasDelivery()) {
                tvTaskType.text = Restring.getString(activity, R.string.pickup)

                val llSecondTaskLayout = notificationDialog!!.findViewById<LinearLayout>(R.id.llSecondTaskLayout)
                val vFirstSecondTaskDivider = notificationDialog!!.findViewById<View>(R.id.vFirstSecondTaskDivider)
                Utils.setVisibility(View.VISIBLE, llSecondTaskLayout, vFirstSecondTaskDivider)

                val tvSecondDateTime = notificationDialog!!.findViewById<TextView>(R.id.tvSecondDateTime)
                val tvSecondTaskType = notificationDialog!!.findViewById<TextView>(R.id.tvSecondTaskType)
                val tvSecondCustomerName = notificationDialog!!.findViewById<TextView>(R.id.tvSecondCustomerName)
                val tvSecondTaskAddress = notificationDialog!!.findViewById<TextView>(R.id.tvSecondTaskAddress)

                val second_date = Utils.assign(appNotification!!.getDate(activity))
                val second_day = second_date.split(",".toRegex()).toTypedArray()[0]
                val second_time = Utils.assign(appNotification!!.getEndTime(activity)).uppercase()

                val second_dateTime = "$second_time, $second_day"
                val second_customerName = appNotification!!.cust_name
                val second_taskAddress = Utils.assign(appNotification!!.end_address, Restring.getString(activity, R.string.no_address_specified))

                tvSecondDateTime.text = second_dateTime
                tvSecondCustomerName.text = second_customerName
                tvSecondTaskType.text = Restring.getString(activity, R.string.delivery_text)
                tvSecondTaskAddress.text = second_taskAddress
            }


            if (dateTime.isEmpty()) tvDateTime.visibility = View.GONE
            if (customerName!!.isEmpty()) tvCustomerName.visibility = View.GONE
            if (taskAddress.isEmpty()) tvTaskAddress.visibility = View.GONE
            val timer = appNotification!!.timer
            val currentTime = System.currentTimeMillis()
            val arrivedAt = appNotification!!.arrived_at
            val remainingSeconds = timer - (currentTime - arrivedAt) / 1000

            if (remainingSeconds > 0) {
                timeInSeconds = remainingSeconds
                if (tvTimer != null) {
                    tvTimer!!.visibility = View.VISIBLE
                }
                countDownTimer = object : CountDownTimer(timeInSeconds * 1000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        timeInSeconds = millisUntilFinished / 1000
                        if (tvTimer != null) tvTimer!!.text = Utils.getTimeAsCounter(timeInSeconds)
                    }

                    override fun onFinish() {
                        if (appNotification != null) {
                            appNotification!!.removeFromDatabase(activity)
                        }
                        dismiss()
                        changeTaskStatus(appNotification!!.job_id, Constants.TaskStatus.IGNORED.value, null)
                    }
                }.start()
            } else if (timer > 0) {
                return null
            }
            positiveButton = appNotification!!.getPositiveButtonText(activity)
            negativeButton = appNotification!!.getNegativeButtonText(activity)
            val btnPositive = notificationDialog!!.findViewById<Button>(R.id.btnPositive)
            btnPositive.text = positiveButton
            btnPositive.setOnClickListener {
                dismiss()
                changeTaskStatus(appNotification!!.job_id, appNotification!!.nextPositiveStatus, null)
            }
            val btnNegative = notificationDialog!!.findViewById<Button>(R.id.btnNegative)
            btnNegative.text = negativeButton
            btnNegative.setOnClickListener {
                checkForReason()
            }
            val exitListener = View.OnClickListener {
                dismiss()
                notifyListener()
            }
            val rlExit = notificationDialog!!.findViewById<RelativeLayout>(R.id.rlExit)
            rlExit.setOnClickListener(exitListener)
            if (appNotification!!.accept_button == 0) {
                btnNegative.visibility = View.GONE
                btnPositive.text = Restring.getString(activity, R.string.acknowledge_text)
            }
            if (appNotification!!.flag != 2 && appNotification!!.flag != 1) {
                btnNegative.visibility = View.GONE
                btnPositive.text = Restring.getString(activity, R.string.ok_text)
                btnPositive.setOnClickListener(exitListener)
            }
            if (appNotification!!.accept_button == 3) {
                btnNegative.visibility = View.GONE
                btnPositive.text = Restring.getString(activity, R.string.ok_text)
                btnPositive.setOnClickListener(exitListener)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "init: " + e.message)
            countDownTimer?.cancel()
            return null
        }

        return this
    }

    interface Listener {
        fun onTaskStatusChanged(purpose: Int, backpack: Bundle?)
    }

    class Builder {

        private val dialog: TaskNotificationDialog

        constructor(activity: Activity) {
            dialog = TaskNotificationDialog()
            dialog.activity = activity

            if (activity is Listener)
                dialog.listener = activity
        }

        constructor(fragment: Fragment) {
            dialog = TaskNotificationDialog()
            dialog.activity = fragment.activity

            if (fragment is Listener)
                dialog.listener = fragment
        }

        fun purpose(purposeCode: Int): Builder {
            dialog.purposeCode = purposeCode
            return this
        }

        fun listener(listener: Listener): Builder {
            dialog.listener = listener
            return this
        }

        fun backpack(backpack: Bundle?): Builder {
            dialog.backpack = backpack
            return this
        }

        fun notification(appNotification: AppNotification?): Builder {
            dialog.appNotification = appNotification
            return this
        }

        fun positiveButton(buttonText: String): Builder {
            dialog.positiveButton = buttonText
            return this
        }

        fun negativeButton(cancel: String): Builder {
            dialog.negativeButton = cancel
            return this
        }

        fun build(): TaskNotificationDialog? {
            dialog.positiveButton = Utils.assign(dialog.positiveButton, getString(R.string.accept_text))
            dialog.negativeButton = Utils.assign(dialog.negativeButton, getString(R.string.decline_text))
            return dialog.init()
        }

        private fun getString(resourceId: Int): String {
            return Restring.getString(dialog.activity, resourceId)
        }

    }
}
