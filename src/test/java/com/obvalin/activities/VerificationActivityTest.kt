package com.obvalin.activities

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.Spinner
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.obvalin.Device
import com.obvalin.HomeActivity
import com.obvalin.LauncherActivity
import com.obvalin.R
import com.obvalin.customview.SignupFieldSignatureView
import com.obvalin.fcm.MyFirebaseMessagingService
import com.obvalin.fragment.launcher.LoginFragment
import com.obvalin.fragment.launcher.SplashFragment
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.RestClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Verification after sign-up (jobs 10.1 to 10.4): a new agent's template, the admin's decision, the background check. */
@RunWith(RobolectricTestRunner::class)
class VerificationActivityTest {
    private val server = Device.server

    @Before
    fun device() {
        LoginFragment.setInstance(null)
        SplashFragment.instance = null
        Device.prepare()
    }

    /** An agent who signed up and is at [status] in the server's state. */
    private fun agent(email: String, status: Int): JsonObject {
        val p = CommonParams.Builder().add("email", email).add("phone", "5550142").add("password", "secret1").add("first_name", "Kai").build()
        RestClient.getApiInterface(Device.app).fleetSignUp(p.map).execute()
        return server.state.getAsJsonArray("sign_ups").map { it.asJsonObject }.last().apply { addProperty("registration_status", status) }
    }

    /** Signs in on the login form; the app opens [next]. */
    private fun login(email: String, next: Class<*> = VerificationActivity::class.java): Activity {
        val l = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        assertTrue(Device.waitFor { l.findViewById<View>(R.id.etEmail)?.isShown == true })
        l.findViewById<EditText>(R.id.etEmail).setText(email)
        l.findViewById<EditText>(R.id.etPassword).setText("secret1")
        l.findViewById<View>(R.id.btnSignIn).performClick()
        assertTrue(Device.waitFor { Device.nextName() == next.name })
        return Device.next()!!
    }

    private fun shown(a: Activity, id: Int) = a.findViewById<View>(id).isShown

    /** Opens the template form with the fleet's teams. */
    private fun start(a: Activity): ViewGroup {
        a.findViewById<View>(R.id.btnStartVerification).performClick()
        assertTrue(Device.waitFor { shown(a, R.id.layoutEnterVerificationDetails) && shown(a, R.id.layoutTeams) })
        return a.findViewById(R.id.llCustomFields)
    }

    @Test
    fun anAgentToVerifyLandsOnTheScreenForItsState() {
        val a = agent("v1@example.com", 3)
        var v = login("v1@example.com")
        assertTrue(shown(v, R.id.layoutStartVerification))
        assertTrue("We need to verify your details before you can start" in Device.texts(v))
        a.addProperty("registration_status", 6)
        a.addProperty("admin_action_message", "The licence number is unreadable")
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        assertTrue(Device.waitFor { Device.nextName() == VerificationActivity::class.java.name })
        v = Device.next()!!
        assertTrue(shown(v, R.id.layoutReVerification))
        assertTrue("The licence number is unreadable" in Device.texts(v))
        v.findViewById<View>(R.id.btnRestartVerification).performClick()
        assertTrue(Device.waitFor { shown(v, R.id.layoutEnterVerificationDetails) })
        assertFalse(shown(v, R.id.layoutReVerification))
    }

    @Test
    fun aFilledTemplateWithASignatureIsSentWithTheTeamAndShowsPending() {
        val a = agent("v2@example.com", 3)
        val v = login("v2@example.com")
        val fields = start(v)
        fields.getChildAt(0).findViewById<EditText>(R.id.etCustomFieldValue).setText("D-77")
        fields.getChildAt(1).findViewById<Spinner>(R.id.spnCustomFieldValues).setSelection(2)
        fields.getChildAt(3).findViewById<View>(R.id.rlParent).performClick()
        v.findViewById<View>(R.id.layoutTeams).findViewById<Spinner>(R.id.spnCustomFieldValues).setSelection(1)
        fields.getChildAt(8).findViewById<View>(R.id.clSignatureField).performClick()
        val sign = shadowOf(v).nextStartedActivityForResult
        val pad = Robolectric.buildActivity(SignupFieldSignatureView::class.java, sign.intent).setup().get()
        val t = SystemClock.uptimeMillis()
        listOf(0, 2, 1).forEachIndexed { i, action -> pad.findViewById<View>(R.id.spSignaturePad).dispatchTouchEvent(MotionEvent.obtain(t, t + 50L * i, action, 10f + 60 * i, 20f + 10 * i, 0)) }
        pad.findViewById<View>(R.id.rlUploadSignature).performClick()
        assertTrue(Device.waitFor { pad.isFinishing })
        shadowOf(v).receiveResult(sign.intent, Activity.RESULT_OK, shadowOf(pad).resultIntent)
        v.findViewById<View>(R.id.btnUploadDocuments).performClick()
        assertTrue(Device.waitFor { shown(v, R.id.layoutVerificationPending) })
        assertTrue("Our team checks your details within two working days." in Device.texts(v))
        assertEquals(4, a["registration_status"].asInt)
        val data = a.getAsJsonArray("signup_template_data").associate { it.asJsonObject["label"].asString to it.asJsonObject["data"].asString }
        assertEquals(listOf("D-77", "Scooter", "true"), listOf(data["Licence_number"], data["Vehicle"], data["Own_vehicle"]))
        assertTrue(server.files[data["Signature"]!!.substringAfter(server.url().dropLast(1))]!!.isNotEmpty())
        assertEquals("Harbour", a.getAsJsonArray("teams")[0].asJsonObject["team_name"].asString)
    }

