package com.obvalin

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import com.obvalin.activities.DynamicSideMenuWebView
import com.obvalin.activities.OTPActivity
import com.obvalin.activities.TaxiActivity
import com.obvalin.activities.VerificationActivity
import com.obvalin.appdata.Config
import com.obvalin.appdata.Dependencies
import com.obvalin.fragment.launcher.ForgotPasswordFragment
import com.obvalin.fragment.launcher.LoginFragment
import com.obvalin.fragment.launcher.SplashFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** Start and sign-in (jobs 1.1 to 1.10), from LauncherActivity against the stub server. */
@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {
    private val server = Device.server
    private val agent get() = server.state.getAsJsonObject("fleet_info")
    private val home = HomeActivity::class.java.name

    @Before
    fun device() {
        // The launcher's fragments are kept in statics, as one process would keep them.
        LoginFragment.setInstance(null)
        SplashFragment.instance = null
        Device.prepare()
    }

    private fun form() = Robolectric.buildActivity(LauncherActivity::class.java).setup().get().also { l ->
        assertTrue(Device.waitFor { l.findViewById<View>(R.id.etEmail)?.isShown == true })
    }

    private fun signIn(l: LauncherActivity, email: String, password: String) {
        l.findViewById<EditText>(R.id.etEmail).setText(email)
        l.findViewById<EditText>(R.id.etPassword).setText(password)
        l.findViewById<View>(R.id.btnSignIn).performClick()
    }

    private fun withSavedToken(): LauncherActivity {
        server.tokens.add("seed-token-2101")
        Dependencies.saveAccessToken(Device.app, "seed-token-2101")
        return Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
    }

    private fun dialog() = ShadowDialog.getLatestDialog()

    /** Signs up from the login form; the server asks for the phone code. */
    private fun signUp(email: String): OTPActivity {
        form().findViewById<View>(R.id.tvSignUp).performClick()
        val s = Device.next()!!
        mapOf(R.id.metFirstName to "Nia", R.id.metLastName to "Oke", R.id.metUserName to "nia_oke", R.id.metEmail to email,
            R.id.metPhone to "5550199", R.id.metPassword to "secret1", R.id.metConfirmPassword to "secret1")
            .forEach { (id, text) -> s.findViewById<EditText>(id).setText(text) }
        s.findViewById<View>(R.id.btnSignUp).performClick()
        assertTrue(Device.waitFor { Device.nextName() == OTPActivity::class.java.name })
        return Device.next() as OTPActivity
    }

    private fun enter(otp: OTPActivity, code: String) {
        listOf(R.id.etOTP1, R.id.etOTP2, R.id.etOTP3, R.id.etOTP4).forEachIndexed { i, id -> otp.findViewById<EditText>(id).setText(code.substring(i, i + 1)) }
        otp.findViewById<View>(R.id.btnVerify).performClick()
    }

    @Test
    fun aSavedTokenSignsInWithoutTheForm() {
        val l = withSavedToken()
        assertTrue(Device.waitFor { Device.nextName() == home })
        assertTrue(l.supportFragmentManager.fragments.none { it is LoginFragment })
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndKeepsTheForm() {
        val l = form()
        signIn(l, "agent@example.com", "wrong")
        assertTrue(Device.waitFor { "The password is incorrect" in Device.texts(l) })
        assertNull(Device.nextName())
        assertTrue(l.findViewById<View>(R.id.btnSignIn).isClickable)
    }

    @Test
    fun theRightPasswordOpensHome() {
        signIn(form(), "agent@example.com", "obvalin123")
        assertTrue(Device.waitFor { Device.nextName() == home })
    }

    @Test
    fun anEmptyEmailIsRefusedBeforeAnyRequest() {
        val login = server.routes["/fleet_login"]!!
        var requests = 0
        server.routes["/fleet_login"] = StubServer.Handler { requests++; login.handle(it) }
        val l = form()
        signIn(l, "", "obvalin123")
        assertTrue(Device.waitFor(3) { "Please enter your username" in Device.texts(l) })
        Device.waitFor(1) { false }
        assertEquals(0, requests)
    }

    @Test
    fun aForgottenPasswordGetsTheServersResetMessage() {
        val l = form()
        l.findViewById<EditText>(R.id.etEmail).setText("agent@example.com")
        l.findViewById<View>(R.id.tvForgotPassword).performClick()
        Device.waitFor(1) { false }
        ForgotPasswordFragment.getInstance(null)!!.btnSubmit.performClick()
        assertTrue(Device.waitFor { "A link to reset your password has been sent to agent@example.com" in Device.texts(l) })
        // Back returns to sign-in, where one back only shows the hint to tap again.
        l.onBackPressed()
        assertTrue(Device.waitFor { l.findViewById<View>(R.id.etEmail)?.isShown == true })
        l.onBackPressed()
        assertTrue(Device.waitFor { l.getString(R.string.tap_again_to_exit_text) in Device.texts(l) })
        assertFalse(l.isFinishing)
    }

    @Test
    fun theHiddenServerDialogSetsAManualServer() {
        val l = form()
        l.findViewById<View>(R.id.tvServerName).performClick()
        val modes = (dialog() as androidx.appcompat.app.AlertDialog).listView as ListView
        modes.performItemClick(null, Config.AppMode.MANUAL.ordinal, 0)
        val manual = dialog()
        manual.findViewById<EditText>(R.id.etScheme).setText("http")
        manual.findViewById<EditText>(R.id.etHost).setText("127.0.0.1")
        manual.findViewById<EditText>(R.id.etPort).setText("" + server.port())
        manual.findViewById<View>(R.id.btnDone).performClick()
        assertEquals(server.url(), Config.getServerUrl(l))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun tappingTheSignUpPhotoTakesOneWithTheCameraAndShowsIt() {
        form().findViewById<View>(R.id.tvSignUp).performClick()
        val s = Device.next()!!
        val area = s.findViewById<View>(R.id.profileRl)
        assertTrue(Device.waitFor { area.isShown && area.height > 0 })
        val at = IntArray(2).also { area.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            s.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + area.width / 2f, at[1] + area.height / 2f, 0))
        assertTrue(Device.waitFor(3) { shadowOf(s).peekNextStartedActivityForResult() != null })
        val camera = shadowOf(s).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        val photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        s.contentResolver.openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(s).receiveResult(camera, Activity.RESULT_OK, Intent())
        val shown = s.findViewById<ImageView>(R.id.profileImg)
        assertTrue(Device.waitFor { (shown.drawable as? BitmapDrawable)?.bitmap?.run { Color.red(getPixel(width / 2, height / 2)) > 200 } == true })
    }

    @Test
    fun signingUpAsksForThePhoneCode() {
        val otp = signUp("nia@example.com")
        assertTrue(server.state.getAsJsonObject("otps").has(Dependencies.getAccessToken(otp)))
        assertTrue("Verify mobile number" in Device.texts(otp))
    }

    @Test
    fun theSignUpCodeIsVerifiedOrSentAgain() {
        val otp = signUp("ola@example.com")
        val code = { server.state.getAsJsonObject("otps")[Dependencies.getAccessToken(otp)].asString }
        enter(otp, "%04d".format((code().toInt() + 1) % 10000))
        assertTrue(Device.waitFor { "The code is incorrect" in Device.texts(otp) })
        otp.findViewById<View>(R.id.tvResendOTP).performClick()
        assertTrue(Device.waitFor { Device.texts(otp).any { it.startsWith("A new code has been sent") } })
        enter(otp, code())
        assertTrue(Device.waitFor { Device.nextName() == VerificationActivity::class.java.name })
    }

    @Test
    fun termsNotYetAcceptedAreAskedOnceThenHomeOpens() {
        agent.addProperty("terms_and_conditions", 0)
        withSavedToken()
        assertTrue(Device.waitFor { dialog()?.isShowing == true && dialog().findViewById<View>(R.id.llCheckbox) != null })
        val terms = dialog()
        terms.findViewById<View>(R.id.tvMessage).performClick()
        assertEquals(DynamicSideMenuWebView::class.java.name, Device.next()!!.javaClass.name)
        terms.findViewById<View>(R.id.llCheckbox).performClick()
        terms.findViewById<View>(R.id.btnAction).performClick()
        assertTrue(Device.waitFor { Device.nextName() == home })
        assertEquals(1, agent["terms_and_conditions"].asInt)
    }

    @Test
    fun anOptionalUpdateIsOfferedBeforeHome() {
        server.state.getAsJsonObject("app_update").addProperty("version", 6000)
        withSavedToken()
        assertTrue(Device.waitFor { dialog()?.isShowing == true && dialog().findViewById<View>(R.id.btnCancel) != null })
        assertNull(Device.nextName())
        dialog().findViewById<View>(R.id.btnCancel).performClick()
        assertTrue(Device.waitFor { Device.nextName() == home })
    }

    @Test
    fun aRideUnderWayIsResumedAfterSignIn() {
        server.state.getAsJsonArray("tasks").map { it.asJsonObject }.first { it["vertical"].asString == "1" }.addProperty("job_status", "1")
        withSavedToken()
        assertTrue(Device.waitFor { Device.nextName() == TaxiActivity::class.java.name })
    }

    @Test
    fun loggingOutReturnsToTheLoginForm() {
        val otp = signUp("lee@example.com")
        val token = Dependencies.getAccessToken(otp)
        otp.findViewById<View>(R.id.tvLogout).performClick()
        dialog().findViewById<View>(R.id.btnOk).performClick()
        assertTrue(Device.waitFor { Device.nextName() == LauncherActivity::class.java.name })
        assertFalse(token in server.tokens)
        LoginFragment.setInstance(null)
        val l: Activity = Device.next()!!
        assertTrue(Device.waitFor { l.findViewById<View>(R.id.etEmail)?.isShown == true })
    }
}
