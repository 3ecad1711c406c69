/*
 * Shows a one-button message dialog, optionally with a title, whose message text goes through
 * Utils.fromHtml. The nested Builder fills the fields, resolving string resource ids through
 * Restring with the dialog's Activity. build() passes the message and button text through
 * Utils.assign, then init() creates and wires the Dialog. The back key and outside touches cannot
 * cancel it, so the action button is the user's only way out; a click dismisses the dialog and
 * then calls performPostAlertAction with purpose and backpack. show(), dismiss() and isShowing
 * each check for a missing Activity or Dialog first.
 */
package com.obvalin.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.obvalin.R
import com.obvalin.appdata.Restring
import com.obvalin.utility.Utils

class AlertDialog {
    /**
     * Null until init() creates it, and again after dismiss(). show() and isShowing treat null as
     * nothing to show.
     */
    private var alertDialog: Dialog? = null
    private var activity: Activity? = null
    private var listener: Listener? = null
    /**
     * Returned untouched to the listener to identify which alert was acknowledged.
     */
    private var purpose: Int = 0
    private var title: String? = null
    private var message: String? = null // Can be HTML also
    private var actionButton: String? = null
    private var backpack: Bundle? = null
    /**
     * Takes effect only when a title is given, since the centering sits inside init()'s title
     * branch.
     */
    private var isTitleCentered: Boolean = false

    private fun init(): AlertDialog {
        try {
            alertDialog = Dialog(activity!!, android.R.style.Theme_Translucent_NoTitleBar)
            alertDialog!!.setContentView(R.layout.dialog_alert)
            alertDialog!!.window!!.attributes.dimAmount = 0.60f
            alertDialog!!.window!!.attributes.windowAnimations = R.style.CustomDialogStyle
            alertDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // Together these leave the action button as the only way to close the dialog.
            alertDialog!!.setCancelable(false)
            alertDialog!!.setCanceledOnTouchOutside(false)

            val tvTitle = alertDialog!!.findViewById<TextView>(R.id.tvTitle)
            val tvMessage = alertDialog!!.findViewById<TextView>(R.id.tvMessage)
            val btnAction = alertDialog!!.findViewById<Button>(R.id.btnAction)
            // The title view is styled and made visible only for a non-null title; with no title,
            // its layout settings stay as they are.
            if (title != null) {
                tvTitle.text = title
                tvTitle.setTextAppearance(activity, R.style.CustomTextAppearance_Bold)
                tvTitle.setTextColor(activity?.resources?.getColor(R.color.text_color)!!)
                tvTitle.visibility = View.VISIBLE
                if (isTitleCentered) tvTitle.gravity = Gravity.CENTER
            }
            tvMessage.text = Utils.fromHtml(message)
            btnAction.text = actionButton
            // Dismisses the Dialog directly rather than through dismiss(), so alertDialog keeps
            // its reference. isShowing then reports false, and a later show() opens the same
            // Dialog again.
            btnAction.setOnClickListener {
                alertDialog!!.dismiss()
                if (listener != null) {
                    listener!!.performPostAlertAction(purpose, backpack)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return this
    }

    fun show() {
        // Skips a finishing Activity so no window is added for an Activity that is going away.
        // Failures from Dialog.show() are only printed.
        if (activity != null && !activity!!.isFinishing && alertDialog != null) {
            try {
                alertDialog!!.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Clears alertDialog after dismissing, so this instance cannot be shown again.
     */
    fun dismiss() {
        if (activity != null && alertDialog != null && alertDialog!!.isShowing) {
            try {
                alertDialog!!.dismiss()
                alertDialog = null
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * False when there is no Activity or Dialog, or when the check throws.
     */
    val isShowing: Boolean
        get() {
            if (activity != null && alertDialog != null) {
                try {
                    return alertDialog!!.isShowing
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            return false
        }

    interface Listener {
        fun performPostAlertAction(purpose: Int, backpack: Bundle?)
    }

    /**
     * Every setter returns the Builder. The resource-id overloads resolve their text at once, so
     * they rely on the Activity set in the constructor.
     */
    class Builder {

        private val alertDialog: AlertDialog

        constructor(activity: Activity?) {
            alertDialog = AlertDialog()
            alertDialog.activity = activity
            if (activity is Listener) {
                alertDialog.listener = activity
            }
        }

        /**
         * fragment.activity is read only here. A detached Fragment leaves the dialog without an
         * Activity, so init() fails and show() does nothing.
         */
        constructor(fragment: Fragment) {
            alertDialog = AlertDialog()
            alertDialog.activity = fragment.activity
            if (fragment is Listener) {
                alertDialog.listener = fragment
            }
        }

        fun purpose(purpose: Int): Builder {
            alertDialog.purpose = purpose
            return this
        }
        fun listener(listener: Listener?): Builder {
            alertDialog.listener = listener
            return this
        }
        fun backpack(backpack: Bundle?): Builder {
            alertDialog.backpack = backpack
            return this
        }
        fun title(@StringRes resourceId: Int): Builder {
            return title(getString(resourceId))
        }
        fun title(title: String?): Builder {
            alertDialog.title = title
            return this
        }
        fun message(@StringRes resourceId: Int): Builder {
            return message(getString(resourceId))
        }
        fun message(message: String?): Builder {
            alertDialog.message = message
            return this
        }
        fun button(@StringRes resourceId: Int): Builder {
            return button(getString(resourceId))
        }
        fun button(button: String?): Builder {
            alertDialog.actionButton = button
            return this
        }
        fun centerTitle(isTitleCentered: Boolean?): Builder {
            alertDialog.isTitleCentered = isTitleCentered!!
            return this
        }
        /**
         * Message and button text go through Utils.assign with the message and ok_text strings;
         * the title is left as set, possibly null.
         */
        fun build(): AlertDialog {
            alertDialog.message = Utils.assign(alertDialog.message, getString(R.string.message))
            alertDialog.actionButton = Utils.assign(alertDialog.actionButton, getString(R.string.ok_text))
            return alertDialog.init()
        }
        /**
         * Shared by every resource-id overload and by build().
         */
        private fun getString(@StringRes resourceId: Int): String {
            return Restring.getString(alertDialog.activity, resourceId)
        }
    }

    companion object {

        private val TAG = "AlertDialog"
    }
}
