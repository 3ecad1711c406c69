package com.obvalin.listener

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

open class OnSwipeTouchListener(ctx: Context) : View.OnTouchListener {
    private val gestureDetector: GestureDetector

    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        return if (event == null) {
            false
        } else gestureDetector.onTouchEvent(event)
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Returning true here lets the detector keep tracking the gesture, so a later fling can be
         * reported.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            try {
                // e1 can be null. The !! then throws, the catch below swallows it, and the fling
                // reports false.
                val diffY = e2.y - e1!!.y
                val diffX = e2.x - e1.x
                // The axis with the larger movement decides the direction, and both distance and
                // velocity on that axis must exceed 100.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight()
                        } else {
                            onSwipeLeft()
                        }
                        return true
                    }
                } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        onSwipeBottom()
                    } else {
                        onSwipeTop()
                    }
                    return true
                }
            } catch (exception: Exception) {
            }
            return false
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onClick()
            return super.onSingleTapConfirmed(e)
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // A double tap also calls onClick, so two quick taps still give one click.
            onClick()
            return super.onDoubleTap(e)
        }
    }

    open fun onSwipeRight() {}
    open fun onSwipeLeft() {}
    private fun onSwipeTop() {}
    private fun onSwipeBottom() {}
    open fun onClick() {}

    init {
        gestureDetector = GestureDetector(ctx, GestureListener())
    }

    companion object {
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
