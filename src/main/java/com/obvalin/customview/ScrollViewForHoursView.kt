package com.obvalin.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * The hour column's ScrollView, which reports its scroll changes so the calendar grid can follow.
 */
class ScrollViewForHoursView(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {
    private var listener: OnScrollChangedListener? = null

    interface OnScrollChangedListener {
        fun onScrollChanged(who: ScrollView, l: Int, t: Int, oldl: Int, oldt: Int)
    }

    fun setOnScrollChangedListener(listener: OnScrollChangedListener?) {
        this.listener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        listener?.onScrollChanged(this, l, t, oldl, oldt)
    }
}
