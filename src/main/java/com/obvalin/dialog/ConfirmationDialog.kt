/*
 * Asks the user to confirm or decline through a two-button dialog with a title and an
 * HTML-rendered message. The Builder gathers the texts, purposeCode, backpack and listener.
 * build() passes all four texts through Utils.assign with default string resources, then init()
 * creates the Dialog and wires both buttons. The dialog cannot be cancelled, so it closes only
 * through a button, which dismisses it and calls performPositiveAction or performNegativeAction
 * with the same purposeCode and backpack. There is no public dismiss, so the caller learns the
 * outcome only through the Listener.
 */
package com.obvalin.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.obvalin.R
import com.obvalin.appdata.Restring
import com.obvalin.utility.Log
import com.obvalin.utility.Utils

class ConfirmationDialog {
    /**
     * Set by init() and stays null if init() throws before the Dialog is created, which makes
     * show() do nothing.
     */
    private var optionsDialog: Dialog? = null
    private var activity: Activity? = null
    private var listener: Listener? = null
    /**
     * Passed to both Listener callbacks, so one listener can serve several confirmations.
     */
    private var purposeCode: Int = 0
    private var title: String? = null
    private var message: String? = null
    private var positiveButton: String? = null
    private var negativeButton: String? = null
    private var backpack: Bundle? = null

    /**
     * One of these runs per button press, after the dialog has been dismissed.
     */
    interface Listener {
        fun performPositiveAction(purpose: Int, backpack: Bundle?)
        fun performNegativeAction(purpose: Int, backpack: Bundle?)
    }

    private fun init(): ConfirmationDialog {
        try {
            // Any failure in this block, such as a null activity, is printed and logged. The
            // partly built instance is still returned.
            optionsDialog = Dialog(activity!!, android.R.style.Theme_Translucent_NoTitleBar)
            optionsDialog!!.setContentView(R.layout.dialog_confirmation)
            optionsDialog!!.window!!.attributes.dimAmount = 0.60f
            optionsDialog!!.window!!.attributes.windowAnimations = R.style.CustomDialogStyle
            optionsDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            optionsDialog!!.setCancelable(false)
            optionsDialog!!.setCanceledOnTouchOutside(false)

            val tvTitle = optionsDialog!!.findViewById<TextView>(R.id.tvTitle)
            val tvMessage = optionsDialog!!.findViewById<TextView>(R.id.tvMessage)
            tvTitle.text = title
            tvMessage.text = Utils.fromHtml(message)

            val btnConfirm = optionsDialog!!.findViewById<Button>(R.id.btnConfirm)
            val btnCancel = optionsDialog!!.findViewById<Button>(R.id.btnCancel)

            btnConfirm.text = positiveButton
            btnCancel.text = negativeButton


            // Both handlers dismiss first and then call the listener; with no listener, a press
            // only closes the dialog.
            btnConfirm.setOnClickListener {
                optionsDialog!!.dismiss()
                if (listener != null)
                    listener!!.performPositiveAction(purposeCode, backpack)
            }

            btnCancel.setOnClickListener {
                optionsDialog!!.dismiss()
                if (listener != null)
                    listener!!.performNegativeAction(purposeCode, backpack)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "init: " + e.message)
        }

        return this
    }

    /**
     * Exceptions from Dialog.show() are not caught here and reach the caller.
     */
    fun show() {
        if (activity != null && optionsDialog != null) {
            optionsDialog!!.show()
        }
    }

    class Builder {
        private val optionsDialog: ConfirmationDialog

        constructor(activity: Activity?) {
            optionsDialog = ConfirmationDialog()
            optionsDialog.activity = activity
            // The listener is found by type here; listener() can later replace it or set it to
            // null.
            if (activity is Listener) {
                optionsDialog.listener = activity
            }
        }

        /**
         * A detached Fragment gives a null Activity, so init() cannot create the Dialog.
         */
        constructor(fragment: Fragment) {
            optionsDialog = ConfirmationDialog()
            optionsDialog.activity = fragment.activity
            if (fragment is Listener) {
                optionsDialog.listener = fragment
            }
        }

        fun purpose(purposeCode: Int): Builder {
            optionsDialog.purposeCode = purposeCode
            return this
        }

        fun listener(listener: Listener?): Builder {
            optionsDialog.listener = listener
            return this
        }

        fun backpack(backpack: Bundle?): Builder {
            optionsDialog.backpack = backpack
            return this
        }

        fun title(title: String?): Builder {
            optionsDialog.title = title
            return this
        }

        fun message(message: String?): Builder {
            optionsDialog.message = message
            return this
        }

        fun positiveButton(buttonText: String?): Builder {
            optionsDialog.positiveButton = buttonText
            return this
        }

        fun negativeButton(cancel: String?): Builder {
            optionsDialog.negativeButton = cancel
            return this
        }

        /**
         * Each of the four texts goes through Utils.assign with its own default string before
         * init() puts it on screen.
         */
        fun build(): ConfirmationDialog {
            optionsDialog.title = Utils.assign(optionsDialog.title, getString(R.string.confirmation_required_text))
            optionsDialog.message = Utils.assign(optionsDialog.message, getString(R.string.are_you_sure_text))
            optionsDialog.positiveButton = Utils.assign(optionsDialog.positiveButton, getString(R.string.yes_text))
            optionsDialog.negativeButton = Utils.assign(optionsDialog.negativeButton, getString(R.string.no_text))
            return optionsDialog.init()
        }

        /**
         * Needs optionsDialog.activity, which both constructors set first.
         */
        private fun getString(@StringRes stringId: Int): String {
            return Restring.getString(optionsDialog.activity, stringId)
        }
    }

    companion object {

        private val TAG = "ConfirmationDialog"
    }
}
