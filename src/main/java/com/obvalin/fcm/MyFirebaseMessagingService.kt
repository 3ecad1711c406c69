/*
 * Handles Firebase Cloud Messaging callbacks: it stores refreshed device tokens and turns each
 * incoming push into screen updates, a system notification, sound and vibration. A push goes from
 * onMessageReceived to resolvePushNotification. Chat pushes recognised by HippoNotificationConfig
 * are shown by that config. Every other push is parsed into an AppNotification and dispatched by
 * its flag to the current activity, then routed by app status to analyseNotification (foreground)
 * or resolveNotificationAction (background), both of which can end in sendNotification. The
 * companion object holds the notification manager, the channel, the looping MediaPlayer and the
 * Vibrator, so the public static clearNotification and cancelNotificationSound can reach them
 * without a service instance.
 */
package com.obvalin.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Vibrator
import android.text.Html
import android.text.TextUtils
import android.view.View

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.sydedex.HippoNotificationConfig
import com.sydedex.database.CommonData
import com.sydedex.model.FuguConversation
import com.obvalin.HomeActivity
import com.obvalin.LauncherActivity
import com.obvalin.R
import com.obvalin.activities.FreeLancerTaskActivity
import com.obvalin.activities.OTPActivity
import com.obvalin.activities.TaskDetailsActivity
import com.obvalin.activities.TaxiActivity
import com.obvalin.activities.VerificationActivity
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Keys
import com.obvalin.appdata.Restring
import com.obvalin.dialog.TaskNotificationDialog
import com.obvalin.model.AppNotification
import com.obvalin.receiver.NotificationReceiver
import com.obvalin.structure.BaseApplication
import com.obvalin.utility.Log
import com.obvalin.utility.Prefs
import com.obvalin.utility.Utils

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

import kotlin.jvm.JvmStatic
import kotlin.text.Charsets

import org.json.JSONException
import org.json.JSONObject

