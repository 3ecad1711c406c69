package com.obvalin.plugin

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Chronometer
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.obvalin.R
import com.obvalin.appdata.Restring

/**
 * The recording strip of the audio recorder: the elapsed time and a "slide to cancel" hint with
 * its arrow.
 */
class RecordView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        gravity = Gravity.CENTER_VERTICAL
        val a = context.obtainStyledAttributes(attrs, R.styleable.RecordView)
        addView(Chronometer(context).apply {
            setTextColor(a.getColor(R.styleable.RecordView_counter_time_color, context.getColor(R.color.red)))
        })
        addView(TextView(context).apply {
            text = a.getString(R.styleable.RecordView_slide_to_cancel_text) ?: Restring.getString(context, R.string.slide_to_cancel)
            setCompoundDrawablesRelativeWithIntrinsicBounds(a.getResourceId(R.styleable.RecordView_slide_to_cancel_arrow, R.drawable.arrow_left), 0, 0, 0)
            if (a.hasValue(R.styleable.RecordView_slide_to_cancel_arrow_color))
                TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(a.getColor(R.styleable.RecordView_slide_to_cancel_arrow_color, 0)))
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
            gravity = Gravity.CENTER
            marginEnd = a.getDimensionPixelSize(R.styleable.RecordView_slide_to_cancel_margin_right, 0)
        })
        a.recycle()
    }
}
