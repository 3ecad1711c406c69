package com.obvalin.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.obvalin.R
import com.obvalin.appdata.Restring
import com.obvalin.utility.Log
import com.obvalin.utility.Utils

/**
 * Dialog for custom input from user.
 */
class TextInputDialog {

    private val TAG = TextInputDialog::class.java.simpleName
    private var activity: Activity? = null
    private var backpack: Bundle? = null

    // distinguish purpose
    private var purposeCode: Int = 0

    // Strings
    private var hint: String? = null
    private var message: String? = null
    private var errorMessage: String? = null
    private var positiveButton: String? = null
    private var negativeButton: String? = null

    // listener for events
    private var listener: Listener? = null

    // the dialog
    private var dialog: Dialog? = null

    /**
     * Any exception here is logged and swallowed, and this is still returned. With a null
     * activity, activity!! throws before dialog is assigned, so show() later does nothing.
     */
    private fun init(): TextInputDialog {
        try {
            //create the dialog
            dialog = Dialog(activity!!, R.style.DialogTheme)
            //set the content xml file
            dialog!!.setContentView(R.layout.dialog_text_input)

            val window = dialog!!.window
            // The dim amount only takes effect together with FLAG_DIM_BEHIND below.
            window!!.attributes.dimAmount = 0.6f
            window.attributes.windowAnimations = R.style.CustomDialogStyle
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            //set the unCancelable property to the dialog
            dialog!!.setCancelable(false)
            // Back press and outside touches are both blocked, so the buttons are the only way to
            // close the dialog. A set listener therefore gets exactly one of its two callbacks.
            dialog!!.setCanceledOnTouchOutside(false)
            // Resizes the window when the soft keyboard opens, instead of letting it cover the
            // dialog.
            dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

            //get ui components
            val etMessage = dialog!!.findViewById<EditText>(R.id.etMessage)
            val btnOk = dialog!!.findViewById<Button>(R.id.btnOk)
            val btnCancel = dialog!!.findViewById<Button>(R.id.btnCancel)

            //set values to ui components
            etMessage.hint = hint
            etMessage.setText(message)
            btnOk.text = positiveButton
            btnCancel.text = negativeButton

            //set on click handlers to dialog buttons
            btnOk.setOnClickListener {
                // Keeps the dialog open while Utils.isEmpty reports the field empty. It is passed
                // "" when no error message exists.
                if (Utils.isEmpty(etMessage, if (errorMessage == null) "" else errorMessage!!)) {
                    return@setOnClickListener
                }

                // The dialog is dismissed before the listener runs.
                dialog!!.dismiss()
                if (listener != null) {
                    // A bundle is created here when none was attached, so the entered text always
                    // reaches the listener. An attached bundle is written to in place, so the
                    // caller's own bundle gains the MESSAGE entry.
                    if (backpack == null) {
                        backpack = Bundle()
                    }
                    backpack!!.putString(MESSAGE, Utils.get(etMessage))
                    listener!!.performPositiveAction(purposeCode, backpack)
                }
            }

            // Cancel passes the backpack unchanged, which may be null and has no MESSAGE entry.
            btnCancel.setOnClickListener {
                dialog!!.dismiss()
                listener?.performNegativeAction(purposeCode, backpack)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "init: " + e.message)
        }
        return this
    }

    /**
     * shows a dialog
     */
    fun show() {
        // Does nothing when init failed to create the dialog.
        if (activity != null && dialog != null) {
            dialog!!.show() // showing the dialog
        }
    }

    /**
     * builder class to create [TextInputDialog].
     * see [TextInputDialog] for constants for message text.
     */
    class Builder {

        /**
         * the dialog that will be built
         */
        private val textInputDialog: TextInputDialog

        /**
         * activity instance
         *
         * @param activity pass the current activity instance
         */
        constructor(activity: Activity?) {
            textInputDialog = TextInputDialog()
            textInputDialog.activity = activity
            // An activity that implements Listener becomes the listener automatically. listener()
            // can replace it later.
            if (activity is Listener) {
                textInputDialog.listener = activity
            }
        }