/**
 * The service instance is recreated by the system, but the audio and notification handles it uses
 * live in the companion object, so they persist for the whole process.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * resolvePushNotification sets this config's icons, sound and priority on every chat push,
     * just before it shows the notification.
     */
    private val hippoNotificationConfig = HippoNotificationConfig()

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // An empty token is dropped without being stored; any other token is handed to
        // Dependencies.saveDeviceToken.
        if (Utils.isEmpty(token)) return
        Log.e("New Device Token>>>>>>>>>>>>  ", token)
        Dependencies.saveDeviceToken(this, token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The flag is set before any parsing, so it is recorded even when handling the push later
        // throws.
        AppManager.getInstance().setFirebasePush(true)
        try {
            resolvePushNotification(remoteMessage)
            // The UDP report shares the try with the display step. If resolvePushNotification
            // throws, no report is sent, but an early return inside it (for example flag 9) still
            // lets the report go out.
            informServerViaUDP(remoteMessage.data["message"])
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Logging runs outside the try, so it happens whether or not handling succeeded.
        if (remoteMessage.data.isNotEmpty())
            Log.d(TAG, "Message data payload: " + remoteMessage.data)

        Log.e(TAG, "Received a GCM: " + remoteMessage.data["message"].toString())
    }

    private fun informServerViaUDP(msg: String?) {
        // Nothing is sent unless AppManager reports UDP as enabled for this context.
        if (!AppManager.getInstance().isUdpEnable(this))
            return
        var clientSocket: DatagramSocket? = null
        try {
            // The datagram is a JSON object with device_type, fleet_id, a constant flag of 1 and
            // the push's message re-parsed as data. A null or non-JSON message throws here, inside
            // the try, so nothing is sent.
            val sendJsonObj = JSONObject()
            sendJsonObj.put("device_type", Dependencies.getDeviceType(this))
            sendJsonObj.put("fleet_id", Dependencies.getFleetId(applicationContext))
            sendJsonObj.put("flag", 1)
            sendJsonObj.put("data", JSONObject(msg))
            val sendString = sendJsonObj.toString()
            // The socket is opened only after the payload is built, so a parse failure leaves
            // clientSocket null and the finally block skips the close.
            clientSocket = DatagramSocket()
            // The host name comes from Prefs with a fallback, and the name lookup is done here on
            // the calling thread.
            val ipAddress = InetAddress.getByName(Prefs.with(this).getString("obvalin_udp_host", "udp.push-service.example"))
            val sendData = sendString.toByteArray(Charsets.UTF_8)
            // The whole JSON string goes in one datagram to port 8015. UDP gives no
            // acknowledgement, so a send that returns normally says nothing about delivery.
            val sendPacket = DatagramPacket(sendData, sendData.size, ipAddress, 8015)
            clientSocket!!.send(sendPacket)
            Log.i("Message", "==$sendString")

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The close sits in finally so the socket is released even when resolving or sending
            // throws.
            clientSocket?.close()
        }
    }

    private fun resolvePushNotification(remoteMessage: RemoteMessage) {
        val message:String? = remoteMessage.data["message"]
        Log.e(TAG, "Message: $message")
        // HippoNotificationConfig decides from the raw data map whether this is a chat push. Only
        // pushes it rejects are parsed as AppNotification below.
        if (hippoNotificationConfig.isHippoNotification(remoteMessage.data)) {
            hippoNotificationConfig.setSmallIcon(R.mipmap.ic_notif)
            hippoNotificationConfig.setLargeIcon(R.mipmap.ic_launcher)
            hippoNotificationConfig.setNotificationSoundEnabled(true)
            hippoNotificationConfig.setPriority(NotificationCompat.PRIORITY_HIGH)
            // The raw message is offered to an open task or taxi screen before the chat
            // notification is shown.
            checkTransactionIDExist(remoteMessage)
            hippoNotificationConfig.showNotification(applicationContext, remoteMessage.data)
        } else {
            // When the message field is missing, fromJson returns null, so the next line throws
            // and onMessageReceived's catch ends handling.
            val notification = Gson().fromJson(message, AppNotification::class.java)
            // The arrival time is the receipt time in epoch milliseconds, stored as a string.
            notification.setArrived_at(System.currentTimeMillis().toString())
            val flag = notification.flag
            val broadcast_type = notification.broadcast_type
            Log.e(TAG, "flag: $flag")
            // This first pass on flag ends handling for 9, 14, 10 and 26. Flags 25 and 15 update
            // the open screen and then fall through to the notification path below, like all
            // unlisted flags.
            when (flag) {
                9 -> return
                14 -> {
                    // Flag 14 stores battery_usage as the location mode. The location service is
                    // restarted only when the user is logged in and Dependencies reports a false
                    // still-status.
                    AppManager.getInstance().setLocationMode(applicationContext, notification.battery_usage)
                    if (!Dependencies.getActivityStillStatus(BaseApplication.get()) && AppManager.getInstance().isLoggedIn(this))
                        AppManager.getInstance().restartLocationUpdateService(applicationContext)
                    return
                }
                10 -> {
                    if (!Dependencies.getActivityStillStatus(BaseApplication.get()) && AppManager.getInstance().isLoggedIn(this))
                        AppManager.getInstance().restartLocationUpdateService(applicationContext)
                    return
                }
                // Screen updates happen only when the current activity has the matching type;
                // otherwise that part of the push is skipped.
                25 -> if (AppManager.getInstance().activity is FreeLancerTaskActivity) {
                    val activity = AppManager.getInstance().activity as FreeLancerTaskActivity?
                    activity!!.managePush(notification)
                }
                26 -> {
                    if (AppManager.getInstance().activity is FreeLancerTaskActivity) {
                        val activity = AppManager.getInstance().activity as FreeLancerTaskActivity?
                        activity!!.managePush(notification)
                    }
                    return
                }
                // Flag 15 passes the registration status to whichever of VerificationActivity or
                // OTPActivity is current.
                15 -> if (AppManager.getInstance().activity is VerificationActivity) {
                    (AppManager.getInstance().activity as VerificationActivity).updateRegistrationStatus(notification)
                } else if (AppManager.getInstance().activity is OTPActivity) {
                    (AppManager.getInstance().activity as OTPActivity).updateRegistrationStatus(notification)
                } else if (AppManager.getInstance().activity is OTPActivity) {
                    (AppManager.getInstance().activity as OTPActivity).updateRegistrationStatus(notification)
                }
            }
            Log.e(TAG, "not return: $flag")

            // For flags 1, 2, 4, 6 and 16, and only while HomeActivity is current, unread
            // notifications are reloaded. With broadcast_type 2, isBulk is also saved as true and
            // true is passed to the reload.
            if (flag == 1 || flag == 2 || flag == 4 || flag == 6 || flag == 16) {
                if (AppManager.getInstance().activity is HomeActivity) {
                    val activity = AppManager.getInstance().activity as HomeActivity?
                    if (broadcast_type == 2) {
                        Prefs.with(this).save("isBulk", true)
                        activity!!.getAllUnreadNotifications(true)
                    } else {
                        activity!!.getAllUnreadNotifications(false)
                    }
                }
            }
            // The app status picks the display path. A null or background status posts a system
            // notification, a foreground status goes to analyseNotification, and any other status
            // shows nothing.
            val status = AppManager.getInstance().appStatus
            if (status == null)
                resolveNotificationAction(notification)
            else when (status) {
                Constants.AppStatus.IN_FOREGROUND ->
                    /*----Analyse notification-----*/
                    analyseNotification(notification)
                Constants.AppStatus.IN_BACKGROUND ->
                    /*----Show notifcation in background-----*/
                    resolveNotificationAction(notification)
                else -> {}
            }
        }
    }

    private fun checkTransactionIDExist(remoteMessage: RemoteMessage) {
        // The message is forwarded only when TaskDetailsActivity or TaxiActivity is current. Each
        // branch re-parses it and catches its own failure, so a missing or malformed message still
        // lets the chat notification show.
        if (AppManager.getInstance().activity is TaskDetailsActivity) {
            try {
                val json = JSONObject(remoteMessage.data["message"]!!)
                (AppManager.getInstance().activity as TaskDetailsActivity).checkTransactionIDExist(json)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (AppManager.getInstance().activity is TaxiActivity) {
            try {
                val json = JSONObject(remoteMessage.data["message"]!!)
                (AppManager.getInstance().activity as TaxiActivity).checkTransactionIDExist(json)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun analyseNotification(notification: AppNotification) {
        val appManager = AppManager.getInstance()
        // When LauncherActivity is current, the push is treated as if the app were in the
        // background and a system notification is posted.
        if (appManager.activity is LauncherActivity)
            sendNotification(notification)
        else {
            // Every flag except 8 plays the short ringtone before AppManager shows the
            // notification in-app.
            if (notification.flag != 8)
                ringtone()
            appManager.showNotification(notification)
            if (appManager.checkHomeApiRequiredForNotification(notification))
                // The refresh tag joins a prefix and the flag (flag 2 gives
                // "home_refresh_foreground_push_job_2") and is passed together with the job count.
                AppManager.getInstance().refreshHomeData(this, "home_refresh_foreground_push_job_" + notification.flag, notification.jobs.size)
        }
    }

    private fun resolveNotificationAction(notification: AppNotification) {
        val flag = notification.flag
        // Flag 7 plays the ringtone, posts the notification and sets fleet availability. Flag 8
        // shows nothing. Every other flag just posts.
        when (flag) {
            7 -> {
                ringtone()
                sendNotification(notification)
                // Availability is true only when is_available equals 1; any other value sets it
                // false.
                AppManager.getInstance().setFleetStatus(applicationContext, notification.is_available == 1)
                return
            }
            8 -> return
        }
        sendNotification(notification)
    }

    private fun sendNotification(appNotification: AppNotification) {

        /*-----------Add extra to intent------------*/
        val bundle = Bundle()
        // The whole AppNotification is attached as a Parcelable keyed by NotificationReceiver's
        // class name, and the same bundle goes on all three intents.
        bundle.putParcelable(NotificationReceiver::class.java.name, appNotification)

        // Each read of notificationIntent builds a new Intent, so mIntent, declineIntent and
        // openAppIntent are separate objects and setting one's action leaves the others unchanged.
        val mIntent = notificationIntent
        mIntent.putExtras(bundle)

        val declineIntent = notificationIntent
        declineIntent.action = "decline"
        declineIntent.putExtras(bundle)


        val openAppIntent = notificationIntent
        openAppIntent.action = "open"
        openAppIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        openAppIntent.putExtras(bundle)


        /*----Set further action for intent based on what we need to do with Task----*/
        if (appNotification.accept_button == 0) {
            // accept_button 0 maps to acknowledge, 1 to accept and 2 to ok. Any other value leaves
            // mIntent without an action, so no primary button is added below.
            mIntent.action = "acknowledge"
        } else if (appNotification.accept_button == 1) {
            mIntent.action = "accept"
        } else if (appNotification.accept_button == 2) {
            mIntent.action = "ok"
        }

        /*----Task received -> Inform the activity to Update View------*/
        if (appNotification.flag == 8) {
            // Flag 8 never produces a system notification. Only a current activity that implements
            // TaskNotificationDialog.Listener is told, through runOnUiThread, so the callback runs
            // on the main thread.
            try {
                val activity = AppManager.getInstance().activity
                if (activity is TaskNotificationDialog.Listener) {
                    activity.runOnUiThread {
                        activity.onTaskStatusChanged(appNotification.flag, null)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return
        }


        /*------------Save Notification in raw form for future use---------*/
        val context = applicationContext
        // Every flag except 1 is saved through AppNotification. For flag 16 the save happens first
        // and resetNotification runs after it.
        if (appNotification.flag != 1) {
            appNotification.saveToSharedPreferences(context)
        }
        if (appNotification.flag == 16) {
            AppNotification.resetNotification(context)
        }

        /*-----------If user disabled notification then no further action-----*/
        if (!AppManager.getInstance().getSetting(context, Keys.Setting.NOTIFICATIONS))
            // This check comes after saving, so with notifications turned off the copy is still
            // stored, but the home refresh, sound and posting below are all skipped.
            return


        /*-----------Get message----------*/
        val message = Utils.assign(appNotification.message, getString(R.string.obvalin_notification))

        /*----Do common task----*/
        if (notificationManager == null)
            // The manager is cached in the companion, where clearNotification uses it too.
            notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val CHANNEL_ID = "notification_channel"
        val appContext = this
        val launchAppIntent = Intent(appContext, LauncherActivity::class.java)
        launchAppIntent.action = Intent.ACTION_MAIN

        // Flags 2, 6 and 4 always refresh home data.
        if (appNotification.flag == 2 || appNotification.flag == 6 || appNotification.flag == 4) {
            AppManager.getInstance().refreshHomeData(appContext, "home_refresh_background_push_job_" + appNotification.flag, appNotification.jobs.size)
        }
        if (appNotification.flag == 1) {
            val appManager = AppManager.getInstance()
            // Flag 1 first tries to insert the task into the global task list and refreshes home
            // data only when that returns false. The tag is then
            // "home_refresh_background_push_job_1".
            if (appManager != null && !appManager.setNewTaskInGlobalTaskFromNotification(appNotification))
                AppManager.getInstance().refreshHomeData(appContext, "home_refresh_background_push_job_" + appNotification.flag, appNotification.jobs.size)
        }

        // Sound and vibration start before the notification is posted. The channel and builder are
        // silenced, so all audio comes from playNotificationSound.
        playNotificationSound()

        launchAppIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent
        // for opening LauncherActivity.
        val pendingIntent = PendingIntent.getActivity(appContext, 0, launchAppIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)

        // The channel is built once per process and cached. Once Android has created a channel, a
        // later createNotificationChannel with the same id does not change its sound or
        // importance.
        if (notificationChannel == null) {
            notificationChannel = NotificationChannel(CHANNEL_ID, getString(R.string.app_notifcation), NotificationManager.IMPORTANCE_HIGH)
            // No sound on the channel, plus no vibrate or sound on the builder, leaves the
            // MediaPlayer and Vibrator as the only alerts.
            notificationChannel!!.setSound(null, null)
            notificationChannel!!.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationChannel!!.setBypassDnd(true)
            notificationChannel!!.setShowBadge(true)
            notificationChannel!!.enableLights(true)
            notificationManager?.createNotificationChannel(notificationChannel!!)
        }
        val notificationBuilder = NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                .setSmallIcon(R.mipmap.ic_notif)
                .setContentTitle(getString(R.string.app_name))
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setChannelId(CHANNEL_ID)
        notificationBuilder.setContentIntent(pendingIntent)
        // The task's actions go to NotificationReceiver, with one set of PendingIntents per task.
        fun action(label: Int, intent: Intent) = notificationBuilder.addAction(0, Restring.getString(this, label),
                PendingIntent.getBroadcast(appContext, appNotification.job_id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        // At most one primary button comes from mIntent's action, Decline is added only for
        // accept_button 1, and View is always added. accept_button 1 gives Accept, Decline, View,
        // and 0 gives Acknowledge, View. The three intents have different actions, so they stay
        // distinct PendingIntents even though they share the job_id request code.
        when (mIntent.action) {
            "accept" -> action(R.string.accept_text, mIntent)
            "ok" -> action(R.string.ok_text, mIntent)
            "acknowledge" -> action(R.string.acknowledge_text, mIntent)
        }
        if (appNotification.accept_button == 1) action(R.string.decline_text, declineIntent)
        action(R.string.view_text, openAppIntent)
        // The job id is shown as sub-text only when it is positive.
        if (appNotification.job_id > 0)
            notificationBuilder.setSubText("" + appNotification.job_id)

        val onClickIntent = Intent(appContext, OnNotificationCancelReceiver::class.java)
        // Dismissing any notification broadcasts to OnNotificationCancelReceiver through one
        // shared PendingIntent with request code 0.
        val onClickPendingIntent = PendingIntent.getBroadcast(applicationContext, 0, onClickIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)

        notificationBuilder.setDeleteIntent(onClickPendingIntent)
                .setVibrate(null)
                .setSound(null)

        val notification = notificationBuilder.build()
        // FLAG_AUTO_CANCEL removes the notification when it is tapped.
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL

        // With the repeat setting on, FLAG_INSISTENT is added as well.
        if (AppManager.getInstance().getSetting(context, Keys.Setting.REPEAT_NOTIFICATIONS))
            notification.flags = notification.flags or Notification.FLAG_INSISTENT

        notification.defaults = notification.defaults or Notification.DEFAULT_LIGHTS

        /*----------Show notification--------*/
        notificationManager!!.notify(appNotification.job_id, notification)

    }

    /**
     * A getter rather than a stored field, so each access builds a fresh Intent addressed to
     * NotificationReceiver.
     */
    private val notificationIntent: Intent
        get() {
            val mIntent = Intent(this, NotificationReceiver::class.java)
            // The flags are assigned, not added, so these two are the only flags on the new
            // intent.
            mIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            return mIntent
        }

    private fun showHippoNotification(appNotification: Map<String, String>, context: Context) {
        try {
            val json = JSONObject(appNotification["message"] ?: "")

            if (notificationHippoManager == null)
                notificationHippoManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


            val fuguConversation = FuguConversation()
            fuguConversation.channelId = json.getLong("channel_id")
            fuguConversation.enUserId = CommonData.getUserDetails().data.en_user_id
            fuguConversation.userId = CommonData.getUserDetails().data.userId
            fuguConversation.label = json.getString("label")
            fuguConversation.labelId = json.optLong("label_id")
            fuguConversation.disableReply = 0

            if (fuguConversation.getChannelId() < 0 && fuguConversation.getLabelId() > 0) {
                fuguConversation.openChat = true
            }
            fuguConversation.startChannelsActivity = true

            val bundle = Bundle()
            bundle.putString("conversation", Gson().toJson(fuguConversation))
            bundle.putBoolean("is_announcement_push", json.optInt("is_announcement_push") == 1)
            bundle.putString("push_source", "FUGU")
            Dependencies.hippoBundle = bundle


            if (json.has("is_announcement_push") && json.optInt("is_announcement_push", 0) == 1) {
                var imageUrl: String  = ""
                try {
                    imageUrl = json.optJSONObject("custom_attributes").optJSONObject("image").optString("image_url", "")
                } catch (e: Exception) {

                }

                if (!TextUtils.isEmpty(imageUrl)) {
                    try {
                        Glide.with(context)
                                .asBitmap()
                                .load(imageUrl)
                                .into(object : CustomTarget<Bitmap>() {
                                    override fun onLoadCleared(placeholder: Drawable?) {
                                        triggerHippoNotification(bundle, context, json, null)
                                    }

                                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                        triggerHippoNotification(bundle, context, json, resource)
                                    }
                                })

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    triggerHippoNotification(bundle, context, json, null)
                }
            } else {
                triggerHippoNotification(bundle, context, json, null)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    private fun triggerHippoNotification(bundle: Bundle, context: Context, json: JSONObject, largeIcon: Bitmap?) {
        try {
            val CHANNEL_ID = "notification_channel"
            var message = json.optString("new_message", "")
            // Escapes markup characters so Html.fromHtml shows them as text. For example, "a<b"
            // becomes "a&lt;b" and displays as "a<b".
            message = message!!.replace("<".toRegex(), "&lt;").replace(">".toRegex(), "&gt;").replace("\"".toRegex(), "&quot;").replace("'".toRegex(), "&#39;")
            val launchAppIntent = Intent(this@MyFirebaseMessagingService, LauncherActivity::class.java)
            launchAppIntent.action = Intent.ACTION_MAIN
            launchAppIntent.putExtras(bundle)
            launchAppIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            val pendingIntent = PendingIntent.getActivity(this@MyFirebaseMessagingService, 0, launchAppIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)

            if (notificationHippoChannel == null) {
                notificationHippoChannel = NotificationChannel(CHANNEL_ID, getString(R.string.app_notifcation), NotificationManager.IMPORTANCE_HIGH)
                notificationHippoChannel!!.enableLights(true)
                notificationHippoChannel!!.lightColor = Color.RED
                notificationHippoChannel!!.enableVibration(true)
                notificationHippoChannel!!.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                val audioAttributes = AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ALARM).build()
                notificationHippoChannel!!.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                        audioAttributes)
            }
            if (notificationHippoChannel != null) notificationHippoManager!!.createNotificationChannel(notificationHippoChannel!!)

            // NotificationCompat.Builder
            val notificationBuilder = NotificationCompat.Builder(this@MyFirebaseMessagingService, CHANNEL_ID)
                    .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                    .setSmallIcon(R.mipmap.ic_notif)
                    .setDefaults(NotificationCompat.DEFAULT_SOUND)
                    .setContentTitle(json.getString("title"))
                    .setStyle(NotificationCompat.BigTextStyle().bigText(Html.fromHtml(message)))
                    .setContentText(Html.fromHtml(message))
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setChannelId(CHANNEL_ID)
            notificationBuilder.setContentIntent(pendingIntent)

            if (largeIcon == null) {
                notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(Html.fromHtml(message)))
            } else {
                notificationBuilder.setLargeIcon(largeIcon)
                notificationBuilder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(largeIcon).bigLargeIcon(null as Bitmap?).setBigContentTitle(json.getString("title")).setSummaryText(Html.fromHtml(message)))
            }

            val notification = notificationBuilder.build()
            val rightIconId = context.resources.getIdentifier("right_icon", "id", "android")
            if (rightIconId != 0) {
                if (notification.headsUpContentView != null) {
                    notification.headsUpContentView.setViewVisibility(rightIconId, View.INVISIBLE)
                }
                if (notification.bigContentView != null) {
                    notification.bigContentView.setViewVisibility(rightIconId, View.INVISIBLE)
                }
            }

            val audio = setVolumeSetting()
            if (audio != null) {
                if (audio.ringerMode != AudioManager.RINGER_MODE_NORMAL) {
                    ringtone()
                }
            }
            // Hippo uses id 1 and app notifications their job id, so a new chat post replaces only
            // the previous one.
            notificationHippoManager!!.notify(1, notification)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun setVolumeSetting(): AudioManager? {
        // The AudioManager is returned only when the always-on setting is enabled, otherwise null,
        // so a non-null result also tells callers the setting is on.
        if (AppManager.getInstance().getSetting(this, Keys.Setting.ALWAYS_ON_NOTIFICATIONS)) {
            val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            try {
                val musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                val minimumVolume: Int
                minimumVolume = try {
                    // With integer division, a maximum of 15 gives 7 + 3 = 10, and a maximum of 7
                    // gives 3 + 1 = 4, about three quarters of the maximum.
                    maxVolume / 2 + maxVolume / 2 / 2
                } catch (e: Exception) {
                    maxVolume / 2
                }

                // The music volume is only ever raised. For example, with a maximum of 15, a
                // volume of 6 becomes 10 and a volume of 12 is left alone.
                if (musicVolume < minimumVolume) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, minimumVolume, 0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return audioManager
        }
        return null
    }

    /**
     * Plays a one-shot alert: one second of vibration plus the chosen tone, both stopped after
     * 2000 ms. This uses a local MediaPlayer, not the companion one, so cancelNotificationSound
     * cannot stop it.
     */
    private fun ringtone() {
        try {
            if (AppManager.getInstance().getSetting(this, Keys.Setting.ALWAYS_ON_NOTIFICATIONS)) {
                setVolumeSetting()
                // The work is posted to the main looper, so the no-argument Handler created inside
                // it is also bound to the main thread.
                Handler(mainLooper).post {
                    try {
                        val context = applicationContext
                        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        vibrator.vibrate(1000)

                        var soundUri = AppManager.getInstance().getNotificationTone(applicationContext)
                        // An empty saved tone falls back to a resource URI built from the package
                        // name and the bundled alert sound's id.
                        if (Utils.isEmpty(soundUri)) soundUri = "android.resource://" + packageName + "/" + R.raw.alert
                        // MediaPlayer.create returns null when the URI cannot be played. The cast
                        // then throws, and the inner catch skips playback and the delayed stop.
                        val mp = MediaPlayer.create(applicationContext, Uri.parse(soundUri)) as MediaPlayer
                        mp.start()

                        Handler().postDelayed({
                            mp.stop()
                            mp.release()
                            vibrator.cancel()
                        }, 2000)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Starts the looping alert used for posted notifications, with its MediaPlayer and Vibrator
     * kept in the companion so cancelNotificationSound can stop them. It runs only when the
     * always-on setting is enabled.
     */
    private fun playNotificationSound() {
        try {

            if (AppManager.getInstance().getSetting(this, Keys.Setting.ALWAYS_ON_NOTIFICATIONS)) {
                Handler(mainLooper).post {
                    try {
                        setVolumeSetting()

                        // Any earlier player and vibration are stopped first, so only one looping
                        // alert runs at a time.
                        cancelNotificationSound()
                        val value = AppManager.getInstance().getNotificationVibration(this@MyFirebaseMessagingService)
                        vibrator = applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        if (vibrator != null)
                            // The first value is the pause before vibrating and the repeat index 0
                            // loops the whole pattern. A setting of 0 gives 500 ms off then 3000
                            // ms on; any other value alternates 1000 ms off and on.
                            if (value == 0)
                                vibrator!!.vibrate(longArrayOf(500, 3000), 0)
                            else
                                vibrator!!.vibrate(longArrayOf(1000, 1000, 1000, 1000, 1000), 0)
                        Log.v("Start play", "Play")
                        var soundUri = AppManager.getInstance().getNotificationTone(applicationContext)
                        if (Utils.isEmpty(soundUri))
                            soundUri = "android.resource://" + packageName + "/" + R.raw.alert

                        // create can return null. The null checks then skip playback, while the
                        // vibration already started keeps running.
                        mediaPlayer = MediaPlayer.create(applicationContext, Uri.parse(soundUri))
                        mediaPlayer?.isLooping = true
                        try {
                            if (mediaPlayer != null && !mediaPlayer!!.isPlaying)
                                mediaPlayer!!.start()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // Without repeat, sound and vibration stop after 2000 ms. With repeat on,
                        // they continue until cancelNotificationSound is called.
                        if (!AppManager.getInstance().getSetting(baseContext, Keys.Setting.REPEAT_NOTIFICATIONS)) {
                            Handler().postDelayed({ cancelNotificationSound() }, 2000)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * These two are public and shared by sendNotification and clearNotification.
         */
        var notificationManager: NotificationManager? = null
        var notificationChannel: NotificationChannel? = null
        private val TAG = MyFirebaseMessagingService::class.java.name
        private var notificationHippoChannel: NotificationChannel? = null
        private var notificationHippoManager: NotificationManager? = null

        /**
         * Holds the most recent looping player from playNotificationSound. The reference is kept
         * after release.
         */
        private var mediaPlayer: MediaPlayer? = null
        private var vibrator: Vibrator? = null

        @JvmStatic
        fun clearNotification(context: Context) {
            // Cancels every notification this app has posted, using the cached manager when there
            // is one and otherwise fetching the system service.
            try {
                if (notificationManager != null) notificationManager!!.cancelAll()
                else {
                    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                    notificationManager?.cancelAll()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        @JvmStatic
        fun cancelNotificationSound() {
            try {
                // The player is stopped, reset and released only while isPlaying is true. On a
                // player that was already released, isPlaying throws IllegalStateException and the
                // empty catch swallows it, so repeated calls do nothing further.
                if (mediaPlayer != null)
                    if (mediaPlayer!!.isPlaying) {
                        mediaPlayer!!.stop()
                        mediaPlayer!!.reset()
                        mediaPlayer!!.release()
                    }
            } catch (ignored: NoClassDefFoundError) {
            } catch (e: Exception) {
            }

            // The vibrator is cancelled in its own try, so a failure while stopping the player
            // still lets the vibration stop.
            try {
                if (vibrator != null)
                    vibrator!!.cancel()
            } catch (ignored: NoClassDefFoundError) {
            } catch (e: Exception) {
            }

        }
    }
}
