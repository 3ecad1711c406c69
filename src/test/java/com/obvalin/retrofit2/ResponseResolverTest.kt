package com.obvalin.retrofit2

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.obvalin.LauncherActivity
import com.obvalin.R
import com.obvalin.appdata.Dependencies
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.Prefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Call
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResponseResolverTest {
    private lateinit var server: StubServer
    private lateinit var activity: Activity
    private val api get() = RestClient.getApiInterface(activity)

    @Before
    fun start() {
        server = StubServer.start(0)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        Prefs.with(activity).save("obvalin_app_mode", "MANUAL")
        pointAt(server.url())
    }

    /** The app builds its client once per process; a test starts a new one on its own server. */
    private fun pointAt(url: String) {
        Prefs.with(activity).save("obvalin_app_manual_mode", url)
        RestClient::class.java.getDeclaredField("retrofitApi").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stop() {
        server.stop()
        pointAt("")
    }

    /** Sends the call and waits, on the main looper, for the resolver to answer. */
    private fun resolve(call: Call<CommonResponse>): Pair<CommonResponse?, APIError<*>?> {
        var result: Pair<CommonResponse?, APIError<*>?>? = null
        call.enqueue(object : ResponseResolver<CommonResponse>(activity, false, true) {
            override fun success(commonResponse: CommonResponse) {
                result = commonResponse to null
            }

            override fun failure(error: APIError<*>) {
                result = null to error
            }
        })
        val end = System.currentTimeMillis() + 10000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result!!
    }

    @Test
    fun status200GoesToSuccess() {
        val (response, error) = resolve(api.fleetForgotPassword(mapOf("email" to "agent@example.com")))
        assertNull(error)
        assertTrue(response!!.message.startsWith("A link to reset your password"))
    }

    @Test
    fun status201GoesToFailureWithTheServersMessage() {
        val (response, error) = resolve(api.fleetForgotPassword(mapOf("email" to "nobody@example.com")))
        assertNull(response)
        assertEquals(201, error!!.statusCode)
        assertEquals("No agent is registered with nobody@example.com", error.message)
    }

    @Test
    fun status101EndsTheSessionAndGoesToFailure() {
        Dependencies.saveAccessToken(activity, "stale")
        val (_, error) = resolve(api.fleetLogout(mapOf("access_token" to "stale")))
        assertEquals(101, error!!.statusCode)
        assertEquals("", Dependencies.getAccessToken(activity))
        assertEquals(LauncherActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun noReplyFailsWith411() {
        val closedPort = java.net.ServerSocket(0).use { it.localPort }
        pointAt("http://127.0.0.1:$closedPort/")
        val (_, error) = resolve(api.fleetLogout(mapOf("access_token" to "any")))
        assertEquals(411, error!!.statusCode)
        assertEquals(activity.getString(R.string.connection_refused_error), error.message)
    }
}