        /**
         * fragment instance
         *
         * @param fragment pass the current fragment instance
         */
        constructor(fragment: Fragment) {
            textInputDialog = TextInputDialog()
            // fragment.activity is null for a detached fragment. init then fails and the dialog
            // never shows.
            textInputDialog.activity = fragment.activity
            if (fragment is Listener) {
                textInputDialog.listener = fragment
            }
        }

        /**
         * sets the purpose of dialog
         *
         * @param purposeCode to distinguish it from other dialogs
         * @return the builder instance
         */
        fun purpose(purposeCode: Int): Builder {
            textInputDialog.purposeCode = purposeCode
            return this
        }

        /**
         * sets the error message for dialog
         *
         * @param errorMessage to be shown when user enter an empty value
         * @return the builder instance
         */
        fun errorMessage(errorMessage: String?): Builder {
            textInputDialog.errorMessage = errorMessage
            return this
        }

        /**
         * set the listener from activity or fragment
         *
         * @param listener the listener
         * @return the builder instance
         */
        fun listener(listener: Listener?): Builder {
            // Replaces any listener picked up in the constructor. With null, both buttons only
            // close the dialog.
            textInputDialog.listener = listener
            return this
        }

        /**
         * attaches a bundle that is passed back to the listener
         *
         * @param backpack to attach with the dialog
         * @return the builder instance
         */
        fun backpack(backpack: Bundle?): Builder {
            textInputDialog.backpack = backpack
            return this
        }

        /**
         * sets the hint to be shown in EditText
         *
         * @param hint the hint of input field to be shown
         * @return the builder instance
         */
        fun hint(hint: String?): Builder {
            textInputDialog.hint = hint
            return this
        }

        /**
         * sets the string to be shown in EditText
         *
         * @param message the message text
         * @return the builder instance
         */
        fun message(message: String?): Builder {
            textInputDialog.message = message
            return this
        }

        /**
         * sets the button text for positive button
         *
         * @param buttonText positive button text
         * @return the builder instance
         */
        fun positiveButton(buttonText: String?): Builder {
            textInputDialog.positiveButton = buttonText
            return this
        }

        /**
         * sets the button text for negative button
         *
         * @param cancel negative button text
         * @return the builder instance
         */
        fun negativeButton(cancel: String?): Builder {
            textInputDialog.negativeButton = cancel
            return this
        }

        /**
         * builds the dialog
         *
         * @return the dialog instance
         */
        fun build(): TextInputDialog {
            // set defaults strings for every string if not set by the user
            textInputDialog.hint = Utils.assign(textInputDialog.hint, getString(R.string.add_text_here_text))
            // Defaults are filled in before init() because init copies these fields into the
            // views.
            textInputDialog.message = Utils.assign(textInputDialog.message, getString(R.string.empty))
            textInputDialog.errorMessage = Utils.assign(textInputDialog.errorMessage, getString(R.string.field_cannot_be_left_blank))
            textInputDialog.positiveButton = Utils.assign(textInputDialog.positiveButton, getString(R.string.ok_text))
            textInputDialog.negativeButton = Utils.assign(textInputDialog.negativeButton, getString(R.string.cancel_text))
            // initialize the dialog
            return textInputDialog.init()
        }

        /**
         * @param resourceId the resource id of the string
         * @return the string depending upon it resource id
         */
        private fun getString(resourceId: Int): String? {
            return Restring.getString(textInputDialog.activity, resourceId)
        }
    }

    /**
     * interface for user actions
     */
    interface Listener {

        /**
         * called when the positive button is clicked with a non-empty input
         *
         * @param purpose for distinguish purpose
         * @param backpack backpack field having data
         */
        fun performPositiveAction(purpose: Int, backpack: Bundle?)

        /**
         * called when the negative button is clicked
         *
         * @param purpose for distinguish purpose
         * @param backpack backpack field having data
         */
        fun performNegativeAction(purpose: Int, backpack: Bundle?)
    }

    /**
     * Key in the backpack under which the positive action receives the entered text.
     */
    companion object {

        /**
         * key of the entered message in the backpack
         */
        const val MESSAGE = "message"
    }
}
