package com.obvalin.mapfiles

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Reports when a finger goes down on the map and when the last one lifts.
 */
class TouchableWrapper(context: Context?) : FrameLayout(context!!) {

    interface OnTouchListener {
        fun onTouch()

        fun onRelease()
    }

    private var listener: OnTouchListener? = null

    fun setTouchListener(listener: OnTouchListener?) {
        this.listener = listener
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> listener?.onTouch()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener?.onRelease()
        }
        return super.dispatchTouchEvent(event)
    }
}
