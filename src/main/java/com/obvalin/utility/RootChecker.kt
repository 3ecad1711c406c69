/*
 * Judges whether the device looks rooted by running four checks, where any single hit means
 * rooted. isDeviceRooted can also show a non-cancelable dialog whose OK button finishes the
 * activity, and getStatusOfRootedDevice reports the same result as "Yes" or "No". The checks read
 * build tags, probe fixed su and Superuser paths, run which su, and try to start su.
 */
package com.obvalin.utility

import android.app.Activity
import android.app.AlertDialog
import com.obvalin.R
import com.obvalin.appdata.Restring
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

object RootChecker {

    /**
     * To determine if a device is rooted or not
     * @return : Boolean value : If true then device is rooted
     */
    fun isDeviceRooted(context: Activity,showPopup: Boolean): Boolean {
        // The || chain stops at the first true check, so the process-launching checks run only
        // when the cheaper file and tag checks find nothing.
        val isDeviceRooted = checkRootMethod1() || checkRootMethod2() || checkRootMethod3() || checkRootMethod4()
        if (isDeviceRooted && showPopup) {
            AlertDialog.Builder(context)
                    .setTitle(R.string.rooted_device_found)
                    .setMessage(context.getString(R.string.app_name) + " " + context.getString(R.string.rooted_device_message))
                    .setPositiveButton(Restring.getString(context, R.string.ok_text)) { _, _ -> context.finish() }
                    .setCancelable(false)
                    .show()
        }

        return isDeviceRooted

    }


    fun getStatusOfRootedDevice(): String {
        val isDeviceRooted = checkRootMethod1() || checkRootMethod2() || checkRootMethod3() || checkRootMethod4()
        return if (isDeviceRooted)
            "Yes"
        else
            "No"
    }

    private fun checkRootMethod1(): Boolean {
        val buildTags = android.os.Build.TAGS
        // A null tag string counts as not rooted; otherwise any tag text containing test-keys
        // counts.
        return buildTags != null && buildTags.contains("test-keys")
    }

    private fun checkRootMethod2(): Boolean {
        val paths = arrayOf("/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su")
        paths
                .filter { File(it).exists() }
                .forEach { return true }
        return false
    }

    private fun checkRootMethod3(): Boolean {
        var p: Process? = null
        try {
            // Any line of output counts as finding su; any throwable, such as a missing which
            // binary, gives false, and the process is destroyed either way.
            p = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
            val `in` = BufferedReader(InputStreamReader(
                    p!!.inputStream))
            return `in`.readLine() != null
        } catch (t: Throwable) {
            return false
        } finally {
            if (p != null) p!!.destroy()
        }
    }

    private fun checkRootMethod4(): Boolean {
        try {
            // Only whether exec throws decides the result; the process is destroyed at once
            // without reading its output.
            val p = Runtime.getRuntime().exec("su")
            p.destroy()
            return true
        } catch (e: Exception) {
            return false
        }

    }
}
