package com.obvalin

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.EditText
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README): the app from its launcher against the stub server, the device played by
 * Device. Prints the first screen's activity and texts and writes target/screens/<activity>.png;
 * with -Demail= and -Dpassword= it signs in on that screen and shows the next one too.
 * Not a *Test class, so only `-Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        Device.prepare()
        println("stub server at " + Device.server.url())
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        Device.waitFor { launcher.findViewById<EditText>(R.id.etEmail)?.isShown == true || Device.nextName() != null }
        show(launcher)
        val email = System.getProperty("email") ?: return
        launcher.findViewById<EditText>(R.id.etEmail).setText(email)
        launcher.findViewById<EditText>(R.id.etPassword).setText(System.getProperty("password"))
        launcher.findViewById<android.view.View>(R.id.btnSignIn).performClick()
        Device.waitFor { Device.nextName() != null }
        show(Device.next()?.also { Device.waitFor(3) { false } } ?: launcher)
    }

    private fun show(activity: Activity) {
        println("screen: " + activity.javaClass.name)
        Device.texts(activity).forEach { println("  | $it") }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(System.getProperty("screens", "target/screens"), activity.javaClass.simpleName + ".png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: $file")
    }
}
