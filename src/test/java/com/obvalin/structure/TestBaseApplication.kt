package com.obvalin.structure

import android.os.Looper
import com.squareup.picasso.Picasso
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric runs this instead of BaseApplication (it looks for "Test" + the application's name): each test starts
 * the app as a fresh process would, so the Picasso singleton, the last tap time, the crash handler, AppManager, the Retrofit
 * clients (they keep the base URL of the test before's server) and FileProvider's paths (they keep the data folders of
 * the test before) are let go first.
 */
class TestBaseApplication : BaseApplication() {
    override fun onCreate() {
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        com.obvalin.utility.Utils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.set(null, Long.MIN_VALUE / 2)
        com.obvalin.utility.ObvalinExceptionHandler::class.java.getDeclaredField("obvalinExceptionHandler").apply { isAccessible = true }.set(null, null)
        Thread.setDefaultUncaughtExceptionHandler(null)
        com.obvalin.appdata.AppManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        for (f in com.obvalin.retrofit2.RestClient::class.java.declaredFields) if (f.type == retrofit2.Retrofit::class.java) f.apply { isAccessible = true }.set(null, null)
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        super.onCreate()
    }

    /** Replies still on their way would run in the next test, on a reset device: they are run at the end of their own test. */
    override fun onTerminate() {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 3000
        var quiet = 0
        while (quiet < 5 && System.currentTimeMillis() < end) {
            Thread.sleep(40)
            if (looper.isIdle) quiet++ else looper.idle().also { quiet = 0 }
        }
        super.onTerminate()
    }
}
