package com.obvalin.appdata

import android.app.Activity
import android.net.ConnectivityManager
import com.google.gson.Gson
import com.obvalin.HomeActivity
import com.obvalin.LauncherActivity
import com.obvalin.model.LoginData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val appManager = AppManager.getInstance()

    @Test
    fun aLoginOutlivesARestartUntilTheSessionIsInvalidated() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val loginData = Gson().fromJson(
            """{"fleet_info":[{"fleet_id":"7","access_token":"token-7","registration_status":1,"is_available":"0"}],"popup":{}}""",
            LoginData::class.java
        )
        Dependencies.saveLoginData(context, loginData)
        LoginDataParser(activity).parseLoginData(loginData)
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // A new process keeps only what was saved.
        appManager.fleetInfo = null
        assertTrue(appManager.isLoggedIn(context))
        assertEquals("token-7", Dependencies.getAccessToken(context))
        assertEquals("7", appManager.getFleetInfo(context).fleet_id)

        appManager.invalidateSession(activity, false)
        assertFalse(appManager.isLoggedIn(context))
        assertEquals("", Dependencies.getAccessToken(context))
        assertNull(appManager.getFleetInfo(context))
        assertEquals(LauncherActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun taskChangesAreCachedOnlyWithCachingOnAndNoNetwork() {
        val network = Codes.StatusCode.NETWORK_ERROR.statusCode
        appManager.setCaching(context, true)
        assertFalse(appManager.isCachingRequiredForTask(context))
        assertTrue(appManager.isCachingRequiredForTask(context, network))
        assertFalse(appManager.isCachingRequiredForTask(context, Codes.StatusCode.SHOW_ERROR_MESSAGE.statusCode))

        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertTrue(appManager.isCachingRequiredForTask(context))

        appManager.setCaching(context, false)
        assertFalse(appManager.isCachingRequiredForTask(context))
        assertFalse(appManager.isCachingRequiredForTask(context, network))
    }
}
