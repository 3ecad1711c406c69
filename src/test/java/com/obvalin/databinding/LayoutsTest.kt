package com.obvalin.databinding

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.obvalin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutsTest {
    @Test
    fun everyBindingInflatesItsLayoutUnderTheAppTheme() {
        val names = javaClass.classLoader!!.getResources("com/obvalin/databinding").toList()
                .flatMap { File(it.toURI()).list()!!.toList() }
                .filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.distinct()
        assertTrue(names.size > 100)
        val failures = names.sorted().mapNotNull { name ->
            // A layout with a <merge> root has only inflate(inflater, parent).
            val inflate = Class.forName("com.obvalin.databinding.$name").methods
                    .filter { it.name == "inflate" }.minByOrNull { it.parameterCount } ?: return@mapNotNull null
            try {
                // A fresh activity each time, as a map <fragment> id may be added once per activity.
                val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
                        .apply { get().setTheme(R.style.AppTheme) }.setup().get()
                val args = listOf(activity.layoutInflater, FrameLayout(activity)).take(inflate.parameterCount)
                val root = (inflate.invoke(null, *args.toTypedArray()) as ViewBinding).root
                root.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1280, MeasureSpec.AT_MOST))
                root.layout(0, 0, 720, root.measuredHeight)
                root.draw(Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)))
                null
            } catch (e: Exception) {
                "$name: ${generateSequence<Throwable>(e) { it.cause }.last()}"
            }
        }
        assertEquals("", failures.joinToString("\n"))
    }
}
