package com.obvalin.appdata

import com.obvalin.utility.Prefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config as RobolectricConfig

@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = android.app.Application::class)
class ConfigTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun serverUrlIsTheAppUrlUntilAManualOneIsSaved() {
        assertEquals(Config.AppMode.APP.serverUrl, Config.getServerUrl(context))
        Prefs.with(context).save("obvalin_app_mode", "MANUAL")
        Prefs.with(context).save("obvalin_app_manual_mode", "http://127.0.0.1:8080/")
        assertEquals("http://127.0.0.1:8080/", Config.getServerUrl(context))
    }
}
