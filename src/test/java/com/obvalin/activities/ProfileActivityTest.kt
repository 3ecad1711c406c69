package com.obvalin.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.obvalin.Device
import com.obvalin.HomeActivity
import com.obvalin.LauncherActivity
import com.obvalin.R
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Dependencies
import com.obvalin.model.FleetInfo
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
import java.io.File

/** The profile (jobs 9.1 to 9.4), opened as Home's side menu opens it, with the seed agent signed in. */
@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {
    private val server = Device.server
    private val agent get() = server.state.getAsJsonObject("fleet_info")

    @Before
    fun signIn() {
        Device.signIn()
    }

    private fun open(): ProfileActivity {
        val intent = Intent(Device.app, ProfileActivity::class.java).putExtra(FleetInfo::class.java.name, AppManager.getInstance().fleetInfo)
        return Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
    }

    private fun edit(p: ProfileActivity, vararg fields: Pair<Int, String>) {
        p.findViewById<View>(R.id.tvEdit).performClick()
        for ((id, text) in fields) p.findViewById<EditText>(id).setText(text)
        p.findViewById<View>(R.id.btnDoneEditing).performClick()
    }

    @Test
    fun aNameAndPhoneEditedShowOnTheServerAndAfterARestart() {
        val p = open()
        assertTrue(Device.waitFor { p.findViewById<android.widget.Spinner>(R.id.spnTeams).adapter?.count == 3 })
        edit(p, R.id.metName to "Ada Stone", R.id.metPhone to "5550142")
        assertTrue(Device.waitFor { agent.get("name").asString == "Ada Stone" })
        assertEquals("5550142", agent.get("phone").asString)
        assertEquals("Downtown", agent.getAsJsonArray("teams")[0].asJsonObject.get("team_name").asString)

        // A new process: the launcher signs in with the saved token, and the profile shows the server's values.
        AppManager.getInstance().fleetInfo = null
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        assertTrue(Device.waitFor { Device.nextName() == HomeActivity::class.java.name })
        val texts = Device.texts(open())
        assertTrue(texts.toString(), "Ada Stone" in texts && "5550142" in texts)
    }

    @Test
    fun thePasswordChangesOnlyWithTheRightOldOne() {
        val p = open()
        edit(p, R.id.metPassword to "guess123", R.id.metNewPassword to "fresh456", R.id.metRetypePassword to "fresh456")
        assertTrue(Device.waitFor { Device.texts(p).any { "The current password is incorrect" in it } })
        assertEquals("obvalin123", server.state.get("password").asString)
        ShadowDialog.getLatestDialog().dismiss()

        edit(p, R.id.metPassword to "obvalin123", R.id.metNewPassword to "fresh456", R.id.metRetypePassword to "fresh456")
        assertTrue(Device.waitFor { server.state.get("password").asString == "fresh456" })
    }

    @Test
    fun aPickedPhotoIsUploadedAndBecomesTheProfilePhoto() {
        val p = open()
        val old = agent.get("fleet_image").asString
        p.findViewById<View>(R.id.profileRl).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnGallery).performClick()
        val photo = File(Device.app.cacheDir, "me.png").apply { writeBytes(File("src/main/res/mipmap/alert.png").readBytes()) }
        shadowOf(p).receiveResult(shadowOf(p).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(photo)))
        assertTrue(Device.waitFor { agent.get("fleet_image").asString != old })
        assertTrue(server.files[agent.get("fleet_image").asString.substringAfter(server.url().dropLast(1))]!!.isNotEmpty())
    }

    @Test
    fun theSignUpDetailsOpenInTheVerificationScreen() {
        open().findViewById<View>(R.id.rlSignupdetails).performClick()
        assertTrue(Device.waitFor { Device.nextName() == VerificationActivity::class.java.name })
        assertTrue("D-482-1177" in Device.texts(Device.next()!!))
    }

    @Test
    fun deletingTheAccountEndsTheSession() {
        val token = Dependencies.getAccessToken(Device.app)
        open().findViewById<View>(R.id.llDeleteAcc).performClick()
        val d = Device.next()!!
        d.findViewById<View>(R.id.btnDeleteAccount).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOk).performClick()
        assertTrue(Device.waitFor { Device.nextName() == LauncherActivity::class.java.name })
        assertFalse(AppManager.getInstance().isLoggedIn(Device.app))
        assertFalse(token in server.tokens)
        assertTrue(agent.has("deleted_at"))
    }

    @Test
    fun showsTheSubscriptionPlanAndTheRating() {
        val p = open()
        val plan = agent.getAsJsonObject("subscription_plan")
        assertEquals(plan.get("plan_name").asString, p.findViewById<android.widget.TextView>(R.id.etPlanName).text)
        assertEquals("Unlimited", p.findViewById<android.widget.TextView>(R.id.etTaskCount).text)
        assertEquals(agent.get("average_rating").asFloat, p.findViewById<android.widget.RatingBar>(R.id.rating_bar).rating, 0.01f)
    }
}
