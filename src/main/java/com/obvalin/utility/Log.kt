package com.obvalin.utility

/**
 * The app's log, written to logcat.
 */
object Log {
    @JvmStatic
    fun i(tag: String?, message: String?) = android.util.Log.i(tag, message.toString())

    @JvmStatic
    fun e(tag: String?, message: String?) = android.util.Log.e(tag, message.toString())

    @JvmStatic
    fun d(tag: String?, message: String?) = android.util.Log.d(tag, message.toString())

    @JvmStatic
    fun v(tag: String?, message: String?) = android.util.Log.v(tag, message.toString())

    @JvmStatic
    fun w(tag: String?, message: String?) = android.util.Log.w(tag, message.toString())
}
