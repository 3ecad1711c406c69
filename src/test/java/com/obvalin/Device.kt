package com.obvalin

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.location.Location
import android.location.LocationManager
import android.os.Environment
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Dependencies
import com.obvalin.fragment.launcher.LoginFragment
import com.obvalin.fragment.launcher.SplashFragment
import com.obvalin.model.FleetInfo
import com.obvalin.model.LoginData
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.RestClient
import com.obvalin.utility.Prefs
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import stubserver.StubServer
import java.time.Duration

/**
 * The device's part for the start and the tests: permissions granted, battery optimisation off, a
 * camera with its app and mounted storage, a GPS that gives fixes (Play services answer through stubs/gms), and the app's server setting
 * pointing at a stub server freshly seeded for each test (Robolectric makes each test's app anew).
 */
object Device {
    private var current: Pair<Application, StubServer>? = null
    val server: StubServer
        get() = current?.takeIf { it.first === app }?.second ?: StubServer.start(0).also { current?.second?.stop(); current = app to it }
    val app: Application get() = RuntimeEnvironment.getApplication()

    fun prepare(): Application {
        Prefs.with(app).save("obvalin_app_mode", "MANUAL")
        Prefs.with(app).save("obvalin_app_manual_mode", server.url())
        Prefs.with(app).save("obvalin_maps_url", server.url())
        Prefs.with(app).save("obvalin_udp_host", "127.0.0.1")
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
        )
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        fix()
        // Material's SnackbarManager outlives each test's looper: a snackbar still up when a test ended would hold back the next ones.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").run {
            val manager = getDeclaredMethod("getInstance").apply { isAccessible = true }(null)
            for (f in listOf("currentSnackbar", "nextSnackbar")) getDeclaredField(f).apply { isAccessible = true }.set(manager, null)
        }
        return app
    }

    /** [prepare], then the seed agent signs in by the app's login request, the session kept as LoginDataParser keeps it. */
    fun signIn(): FleetInfo {
        prepare()
        val params = CommonParams.Builder().add("email", "agent@example.com").add("password", "obvalin123").build()
        val data = RestClient.getApiInterface(app).fleetLogin(params.map).execute().body()!!.toResponseModel(LoginData::class.java)
        val f = data.fleetInfo[0]
        Dependencies.saveLoginData(app, data)
        Dependencies.saveFleetId(app, f.fleet_id)
        Dependencies.saveAccessToken(app, f.access_token)
        AppManager.getInstance().fleetInfo = f
        AppManager.getInstance().setLoggedIn(app, true)
        return f
    }

    /** [prepare], then the seed agent signs in on the launcher; Home opens with the day's tasks, its first-run tutorial skipped. */
    fun home(): HomeActivity {
        LoginFragment.setInstance(null)
        SplashFragment.instance = null
        prepare()
        val l = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        waitFor { l.findViewById<View>(R.id.etEmail)?.isShown == true }
        l.findViewById<EditText>(R.id.etEmail).setText("agent@example.com")
        l.findViewById<EditText>(R.id.etPassword).setText("obvalin123")
        l.findViewById<View>(R.id.btnSignIn).performClick()
        waitFor { nextName() == HomeActivity::class.java.name }
        val home = next() as HomeActivity
        waitFor { home.taskGroups.isNotEmpty() }
        home.findViewById<View>(R.id.tvTutorialSkip).performClick()
        return home
    }

    fun fix() {
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 30.7046
            longitude = 76.7179
            accuracy = 5f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    /**
     * Lets the app run (main looper, clock, server replies, a fix a second) until [done] or time is up. [done] is
     * asked between two server requests, so it never sees one half done.
     */
    fun waitFor(seconds: Int = 20, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000
        var tick = 0
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (synchronized(server) { done() }) return true
            if (++tick % 10 == 0) fix()
            Thread.sleep(20)
        }
        return synchronized(server) { done() }
    }

    /** The activity [screen] started for a result, run as the system would; its result goes back to [screen]. */
    fun <T : Activity> startedForResult(screen: Activity, type: Class<T>, act: (T) -> Unit) {
        val request = shadowOf(screen).nextStartedActivityForResult
        val child = Robolectric.buildActivity(type, request.intent).setup().get()
        act(child)
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(child).resultIntent)
    }

    /** Launches the activity that the app started last, as the system would. */
    fun next(): Activity? {
        val intent = shadowOf(app).nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    fun nextName(): String? = shadowOf(app).peekNextStartedActivity()?.component?.className

    /** The texts shown: the window's, then those of a dialog on top. */
    fun texts(activity: Activity): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView) (v.text.ifEmpty { if (v is EditText) v.hint ?: "" else "" }).toString().let { if (it.isNotBlank()) out.add(it) }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { walk(it) }
        return out
    }
}
