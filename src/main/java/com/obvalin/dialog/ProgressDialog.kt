/*
 * Holds one shared progress dialog in object state. show puts up a dimmed, non-cancelable spinner
 * with a message. silentShow puts up the same layout with the spinner hidden, no text and no dim,
 * blocking touches without visible feedback. Both reuse the current dialog while it is showing and
 * switch it between the two looks in place; otherwise they build a new one. Because back presses
 * and outside taps cannot cancel it, only dismiss removes it.
 */
package com.obvalin.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.obvalin.R
import com.obvalin.appdata.Restring
import com.obvalin.plugin.ProgressWheel
import com.obvalin.utility.Log
import kotlin.jvm.JvmStatic

object ProgressDialog {

    private val TAG = ProgressDialog::class.java.simpleName
    private var progressDialog: Dialog? = null
    private var tvProgress: TextView? = null
    private var activity: Activity? = null

    /**
     * Uses the loading_text resource as the message.
     */
    fun show(activity: Activity) {
        show(activity, Restring.getString(activity, R.string.loading_text))
    }

    private fun show(context: Activity, message: String) {
        activity = context
        try {
            // A dialog already up is reused: the wheel is made visible again and the text
            // replaced, so calling show after silentShow turns the silent dialog into a visible
            // one.
            progressDialog?.run {
                if (isShowing) {
                    findViewById<ProgressWheel>(R.id.progress_wheel).run {
                        if (visibility == View.GONE)
                            visibility = View.VISIBLE
                    }
                    tvProgress?.text = message
                    // Returns from show itself, not just from the run block.
                    return
                }
            }

                progressDialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar).apply {
                    setContentView(R.layout.dialog_progress)
                    tvProgress = findViewById(R.id.tvProgress)
                    tvProgress?.text = message
                    findViewById<ProgressWheel>(R.id.progress_wheel).apply {
                        spin()
                    }
                    window?.apply {
                        attributes?.dimAmount = 0.6f
                        addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    }
                    // Not cancelable by back press or outside touch.
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    show()
                }

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "Exception: " + e.message)
        }
    }

    /**
     * A null context only works while a dialog is already showing; otherwise activity!! throws,
     * and the exception is caught and logged with nothing shown.
     */
    fun silentShow(context: Activity?) {
        activity = context
        try {
            progressDialog?.run {
                if (isShowing) {
                    findViewById<ProgressWheel>(R.id.progress_wheel).run {
                        if (visibility == View.VISIBLE)
                            visibility = View.GONE
                    }
                    tvProgress!!.text = ""
                    // Zero dim keeps the screen behind looking unchanged while touches are still
                    // blocked.
                    window?.setDimAmount(0.0f)
                    return
                }
            }

                progressDialog = Dialog(activity!!, android.R.style.Theme_Translucent_NoTitleBar).apply {
                    setContentView(R.layout.dialog_progress)
                    tvProgress = findViewById(R.id.tvProgress)
                    tvProgress!!.text = ""
                    findViewById<ProgressWheel>(R.id.progress_wheel).apply {
                        spin()
                        // The wheel is started and then hidden, so a later show only has to flip
                        // its visibility back.
                        visibility = View.GONE
                    }
                    window!!.apply {
                        attributes!!.dimAmount = 0.0f
                        addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    }
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    show()
                }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "Exception: " + e.message)
        }
    }

    /**
     * Lets Java callers write ProgressDialog.dismiss() without going through INSTANCE.
     */
    @JvmStatic
    fun dismiss() {
        // Clearing the reference makes the next show build a new dialog. activity is released
        // here.
        if (activity != null && progressDialog != null && progressDialog!!.isShowing) {
            try {
                progressDialog!!.dismiss()
                progressDialog = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        activity = null
    }
}
