package com.obvalin.utility

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/**
 * Opens the screen where phone makers that stop apps in the background let the user allow the
 * app to start on its own.
 */
class AutoStartPermissionHelper private constructor() {

    private val screens = listOf(
        ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
        ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"),
        ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
        ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"),
        ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
        ComponentName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"),
        ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"),
        ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
        ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.entry.FunctionActivity"),
        ComponentName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity")
    )

    private fun screen(context: Context) = screens.map { Intent().setComponent(it) }.firstOrNull {
        context.packageManager.resolveActivity(it, PackageManager.MATCH_DEFAULT_ONLY) != null
    }

    fun isAutoStartPermissionAvailable(context: Context) = screen(context) != null

    fun getAutoStartPermission(context: Context): Boolean {
        val intent = screen(context) ?: return false
        return try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: Exception) {
            Log.e("AutoStartPermission", "" + e.message)
            false
        }
    }

    companion object {
        private val instance = AutoStartPermissionHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
