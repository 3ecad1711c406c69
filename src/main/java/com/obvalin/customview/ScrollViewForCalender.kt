package com.obvalin.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * A ScrollView that reports its scroll changes, so another view can follow it.
 */
class ScrollViewForCalender(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {
    private var listener: OnScrollChangedListener? = null

    interface OnScrollChangedListener {
        fun onScrollChanged(scrollView: ScrollViewForCalender, l: Int, t: Int, oldl: Int, oldt: Int)
    }

    fun setOnScrollChangedListener(listener: OnScrollChangedListener?) {
        this.listener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        listener?.onScrollChanged(this, l, t, oldl, oldt)
    }
}
