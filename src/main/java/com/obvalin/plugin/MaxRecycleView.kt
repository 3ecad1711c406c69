package com.obvalin.plugin

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.utility.Utils

class MaxRecycleView : RecyclerView {
    private lateinit var mContext:Context
    constructor(context: Context) : super(context) {
        mContext=context
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){ mContext=context }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle){
        mContext=context
    }

    /**
     * The incoming heightSpec is ignored. AT_MOST caps the height at 240dp while shorter content
     * still wraps to its own height.
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Utils.dpToPx(mContext, 240f), View.MeasureSpec.AT_MOST))
    }
}
