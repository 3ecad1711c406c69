/*
 * Handles taps on notification actions by reading an AppNotification from the intent extras. For
 * accept, decline, ok and acknowledge, it clears that notification and posts the matching task
 * status to the server. Any other action clears the notification, closes system dialogs and opens
 * HomeActivity. The context and parsed notification are kept in fields for changeTaskStatus, so
 * onReceive must set both before that method runs.
 */
package com.obvalin.receiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast

import com.obvalin.HomeActivity
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.location.LocationUtils
import com.obvalin.model.AppNotification
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.model.APIError

class NotificationReceiver : BroadcastReceiver() {

    lateinit var context: Context
    private var appNotification: AppNotification? = null
    override fun onReceive(context: Context, intent: Intent) {
        this.context = context
        // Without extras there is no notification to act on, so the broadcast is ignored.
        if (intent.extras == null) return

        // The parcelable is read under this class's fully qualified name, so the sender must store
        // it with that same key.
        appNotification = intent.extras!!.getParcelable(NotificationReceiver::class.java.name)
        if (appNotification == null) return

        when (intent.action) {
            "accept" -> {
                changeTaskStatus(appNotification!!.job_id, Constants.TaskStatus.ACCEPTED.value)
            }
            "decline" -> {
                changeTaskStatus(appNotification!!.job_id, Constants.TaskStatus.DECLINED.value)
            }
            "ok" -> {
                changeTaskStatus(appNotification!!.job_id, Constants.TaskStatus.OK.value)
            }
            "acknowledge" -> {
                changeTaskStatus(appNotification!!.job_id, Constants.TaskStatus.ACKNOWLEDGED.value)
            }
            else -> {
                // Any unrecognised action, including a null one, falls here and is treated as
                // opening the app from the notification.
                val notifyManger = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notifyManger.cancel(appNotification!!.job_id)
                context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
                val intentF = Intent(context, HomeActivity::class.java)
                intentF.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intentF)
            }
        }

    }

    /**
     * Cancels the notification whose id is the stored job_id. It then sends the status change with
     * the current access token, the last known coordinates and the fleet user's id, with reason
     * sent as null.
     */
    private fun changeTaskStatus(jobId: Int, intendedStatus: Int) {
        Log.e("changeTaskStatus: ", "" + intendedStatus)
        val notifyManger = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notifyManger.cancel(appNotification!!.job_id)
        val params = CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(context))
                .add("job_status", intendedStatus)
                .add("job_id", jobId)
                .add("reason", null)
                .add("lat", LocationUtils.getLATITUDE(context))
                .add("version", "v2")
                .add("lng", LocationUtils.getLONGITUDE(context))
                .add("user_id", AppManager.getInstance().getFleetInfo().user_id)
                .build()
        RestClient.getApiInterface(context).changeJobStatus(params.map)
                .enqueue(object : ResponseResolver<CommonResponse>(null, false, false) {
                    override fun success(responseBody: CommonResponse?) {

                    }

                    override fun failure(error: APIError<*>) {
                        Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show()
                    }
                })
    }
}
