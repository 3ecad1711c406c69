package com.obvalin.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * The date strip's HorizontalScrollView, which reports its scroll changes so the calendar grid
 * can follow.
 */
class HorizontalScrollViewForDateView(context: Context, attrs: AttributeSet? = null) : HorizontalScrollView(context, attrs) {
    private var listener: OnScrollChangedListener? = null

    interface OnScrollChangedListener {
        fun onScrollChanged(testHorizontalScrollView: HorizontalScrollViewForDateView, l: Int, t: Int, oldl: Int, oldt: Int)
    }

    fun setOnScrollChangedListener(listener: OnScrollChangedListener?) {
        this.listener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        listener?.onScrollChanged(this, l, t, oldl, oldt)
    }
}
