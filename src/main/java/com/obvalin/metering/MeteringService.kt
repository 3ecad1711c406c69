package com.obvalin.metering

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.obvalin.LauncherActivity
import com.obvalin.R
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Restring

/**
 * The ride's meter as a foreground service (type location), started and stopped by Meter: while
 * it runs, the location fixes reach its GpsDistanceCalculator.
 */
class MeteringService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val title = Restring.getString(this, R.string.ride_time)
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(NotificationChannel(Constants.METERING_NOTIFICATION, title, NotificationManager.IMPORTANCE_LOW))
        val open = PendingIntent.getActivity(this, 0, Intent(this, LauncherActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(this, Constants.METERING_NOTIFICATION)
                .setSmallIcon(R.mipmap.ic_notif)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(title)
                .setContentIntent(open)
                .setOngoing(true)
                .build()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            startForeground(Codes.NotificationType.METERING_NOTIFICATION, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
        else startForeground(Codes.NotificationType.METERING_NOTIFICATION, notification)
        gpsInstance(this).start()
        return START_STICKY
    }

    override fun onDestroy() {
        gpsInstance(this).stop()
        super.onDestroy()
    }

    companion object {
        private var gps: GpsDistanceCalculator? = null

        @JvmStatic
        fun gpsInstance(context: Context): GpsDistanceCalculator {
            val app = context.applicationContext
            return gps?.takeIf { it.context === app } ?: GpsDistanceCalculator(app).also { gps = it }
        }
    }
}