    @Test
    fun aMissingRequiredFieldIsRefusedBeforeSending() {
        val a = agent("v3@example.com", 3)
        val v = login("v3@example.com")
        start(v).getChildAt(1).findViewById<Spinner>(R.id.spnCustomFieldValues).setSelection(1)
        Device.waitFor(1) { false }
        v.findViewById<View>(R.id.btnUploadDocuments).performClick()
        Device.waitFor(2) { false }
        val texts = Device.texts(v)
        assertTrue("These fields are mandatory:" in texts)
        assertTrue(texts.any { it.contains("- Licence number") } && texts.none { it.contains("- Vehicle") })
        assertEquals(3, a["registration_status"].asInt)
    }

    @Test
    fun anApprovalIsSeenOnRefreshAndAcknowledgedIntoHome() {
        val a = agent("v4@example.com", 4)
        val v = login("v4@example.com")
        assertTrue(Device.waitFor { shown(v, R.id.btnRefresh) })
        a.addProperty("registration_status", 7)
        v.findViewById<View>(R.id.btnRefresh).performClick()
        assertTrue(Device.waitFor { shown(v, R.id.layoutVerificationSuccessful) })
        v.findViewById<View>(R.id.btnContinue).performClick()
        assertTrue(Device.waitFor { Device.nextName() == HomeActivity::class.java.name })
        assertEquals(1, a["registration_status"].asInt)
    }

    @Test
    fun aRejectionArrivesByPush() {
        val a = agent("v5@example.com", 4)
        val v = login("v5@example.com")
        assertTrue(shown(v, R.id.layoutVerificationPending))
        a.addProperty("registration_status", 5)
        val push = """{"flag":15,"registration_status":5,"admin_action_message":"Documents do not match"}"""
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { putString("message", push) }))
        assertTrue(Device.waitFor { shown(v, R.id.layoutVerificationFailed) })
        assertTrue("Documents do not match" in Device.texts(v))
    }

    /** A verified agent whose background check waits for consent reads the summary and the disclosure. */
    private fun consent(email: String): Pair<JsonObject, Activity> {
        val a = agent(email, 1)
        a.addProperty("checkr", 1)
        a.addProperty("checkr_authorization", 0)
        var page = login(email, BackgroundCheckActivity::class.java)
        for (next in listOf(DisclosureActivity::class.java, AuthorizationActivity::class.java)) {
            val web = page.findViewById<WebView>(R.id.webDocument)
            assertTrue(shadowOf(web).lastLoadedUrl.startsWith(server.url() + "uploads/pages/check_"))
            shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
            page.findViewById<View>(R.id.cbDisclosure).performClick()
            page.findViewById<View>(R.id.btnNext).performClick()
            assertEquals(next.name, Device.nextName())
            page = Device.next()!!
        }
        return a to page
    }

    private fun authorize(page: Activity, ssn: String) {
        page.findViewById<EditText>(R.id.metSSN).setText(ssn)
        page.findViewById<EditText>(R.id.metSignature).setText("Kai Lane")
        page.findViewById<View>(R.id.btnSubmit).performClick()
    }

    @Test
    fun theBackgroundCheckIsConsentedBeforeHome() {
        val (a, page) = consent("v6@example.com")
        page.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("SSN cannot be empty", page.findViewById<EditText>(R.id.metSSN).error?.toString())
        authorize(page, "123-45-6789")
        assertTrue(Device.waitFor { Device.nextName() == HomeActivity::class.java.name })
        assertEquals("Kai Lane", a.getAsJsonObject("checkr_consent")["signed_name"].asString)
        assertEquals(1, a["checkr_authorization"].asInt)
    }

    @Test
    fun aRefusedAuthorizationAsksToVerifyAgain() {
        val (a, page) = consent("v8@example.com")
        authorize(page, "12345")
        assertTrue(Device.waitFor { "The social security number is not valid" in Device.texts(page) })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAction).performClick()
        assertEquals(VerificationActivity::class.java.name, Device.nextName())
        assertTrue(shown(Device.next()!!, R.id.layoutReVerification))
        assertEquals(0, a["checkr_authorization"].asInt)
    }
}
