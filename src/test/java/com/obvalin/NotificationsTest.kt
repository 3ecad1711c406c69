package com.obvalin

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.google.firebase.messaging.FirebaseMessaging
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Keys
import com.obvalin.fcm.MyFirebaseMessagingService
import com.obvalin.fragment.launcher.LoginFragment
import com.obvalin.fragment.launcher.SplashFragment
import com.obvalin.location.LocationUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Pushes, their notification and its actions, the notification list and the push token (jobs 11.1 to 11.4, 11.6). */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val state get() = Device.server.state

    /** A push as the push service hands it in: the string extras become the message data. */
    private fun push(message: String) =
        Robolectric.buildService(MyFirebaseMessagingService::class.java, Intent().putExtra("message", message)).create().startCommand(0, 1)

    /** The server's task, set to assigned (status 0). */
    private fun assigned(id: Int) = state.getAsJsonArray("tasks").map { it.asJsonObject }.first { it["job_id"].asInt == id }.also { it.addProperty("job_status", "0") }

    @Test
    fun theDeviceTokenReachesTheServerWithLogin() {
        LoginFragment.setInstance(null)
        SplashFragment.instance = null
        Device.prepare()
        val l = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        assertTrue(Device.waitFor { l.findViewById<View>(R.id.etEmail)?.isShown == true })
        l.findViewById<EditText>(R.id.etEmail).setText("agent@example.com")
        l.findViewById<EditText>(R.id.etPassword).setText("obvalin123")
        l.findViewById<View>(R.id.btnSignIn).performClick()
        assertTrue(Device.waitFor { Device.nextName() == HomeActivity::class.java.name })
        assertEquals(FirebaseMessaging.getInstance().token.result, state.getAsJsonObject("fleet_info")["device_token"].asString)
    }

    @Test
    fun aPushForANewTaskShowsTheNotificationAndItsAcceptAcceptsTheTaskOnTheServer() {
        Device.server.listenUdp()
        AppManager.getInstance().setUdpMode(Device.app, Device.signIn().isUdpEnable)
        AppManager.getInstance().pause(null)
        val task = assigned(3021)
        push("""{"flag":1,"job_id":3021,"job_type":"0","accept_button":1,"message":"New task assigned: pickup at Northwind Depot"}""")

        val manager = shadowOf(Device.app.getSystemService(NotificationManager::class.java))
        val n = manager.getNotification(3021)
        assertEquals("New task assigned: pickup at Northwind Depot", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(listOf("Accept", "Decline", "View"), n.actions.map { it.title.toString() })
        assertTrue(Device.waitFor { state.getAsJsonArray("udp_acks").any { it.asJsonObject["data"].asJsonObject["job_id"].asInt == 3021 } })

        n.actions[0].actionIntent.send()
        assertTrue(Device.waitFor { task["job_status"].asString == "7" })
        assertNull(manager.getNotification(3021))
        n.actions[2].actionIntent.send()
        assertTrue(Device.waitFor { Device.nextName() == HomeActivity::class.java.name })
    }

    @Test
    fun withRepeatOnTheAlertGoesOnUntilTheNotificationIsDismissed() {
        Device.signIn()
        AppManager.getInstance().pause(null)
        AppManager.getInstance().saveSetting(Device.app, Keys.Setting.REPEAT_NOTIFICATIONS, true)
        val tone = Uri.parse("android.resource://${Device.app.packageName}/${R.raw.alert}")
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Device.app, tone), ShadowMediaPlayer.MediaInfo(3000, 0))
        push("""{"flag":1,"job_id":3023,"accept_button":1,"message":"New task assigned"}""")

        val n = shadowOf(Device.app.getSystemService(NotificationManager::class.java)).getNotification(3023)
        assertTrue(n.flags and Notification.FLAG_INSISTENT != 0)
        val vibrator = shadowOf(Device.app.getSystemService(Vibrator::class.java))
        Device.waitFor(2) { false }
        assertTrue(vibrator.isVibrating)
        n.deleteIntent.send()
        assertTrue(Device.waitFor { !vibrator.isVibrating })
    }

    @Test
    fun theFlagDecidesWhatABackgroundPushDoes() {
        Device.signIn()
        AppManager.getInstance().pause(null)
        val manager = shadowOf(Device.app.getSystemService(NotificationManager::class.java))
        push("""{"flag":8,"job_id":3022}""")
        push("""{"flag":14,"battery_usage":2}""")
        assertEquals(0, manager.size())
        assertEquals(Constants.LocationMode.HIGH_ACCURACY, AppManager.getInstance().getLocationMode(Device.app))

        push("""{"flag":7,"is_available":1,"message":"An admin put you on duty"}""")
        assertTrue(AppManager.getInstance().getFleetStatus(Device.app))
        assertEquals("An admin put you on duty", manager.getNotification(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun aPushWhileTheAppIsOpenShowsAPopupForANewTaskAndABannerThatClosesItselfForOthers() {
        Device.signIn()
        val screen = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        val task = assigned(3013)
        push("""{"flag":1,"job_id":3013,"job_type":"3","accept_button":1,"timer":"60","d":"2025-06-01 10:00:00","message":"New task assigned"}""")
        assertTrue(Device.texts(screen).contains("3013: New task assigned"))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPositive).performClick()
        assertTrue(Device.waitFor { task["job_status"].asString == "7" })

        push("""{"flag":6,"job_id":3022,"message":"The delivery time of task 3022 changed"}""")
        val banner = ShadowDialog.getLatestDialog()
        assertTrue(Device.texts(screen).contains("The delivery time of task 3022 changed"))
        assertTrue(Device.waitFor(10) { !banner.isShowing })
    }

    @Test
    fun anAvailabilityPushWhileHomeIsOpenTakesTheAgentOffDutyAndStopsTracking() {
        val home = Device.home()
        val switch = home.sheet.layoutFleetStatus.switchFleetStatus
        assertTrue(switch.isChecked)
        state.getAsJsonObject("fleet_info").addProperty("is_available", 0)
        push("""{"flag":7,"is_available":0,"message":"An admin put you off duty"}""")
        assertTrue(Device.texts(home).contains("An admin put you off duty"))
        assertFalse(AppManager.getInstance().getFleetStatus(home))
        assertTrue(Device.waitFor { !switch.isChecked })
        shadowOf(Device.app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 31.09
            longitude = 76.7
            time = System.currentTimeMillis()
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertNotEquals(31.09, LocationUtils.getLastLatLng(home).latitude, 0.0)
    }

    @Test
    fun tappingARowOpensItsTaskDialogWhoseAcceptAcceptsTheTaskOnTheServer() {
        val home = Device.home()
        val task = assigned(3011)
        home.binding.layoutMapView.llBurgerButton.performClick()
        home.binding.layoutSideMenu.rlNotifications.performClick()
        val screen = Device.next() as NotificationsActivity
        assertTrue(Device.waitFor { screen.rvNotificationsList.adapter!!.itemCount == 3 })
        val row = screen.rvNotificationsList.getChildAt(0)
        val xy = IntArray(2).also { row.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xy[0] + row.width / 2f, xy[1] + row.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(Device.texts(screen).contains("3011: New task assigned: pickup at Central Depot"))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPositive).performClick()
        assertTrue(Device.waitFor { task["job_status"].asString == "7" })
    }

    @Test
    fun theListShowsTheServersNotificationsAndClearAllEmptiesIt() {
        Device.signIn()
        val screen = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        assertTrue(Device.waitFor { screen.rvNotificationsList.adapter!!.itemCount == 3 })
        val shown = Device.texts(screen)
        assertTrue(shown.toString(), shown.contains("Omar Haddad, 410 W 34th St, New York"))

        screen.tvClearNotifications.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOk).performClick()
        assertTrue(Device.waitFor { Device.texts(screen).contains("No notifications for now") })
        assertEquals(0, state.getAsJsonArray("notifications").size())
    }
}
