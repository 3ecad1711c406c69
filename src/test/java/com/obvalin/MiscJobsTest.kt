package com.obvalin

import android.app.AlertDialog
import android.app.DownloadManager
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import com.obvalin.activities.DynamicSideMenuWebView
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.fragment.launcher.LoginFragment
import com.obvalin.fragment.launcher.SplashFragment
import com.obvalin.location.LocationUtils
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.RestClient
import com.obvalin.services.DownloadService
import com.sydedex.activity.ChannelsActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL
import java.time.Duration

/** Jobs 13.1 to 13.7: chat, admin web pages, map contribution, file download, crash report, device safety checks, support e-mail. */
@RunWith(RobolectricTestRunner::class)
class MiscJobsTest {
    private val server get() = Device.server
    private val agent get() = server.state.getAsJsonObject("fleet_info")

    private fun menu(home: HomeActivity) = home.binding.layoutSideMenu.also { home.binding.layoutMapView.llBurgerButton.performClick() }

    @Test
    fun chatAndAnnouncementsOpenTheChatScreens() {
        val home = Device.home()
        val menu = menu(home)
        for ((item, title, text) in listOf(Triple(menu.llHippoChat, "Support chat", "No conversations yet"), Triple(menu.llAnnouncement, "Announcement", "No announcements yet"))) {
            item.performClick()
            assertEquals(listOf("$title\n\n$text"), Device.texts(Device.next() as ChannelsActivity))
        }
    }

    @Test
    fun aWebMenuItemOpensItsPage() {
        val row = menu(Device.home()).llDynamicMenuOptions.getChildAt(0)
        assertTrue("Fuel log" in Device.texts(row.context as HomeActivity))
        row.findViewById<View>(R.id.llDynamicMenuOptions).performClick()
        val page = Device.next() as DynamicSideMenuWebView
        assertEquals(server.url() + "uploads/pages/fuel.html", shadowOf(page.findViewById<WebView>(R.id.webViewInvoice)).lastLoadedUrl)
        assertTrue("Fuel log" in Device.texts(page))
    }

    @Test
    fun theMapContributionOpensItsUrl() {
        val home = Device.home()
        val menu = menu(home)
        assertTrue("Contribute map data" in Device.texts(home))
        menu.llMappr.performClick()
        assertEquals(agent["mappr_contribution_url"].asString, shadowOf(home).nextStartedActivity.dataString)
    }

    @Test
    fun supportMailsTheServersAddress() {
        val home = Device.home()
        menu(home).tvSupport.performClick()
        assertTrue(Device.waitFor { shadowOf(home).peekNextStartedActivity() != null })
        val mail = shadowOf(home).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto", mail.data!!.scheme)
        assertTrue(mail.data!!.schemeSpecificPart.startsWith(server.state["support_email"].asString + "?"))
    }

    @Test
    fun aDownloadWritesTheServersBytesToTheDestination() {
        val app = Device.app
        val params = CommonParams.Builder().add("access_token", Device.signIn().access_token).add("job_id", "3011").build()
        val url = RestClient.getApiInterface(app).exportJobPdf(params.map).execute().body()!!.getData()
        Robolectric.buildService(DownloadService::class.java, DownloadService.getDownloadService(app, url, Environment.DIRECTORY_DOWNLOADS, "3011")).create().startCommand(0, 1)
        val manager = shadowOf(app.getSystemService(DownloadManager::class.java))
        assertTrue(Device.waitFor { manager.requestCount == 1 })
        // The device's download manager fetches the request's URL into its destination.
        val request = shadowOf(manager.getRequest(0))
        val file = File(request.destination.path!!).apply { parentFile!!.mkdirs(); writeBytes(URL(request.uri.toString()).readBytes()) }
        assertEquals(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "3011.pdf"), file)
        assertArrayEquals(server.files[url.substring(url.indexOf("/uploads/"))], file.readBytes())
    }

    @Test
    fun aCrashIsReportedByMail() {
        Device.signIn()
        val screen = Robolectric.buildActivity(DynamicSideMenuWebView::class.java).setup().get()
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        val mail = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("Crash Report Fleet ID:2101", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(body.contains("java.lang.IllegalStateException: boom"))
        for (detail in listOf("\"app_version\": 5047", "\"store_version\": \"5.0.47\"", "\"device_desc\": \"Robolectric robolectric\"", "\"device_os\": \"15\""))
            assertTrue(detail, body.contains(detail))
    }

    /** Whether a touch of [tool] at [v]'s middle reaches it. */
    private fun reaches(v: View, tool: Int): Boolean {
        var got = false
        v.setOnTouchListener { _, _ -> got = true; true }
        val xy = IntArray(2).also { v.getLocationInWindow(it) }
        val p = MotionEvent.PointerProperties().apply { toolType = tool }
        val c = MotionEvent.PointerCoords().apply { x = xy[0] + v.width / 2f; y = xy[1] + v.height / 2f }
        (v.context as DynamicSideMenuWebView).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, arrayOf(p), arrayOf(c), 0, 0, 1f, 1f, 0, 0, 0, 0))
        return got
    }

    @Test
    fun anOverlaidTouchIsDroppedOnlyWhenTheFleetBlocksOverlays() {
        AppManager.getInstance().isFirebasePush = false
        fun close(block: Int): View {
            agent.addProperty("block_overlay", block)
            Device.signIn()
            return Robolectric.buildActivity(DynamicSideMenuWebView::class.java).setup().get().findViewById(R.id.llCloseMenu)
        }
        val blocked = close(1)
        assertFalse(reaches(blocked, MotionEvent.TOOL_TYPE_UNKNOWN))
        assertTrue(Device.waitFor { Device.texts(blocked.context as DynamicSideMenuWebView).any { it.startsWith("Please turn off apps") } })
        assertTrue(reaches(blocked, MotionEvent.TOOL_TYPE_FINGER))
        assertTrue(reaches(close(0), MotionEvent.TOOL_TYPE_UNKNOWN))
    }

    /** The launcher signing in by a saved token, with no location fix yet. */
    private fun launch(): LauncherActivity {
        LoginFragment.setInstance(null)
        SplashFragment.instance = null
        Device.prepare()
        LocationUtils.LATITUDE = 0.0
        server.tokens.add("seed-token-2101")
        Dependencies.saveAccessToken(Device.app, "seed-token-2101")
        return Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
    }

    /** Runs the main looper (no location fixes) until [done]. */
    private fun idle(done: () -> Boolean): Boolean {
        repeat(150) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return done()
    }

    @Test
    fun aMockLocationIsRefusedAtLogin() {
        val l = launch()
        assertTrue(idle { l.loginStatus == Constants.LoginStatus.WAITING_FOR_LOCATIONS })
        shadowOf(Device.app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 30.7046
            longitude = 76.7179
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            isMock = true
        })
        assertTrue(idle { Device.texts(l).any { it.startsWith("Fake (mock)") } })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAction).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, shadowOf(l).nextStartedActivity.action)
        Device.waitFor(2) { false }
        assertNull(Device.nextName())
    }

    @Test
    fun aRootedDeviceCannotSignIn() {
        ShadowBuild.setTags("test-keys")
        val l = launch()
        assertTrue(idle { l.loginStatus == Constants.LoginStatus.ROOTED_DEVICE_FOUND })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(idle { l.isFinishing })
        assertNull(Device.nextName())
    }
}
