/*
 * A HorizontalScrollView whose touch scrolling can be switched off and which reports every scroll
 * change to one optional listener.
 */
package com.obvalin.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

class HorizontalScrollViewForCalander : HorizontalScrollView {
    private var  mOnScrollChangedListener: OnScrollChangedListener? = null
    /**
     * Starts true, so the view scrolls like a plain HorizontalScrollView until
     * setScrollingEnabled(false) is called.
     */
    private var  isScrollable = true

    interface OnScrollChangedListener {
        fun onScrollChanged(who: HorizontalScrollViewForCalander?, l: Int, t: Int, oldl: Int, oldt: Int)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)


    fun setOnScrollChangedListener(listener: OnScrollChangedListener?) {
        mOnScrollChangedListener = listener
    }



   fun isScrollable(): Boolean {
        return isScrollable
    }

    fun setScrollingEnabled(scrollable: Boolean) {
        isScrollable = scrollable
    }

    // While scrolling is disabled, a new touch gesture is not started
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // A null event is not handled; events other than ACTION_DOWN still go to the scroller, so
        // turning scrolling off mid-drag does not stop that drag.
        if (ev != null)
            return  if(ev.action == MotionEvent.ACTION_DOWN)
                isScrollable && super.onTouchEvent(ev)
            else
                super.onTouchEvent(ev)
        return false
    }



    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // While scrolling is off the view never intercepts touches, so they stay with its
        // children.
        return isScrollable && ev != null && super.onInterceptTouchEvent(ev)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // Exceptions from the superclass or the listener are caught and printed, so they do not
        // propagate out of onScrollChanged.
        try {
            super.onScrollChanged(l, t, oldl, oldt)
            if (mOnScrollChangedListener != null) {
                mOnScrollChangedListener?.onScrollChanged(this, l, t, oldl, oldt)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
