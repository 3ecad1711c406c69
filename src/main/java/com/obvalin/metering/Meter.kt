/*
 * Turns metering on or off by writing a "meteringstate" flag to both DatabaseMM and Prefs, then
 * starting or stopping MeteringService. start and stop both go through
 * initializeStartRideVariables, which clears the cache, the current path items and the GPS
 * instance before startMeteringService branches on param: 1 turns metering on and any other value
 * turns it off. The "meter_start" pref coordinates a delayed stop, where an off request stops the
 * service five seconds later only if no start has set the pref back to 1. Starting the foreground
 * service also needs location permissions and a battery-optimization exemption.
 */
package com.obvalin.metering

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import com.obvalin.appdata.AppManager
import com.obvalin.metering.datastructure.GpsState
import com.obvalin.utility.Log
import com.obvalin.utility.Prefs
import com.obvalin.utility.Utils

class Meter(private val context: Context) {
    val powerManager: PowerManager =
        context.getSystemService(Context.POWER_SERVICE) as PowerManager

    fun start() {
        // A param of 1 selects the start branch of startMeteringService.
        initializeStartRideVariables(1)
    }

    fun stop() {
        displayFinalTotalDistance()
    }


    private fun initializeStartRideVariables(param: Int) {
        // This clearing runs on stop as well as start, so stopping also discards the current path
        // items.
        Utils.deleteCache(context)
        DatabaseMM.getInstance(context).deleteAllCurrentPathItems()
        // The GPS instance is stopped before every state change, even when starting.
        MeteringService.gpsInstance(context).stop()
        startMeteringService(param)
    }


    /**
     * Returns true only when the app is already exempt. Otherwise it shows a dialog and returns
     * false, so that start attempt ends without the service and start must be called again after
     * the user grants the exemption.
     */
    private fun batteryPermission(): Boolean {
        val isInWhiteList = powerManager.isIgnoringBatteryOptimizations(context.packageName)
        if (!isInWhiteList) {
            AlertDialog.Builder(context)
                .setTitle("Battery Optimization Required")
                .setMessage("This app requires to ignore battery optimizations. Would you like to open the settings?")
                .setPositiveButton("Open Settings") { _, _ ->
                    openBatteryOptimizationSettings()
                }
                .setNegativeButton("Cancel", null)
                .show()
            return false
        } else {
            return true
        }

    }

    private fun startMeteringService(param: Int) {
        Log.e(TAG,"startMeteringService: $param")
        if (param == 1) {
            val status = DatabaseMM.getInstance(context).metringState
            val metringStatus = Prefs.with(context).getString("meteringstate", "off")
            // saveTrackingToSP with 0 runs only when neither the database nor Prefs already says
            // on, so a repeated start while on leaves tracking untouched.
            if (!"on".equals(status, ignoreCase = true) && !"on".equals(
                    metringStatus,
                    ignoreCase = true
                )
            ) GpsDistanceCalculator.saveTrackingToSP(context, 0)
            val updatedRows =
                DatabaseMM.getInstance(context).updateMetringState("on")
            Prefs.with(context).save("meteringstate", "on")
            // The service starts only if the database update changed a row, although Prefs has
            // already been set to on either way.
            if (updatedRows > 0) {
                try {
                    val intent = Intent(context, MeteringService::class.java)
                    // Because of short-circuiting, the battery dialog appears only once the
                    // location permissions pass.
                    if (canStartFgsLocation(context) && batteryPermission()) {
                        ContextCompat.startForegroundService(context, intent)
                        // Setting 1 here cancels any delayed stop still pending from a recent off
                        // request.
                        Prefs.with(context).save("meter_start", 1)
                    } else {
                        // When permissions are missing and fleet info exists, the fleet id is
                        // logged as an analytics event under the key "Permission Denied".
                        if (AppManager.getInstance()?.getFleetInfo() != null) {
                            val bundle = Bundle()
                            bundle.putString(
                                "Permission Denied",
                                AppManager.getInstance().getFleetInfo().getFleet_id()
                            )
                            AppManager.getInstance().logFirebaseEvent("background_service_tacker", bundle)
                        }
                        android.util.Log.e(TAG, "Background permissions not given")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            DatabaseMM.getInstance(context).updateMetringState("off").also {
                Prefs.with(context).save("meteringstate", "off")
                if (it > 0) {
                    // Setting 0 arms the delayed stop that the handler below checks.
                    Prefs.with(context).save("meter_start", 0)
                    try {
                        Log.e(TAG, "on stopService() called Handler Started")
                        // Handler() binds to the calling thread's Looper. For example, a stop at 0
                        // s saves 0, a start at 2 s saves 1, and the handler at 5 s reads 1 and
                        // leaves the service running.
                        Handler().postDelayed({
                            if (Prefs.with(context).getInt("meter_start", 0) == 0) {
                                Log.e(TAG, "on stopService() handler called After 5 Seconds")
                                context.stopService(Intent(context, MeteringService::class.java))
                            }
                        }, 5000)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // gps_state is reset even when no database row changed.
                Prefs.with(context).save("gps_state", GpsState.ZERO_TWO.ordinal)
            }
        }
    }

    private fun displayFinalTotalDistance() {
        // A param of 0 selects the off branch of startMeteringService.
        initializeStartRideVariables(0)
    }

    private fun openBatteryOptimizationSettings() {
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
        // The package URI makes the system dialog target this app.
        intent.data = Uri.parse("package:" + context.packageName)
        context.startActivity(intent)
    }

    private fun canStartFgsLocation(context: Context): Boolean {
        // From Android Q on, background location is a separate permission that must also be
        // granted; below Q, coarse and fine are enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (PermissionChecker.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                == PackageManager.PERMISSION_GRANTED &&
                PermissionChecker.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                == PackageManager.PERMISSION_GRANTED &&
                PermissionChecker.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )
                == PackageManager.PERMISSION_GRANTED
            ) {
                return true
            }
        } else {
            if (PermissionChecker.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                == PackageManager.PERMISSION_GRANTED &&
                PermissionChecker.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                == PackageManager.PERMISSION_GRANTED
            ) {
                return true
            }
        }

        return false
    }

    companion object {
        private const val TAG = "Meter"
    }

}
