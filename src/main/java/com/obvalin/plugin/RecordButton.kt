package com.obvalin.plugin

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.obvalin.R

/**
 * The microphone button of the audio recorder; it shows the mic_icon (or src) image, by default the
 * app's mic.
 */
class RecordButton(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RecordButton)
        setImageResource(a.getResourceId(R.styleable.RecordButton_mic_icon,
                a.getResourceId(R.styleable.RecordButton_src, R.drawable.ic_mic)))
        a.recycle()
    }
}
