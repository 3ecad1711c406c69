package com.obvalin.dialog

import android.app.Activity
import android.app.Dialog
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import com.obvalin.R
import com.obvalin.appdata.Restring

/**
 * Shows how far the offline data sync has come (0 to 100), with a message and one button.
 */
class DataSyncingDialog private constructor(private val activity: Activity) {
    private val dialog = Dialog(activity)
    private var listener: Listener? = null

    fun setProgress(progress: Int) {
        dialog.findViewById<ProgressBar>(R.id.progressBar)!!.progress = progress
    }

    fun show() {
        if (!activity.isFinishing) dialog.show()
    }

    fun dismiss() {
        if (dialog.isShowing) dialog.dismiss()
    }

    interface Listener {
        fun onButtonClicked(dialog: DataSyncingDialog)
    }

    class Builder(activity: Activity) {
        private val syncDialog = DataSyncingDialog(activity)
        private var message: String? = null
        private var button: String? = null

        fun message(message: String?) = apply { this.message = message }

        fun button(@StringRes resourceId: Int) = apply { button = Restring.getString(syncDialog.activity, resourceId) }

        fun listener(listener: Listener?) = apply { syncDialog.listener = listener }

        fun build(): DataSyncingDialog {
            val dialog = syncDialog.dialog
            dialog.setContentView(R.layout.dialog_data_sync)
            dialog.setCancelable(false)
            dialog.findViewById<TextView>(R.id.tvMessage)!!.text = message
            dialog.findViewById<Button>(R.id.btnAction)!!.apply {
                text = button
                setOnClickListener {
                    syncDialog.dismiss()
                    syncDialog.listener?.onButtonClicked(syncDialog)
                }
            }
            return syncDialog
        }
    }
}
