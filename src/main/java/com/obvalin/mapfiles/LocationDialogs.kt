/*
 * Shows two non-cancelable alerts for map screens: one points the user to the Play Store listing
 * for Google Play services, and the other opens the system location settings. Each instance keeps
 * its most recent dialog of each kind, and a still-showing one is dismissed before its replacement
 * is built, so repeated calls on the same instance don't stack dialogs. Both methods catch and
 * print any exception, so a dialog that can't be built or shown just leaves the caller without it.
 */
package com.obvalin.mapfiles

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings

class LocationDialogs {
    /**
     * Kept so that the next call can dismiss a Play services dialog that is still on screen.
     */
    private var googlePlayAlertDialog: AlertDialog? = null
    private var locationAlertDialog: AlertDialog? = null

    fun showGooglePlayErrorAlert(mContext: Activity) {
        try {
            if (googlePlayAlertDialog != null && googlePlayAlertDialog!!.isShowing()) {
                googlePlayAlertDialog!!.dismiss()
            }
            val alertDialogBuilder = AlertDialog.Builder(mContext)
            alertDialogBuilder.setTitle("Google Play Services Error")
            alertDialogBuilder.setCancelable(false)
            alertDialogBuilder.setMessage("Google Play services not found or outdated. Please install Google Play Services?")
            alertDialogBuilder.setPositiveButton(
                "OK"
            ) { dialog, id ->
                dialog.dismiss()
                try {
                    val intent =
                        Intent(Intent.ACTION_VIEW)
                    intent.data =
                        Uri.parse("market://details?id=com.google.android.gms")
                    mContext.startActivity(intent)
                } catch (anfe: ActivityNotFoundException) {
                    mContext.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms")
                        )
                    )
                }
            }
            alertDialogBuilder.setNegativeButton(
                "Cancel"
            ) { dialog, id ->
                dialog.dismiss()
                // Cancel ends the calling Activity, which is why this method takes an Activity
                // rather than a plain Context.
                mContext.finish()
            }
            googlePlayAlertDialog = alertDialogBuilder.create()
            googlePlayAlertDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showLocationSettingsAlert(mContext: Context) {
        try {
            // The dialog appears only when both the network and the GPS providers are off; if
            // either one is on, the method does nothing.
            if (!(mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(
                    LocationManager.NETWORK_PROVIDER
                )
                && !(mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(
                    LocationManager.GPS_PROVIDER
                )
            ) {
                if (locationAlertDialog != null && locationAlertDialog!!.isShowing()) {
                    locationAlertDialog!!.dismiss()
                }
                val alertDialogBuilder = AlertDialog.Builder(mContext)
                alertDialogBuilder.setTitle("Location Settings")
                // With setCancelable(false) and no negative button, the only way to close this
                // dialog is the Settings button.
                alertDialogBuilder.setCancelable(false)
                alertDialogBuilder.setMessage("Location is not enabled. Do you want to enable it from settings menu?")
                alertDialogBuilder.setPositiveButton(
                    "Settings"
                ) { dialog, id ->
                    mContext.startActivity(
                        Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS
                        )
                    )
                    dialog.dismiss()
                }
                locationAlertDialog = alertDialogBuilder.create()
                locationAlertDialog?.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
