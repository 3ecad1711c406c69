package com.obvalin.activities

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.EditText
import com.obvalin.Device
import com.obvalin.LauncherActivity
import com.obvalin.R
import com.obvalin.fragment.launcher.LoginFragment
import com.obvalin.fragment.launcher.SplashFragment
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.RestClient
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp")
class VerifShot {
    private fun shot(a: Activity, name: String) {
        val v = a.window.decorView
        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(b))
        File("target-verif/screens/$name.png").outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun shots() {
        LoginFragment.setInstance(null); SplashFragment.instance = null
        Device.prepare()
        val p = CommonParams.Builder().add("email", "s1@example.com").add("phone", "5550142").add("password", "secret1").add("first_name", "Kai").build()
        RestClient.getApiInterface(Device.app).fleetSignUp(p.map).execute()
        Device.server.state.getAsJsonArray("sign_ups").last().asJsonObject.addProperty("registration_status", 3)
        val l = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        Device.waitFor { l.findViewById<View>(R.id.etEmail)?.isShown == true }
        l.findViewById<EditText>(R.id.etEmail).setText("s1@example.com")
        l.findViewById<EditText>(R.id.etPassword).setText("secret1")
        l.findViewById<View>(R.id.btnSignIn).performClick()
        Device.waitFor { Device.nextName() != null }
        val v = Device.next()!!
        Device.waitFor(2) { false }
        shot(v, "start")
        v.findViewById<View>(R.id.btnStartVerification).performClick()
        Device.waitFor(4) { false }
        shot(v, "form")
        val f = v.findViewById<android.view.ViewGroup>(R.id.llCustomFields)
        f.getChildAt(0).findViewById<EditText>(R.id.etCustomFieldValue).setText("D-1")
        f.getChildAt(1).findViewById<android.widget.Spinner>(R.id.spnCustomFieldValues).setSelection(3)
        f.getChildAt(5).findViewById<android.widget.Spinner>(R.id.spnCustomFieldValues).setSelection(1)
        Device.waitFor(1) { false }
        val cond = f.getChildAt(5).findViewById<android.view.ViewGroup>(R.id.llConditionalFields)
        println("COND children " + cond.childCount)
        cond.getChildAt(0)?.findViewById<EditText>(R.id.etCustomFieldValue)?.setText("P-9")
        val rv = f.getChildAt(4).findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCheckList)
        rv.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.cbCheckListItem)?.performClick()
        // barcode
        f.getChildAt(9).findViewById<View>(R.id.etCustomFieldValue).performClick()
        Device.waitFor(1) { false }
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCancel).performClick()
        f.getChildAt(9).findViewById<EditText>(R.id.etCustomFieldValue).setText("BADGE-7")
        // date
        f.getChildAt(2).findViewById<View>(R.id.etCustomFieldValue).performClick()
        Device.waitFor(1) { false }
        val dp = (v as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.last()
        println("DATE fragment " + dp)
        val dialog = (dp as androidx.fragment.app.DialogFragment).dialog as android.app.DatePickerDialog
        dialog.updateDate(1990, 4, 17)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        Device.waitFor(1) { false }
        // signature
        f.getChildAt(8).findViewById<View>(R.id.clSignatureField).performClick()
        val req = org.robolectric.Shadows.shadowOf(v).nextStartedActivityForResult
        println("SIG req " + req?.intent?.component + " " + req?.requestCode)
        val sig = Robolectric.buildActivity(com.obvalin.customview.SignupFieldSignatureView::class.java, req.intent).setup().visible().get()
        val pad = sig.findViewById<com.github.gcacace.signaturepad.views.SignaturePad>(R.id.spSignaturePad)
        val t = android.os.SystemClock.uptimeMillis()
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 0, 10f, 10f, 0))
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, 2, 60f, 40f, 0))
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, 2, 120f, 20f, 0))
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 150, 1, 150f, 60f, 0))
        sig.findViewById<View>(R.id.rlUploadSignature).performClick()
        println("SIG done " + Device.waitFor { sig.isFinishing })
        org.robolectric.Shadows.shadowOf(v).receiveResult(req.intent, Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(sig).resultIntent)
        // image
        f.getChildAt(6).findViewById<View>(R.id.rlAddImages).performClick()
        Device.waitFor(1) { false }
        val d2 = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        println("IMG dialog " + d2 + " " + Device.texts(v))
        d2?.findViewById<View>(R.id.btnGallery)?.performClick()
        val photo = File(Device.app.cacheDir, "me.png").apply { writeBytes(File("src/main/res/mipmap/alert.png").readBytes()) }
        val gi = org.robolectric.Shadows.shadowOf(v).nextStartedActivityForResult
        println("IMG req " + gi?.intent + " " + gi?.requestCode)
        org.robolectric.Shadows.shadowOf(v).receiveResult(gi.intent, Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(photo)))
        Device.waitFor(5) { false }
        // document with expiry
        f.getChildAt(7).findViewById<View>(R.id.rlAddImages).performClick()
        Device.waitFor(1) { false }
        val d3 = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        d3?.findViewById<View>(R.id.btnGallery)?.performClick()
        val di = org.robolectric.Shadows.shadowOf(v).nextStartedActivityForResult
        println("DOC req " + di?.intent + " " + di?.requestCode)
        if (di != null) org.robolectric.Shadows.shadowOf(v).receiveResult(di.intent, Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(photo)))
        Device.waitFor(5) { false }
        f.getChildAt(7).findViewById<View>(R.id.etExpiryDate).performClick()
        Device.waitFor(1) { false }
        val ed = ((v as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.last() as androidx.fragment.app.DialogFragment).dialog as android.app.DatePickerDialog
        ed.updateDate(2031, 0, 9)
        ed.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        Device.waitFor(1) { false }
        shot(v, "filled")
        v.findViewById<View>(R.id.btnUploadDocuments).performClick()
        Device.waitFor(5) { false }
        println("TEXTS " + Device.texts(v))
        println("AGENT " + Device.server.state.getAsJsonArray("sign_ups").last().asJsonObject.get("signup_template_data"))
        println("STATUS " + Device.server.state.getAsJsonArray("sign_ups").last().asJsonObject.get("registration_status"))
    }
}
