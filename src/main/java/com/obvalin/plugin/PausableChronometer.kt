package com.obvalin.plugin

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.Chronometer

internal class PausableChronometer : Chronometer {
    var eclipsedTime: Long = 0
    private var isRunning = false
    private var listener: Listener? = null

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    override fun start() {
        // Shifting base back by the elapsed time resumes counting where stop() left off instead of
        // from zero.
        base = SystemClock.elapsedRealtime() - eclipsedTime
        super.start()
        isRunning = true
    }

    fun restart() {
        stop()
        eclipsedTime = 0
        start()
    }

    override fun stop() {
        // The guard keeps a second stop() from overwriting the saved elapsed time.
        if (isRunning) {
            eclipsedTime = SystemClock.elapsedRealtime() - base
            super.stop()
            isRunning = false
        }
    }

    private fun init() {
        eclipsedTime = 0
        isRunning = false
        setOnChronometerTickListener { chronometer -> // compute new time and set the text
            eclipsedTime = SystemClock.elapsedRealtime() - (chronometer.base)
            // Formats as HH:MM:SS. For example, 3725000 ms gives 01:02:05.
            val hr = (eclipsedTime / (1000 * 60 * 60)).toInt()
            val mn = (eclipsedTime - hr * 60 * 60 * 1000).toInt() / (1000 * 60)
            val sc = ((eclipsedTime - hr * 60 * 60 * 1000).toInt() - mn * 60 * 1000) / 1000
            chronometer.text = (if (hr < 10) "0" else "") + hr +
                    ":" + (if (mn < 10) "0" else "") + mn +
                    ":" + (if (sc < 10) "0" else "") + sc
            // Fires on ticks where the seconds reach zero, roughly once per minute. A listener
            // must be set first.
            if (sc==0){ listener!!.updateFare() }
        }
    }

    interface Listener {
        fun updateFare()
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }
}
