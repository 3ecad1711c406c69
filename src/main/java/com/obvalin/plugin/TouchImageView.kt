package com.obvalin.plugin

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image that fits the view and can be pinched up to four times larger and dragged while
 * enlarged. A tap is a click.
 */
class TouchImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private val current = Matrix()
    private var zoom = 1f
    private var lastX = 0f
    private var lastY = 0f

    private val scaler = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val factor = (zoom * detector.scaleFactor).coerceIn(1f, 4f) / zoom
            zoom *= factor
            current.postScale(factor, factor, detector.focusX, detector.focusY)
            settle()
            return true
        }
    })

    private val taps = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent) = performClick()
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        fit()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fit()
    }

    private fun fit() {
        val d = drawable ?: return
        if (width == 0 || d.intrinsicWidth <= 0) return
        current.setRectToRect(RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()),
                RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER)
        zoom = 1f
        imageMatrix = current
    }

    /** Keeps the image over the view where it is larger, and centred where it is smaller. */
    private fun settle() {
        val d = drawable ?: return
        val r = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        current.mapRect(r)
        val dx = if (r.width() <= width) (width - r.width()) / 2 - r.left else if (r.left > 0) -r.left else if (r.right < width) width - r.right else 0f
        val dy = if (r.height() <= height) (height - r.height()) / 2 - r.top else if (r.top > 0) -r.top else if (r.bottom < height) height - r.bottom else 0f
        current.postTranslate(dx, dy)
        imageMatrix = current
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaler.onTouchEvent(event)
        taps.onTouchEvent(event)
        when (event.actionMasked) {
            // A finger added or lifted restarts the drag from where the first finger now is.
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> lastX = Float.NaN
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                if (event.actionMasked == MotionEvent.ACTION_MOVE && zoom > 1f && !scaler.isInProgress && !lastX.isNaN()) {
                    current.postTranslate(event.x - lastX, event.y - lastY)
                    settle()
                }
                lastX = event.x
                lastY = event.y
            }
        }
        parent?.requestDisallowInterceptTouchEvent(zoom > 1f)
        return true
    }
}
