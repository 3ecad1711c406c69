package com.obvalin.plugin

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar
import kotlin.math.abs

/**
 * Seek bar that ignores taps landing far from the current thumb position.
 */
class OnlySeekableSeekBar : AppCompatSeekBar {
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    constructor(context: Context?, attrs: AttributeSet?) :  super(context!!, attrs)

    constructor(context: Context?) :  super(context!!)

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        var handled = false
        if (event!=null) {
            val action = event.action
            if (action == MotionEvent.ACTION_DOWN) {
                // The usable track width excludes padding. A touch at paddingLeft + width/2 maps
                // to scale 0.5.
                val width = width - paddingLeft - paddingRight
                val touchX = event.x.toInt()
                val scale: Float = if (touchX < paddingLeft) {
                    0f
                } else if (touchX > this.width - paddingRight) {
                    1f
                } else {
                    (touchX - paddingLeft).toFloat() / width
                }
                val maxFloat = max.toFloat()
                var newProgressFloat = scale * maxFloat
                if (newProgressFloat < 0f) {
                    newProgressFloat = 0f
                } else if (newProgressFloat > maxFloat) {
                    newProgressFloat = maxFloat
                }
                // A press is accepted only within 10 progress units of the thumb. With max 100 and
                // progress 50, a tap at 58% is accepted and a tap at 70% returns false, so the
                // rest of that gesture is not delivered.
                if (abs(newProgressFloat - progress) < 10f) {
                    handled = super.onTouchEvent(event)
                }
            } else {
                // Moves and ups pass through, so an accepted press drags freely.
                handled = super.onTouchEvent(event)
            }
        }
        return handled
    }


}
