/*
 * Shows a draggable floating widget over other apps while the service runs. onCreate inflates the
 * layout, makes it 88 dp wide and adds it at the left edge, halfway down the screen. The touch
 * listener moves it with the finger and snaps it back to the left edge on release. A single tap
 * returns the user to the app. onDestroy removes the same view, so onCreate must have added it
 * first.
 */
package com.obvalin.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.obvalin.LauncherActivity
import com.obvalin.R
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Config

class GeanieView : Service() {
    var windowManager: WindowManager? = null
    var convertView: View? = null

    override fun onCreate() {
        super.onCreate()
        val inflate = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        convertView = inflate.inflate(R.layout.layout_floating_widget, null /*root being null*/)

        val gestureDetector = GestureDetector(this, SingleTapConfirm())
        val density = resources.displayMetrics.density
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager!!.defaultDisplay

        // The width converts 88 dp to pixels, rounded to nearest: 88 × 2.0 density + 0.5 gives
        // 176. From Android O, TYPE_APPLICATION_OVERLAY replaces TYPE_PHONE. Being not focusable
        // leaves key input with the app underneath.
        val params = WindowManager.LayoutParams((88 * density + 0.5f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT,
                if (Config.DEVICE_API_LEVEL >= Build.VERSION_CODES.O)
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                else
                    WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT)
        params.gravity = Gravity.TOP or Gravity.LEFT
        params.x = 0
        // With TOP|LEFT gravity, x and y are offsets from the top-left corner, so this starts the
        // widget midway down the screen.
        params.y = display.height / 2

        convertView?.setOnTouchListener(object : View.OnTouchListener {
            private var initialX = 0
            private var initialY = 0
            private var initialTouchX = 0f
            private var initialTouchY = 0f

            override fun onTouch(v: View, event: MotionEvent?): Boolean {
                if (event == null) {
                    return false
                }
                // SingleTapConfirm makes the detector report true on a single tap, so a tap
                // reopens the app and consumes the event. Presses and drags fall through to the
                // cases below.
                if (gestureDetector.onTouchEvent(event)) {
                    try {
                        stopSelf()
                        val intent = Intent(this@GeanieView,
                                AppManager.getInstance().activity?.javaClass ?: LauncherActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        AppManager.getInstance().logFirebaseEvent("back_using_floating_widget")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                }
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {

                        initialX = params.x
                        initialY = params.y
                        initialTouchX = event.rawX
                        initialTouchY = event.rawY
                        return true
                    }
                    MotionEvent.ACTION_UP -> {
                        params.x = 0
                        windowManager!!.updateViewLayout(convertView, params)
                        return true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // The new position is the start position plus the finger's movement since
                        // ACTION_DOWN. For example, starting at y=800 and dragging down 50 px puts
                        // the widget at y=850.
                        params.x = initialX + (event.rawX - initialTouchX).toInt()
                        params.y = initialY + (event.rawY - initialTouchY).toInt()
                        windowManager!!.updateViewLayout(convertView, params)
                        return true
                    }
                }
                return false
            }
        })

        windowManager!!.addView(convertView, params)
    }

    private inner class SingleTapConfirm : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(event: MotionEvent): Boolean {
            return true
        }

    }

    override fun onDestroy() {
        stopSelf()
        windowManager!!.removeViewImmediate(convertView)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

}
