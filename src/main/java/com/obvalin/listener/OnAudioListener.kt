package com.obvalin.listener

interface OnAudioListener {
    fun onStartListener()

    fun onStatusListener(status: Boolean)

    fun onMediaPlayerStarted()
}
