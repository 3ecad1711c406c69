package com.obvalin.utility.mi

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings

/**
 * On MIUI an app may open other apps from the background only with the "display pop-up windows"
 * permission, which MIUI grants through its own permission screen.
 */
object MIUIUtils {

    private fun isMIUI(): Boolean = Build.MANUFACTURER.equals("Xiaomi", true) && try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
            .invoke(null, "ro.miui.ui.version.name").toString().isNotEmpty()
    } catch (e: Exception) {
        false
    }

    /**
     * True when the permission is missing on MIUI: its screen is then opened so the user can
     * grant it.
     */
    @JvmStatic
    fun checkForMIUIPermission(context: Context): Boolean {
        if (!isMIUI() || Settings.canDrawOverlays(context)) return false
        try {
            context.startActivity(Intent("miui.intent.action.APP_PERM_EDITOR")
                .setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
                .putExtra("extra_pkgname", context.packageName))
        } catch (e: Exception) {
            context.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION))
        }
        return true
    }
}
