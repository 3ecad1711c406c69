/*
 * Confirmation dialog with a title, an HTML message and two buttons that reports the tapped button
 * to a Listener, along with a caller-chosen purpose code and Bundle. The nested Builder creates
 * the OptionsDialog and sets its private fields. build() then resolves any unset texts and calls
 * init(), which inflates the layout and wires the buttons, so show() only has an effect after
 * build(). The listener starts as the activity or fragment handed to the Builder when it
 * implements Listener, and listener() can replace it. One listener can serve several dialogs by
 * switching on the purpose code.
 */
package com.obvalin.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.obvalin.R
import com.obvalin.appdata.Restring
import com.obvalin.utility.Log
import com.obvalin.utility.Utils

class OptionsDialog {

    private var optionsDialog: Dialog? = null

    private var title: String? = null
    private var message: String? = null
    private var positiveButton: String? = null
    private var negativeButton: String? = null
    /**
     * Handed back unchanged to whichever Listener callback fires, so the caller can carry data
     * from setup to the answer.
     */
    private var backpack: Bundle? = null
    private var activity: Activity? = null
    private var purposeCode: Int = 0
    private var listener: Listener? = null
    /**
     * A View visibility constant applied to the cancel button; View.GONE leaves a single-button
     * dialog.
     */
    private var negativeBtnVisiblity: Int = View.VISIBLE;

    interface Listener {
        fun performPositiveAction(purpose: Int, backpack: Bundle?)
        fun performNegativeAction(purpose: Int, backpack: Bundle?)
    }

    /**
     * Needs activity set: with a null activity the !! throws, the exception is caught and logged,
     * optionsDialog stays null, and show() later does nothing.
     */
    private fun init(): OptionsDialog {
        try {
            optionsDialog = Dialog(activity!!, android.R.style.Theme_Translucent_NoTitleBar).apply {
                setContentView(R.layout.dialog_options)
                window!!.run {
                    // Darkens the screen behind the dialog to 60 %, which only takes effect
                    // together with FLAG_DIM_BEHIND below.
                    attributes.dimAmount = 0.6f
                    attributes.windowAnimations = R.style.CustomDialogStyle
                    addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }

                setCancelable(true)
                setCanceledOnTouchOutside(true)

                val tvTitle: TextView = findViewById(R.id.tvTitle)
                val tvMessage: TextView = findViewById(R.id.tvMessage)

                tvTitle.text = title
                // The message is parsed as HTML, so markup in string resources renders as
                // formatting.
                tvMessage.text = Utils.fromHtml(message)

                val btnOk: Button = findViewById(R.id.btnOk)
                val btnCancel: Button = findViewById(R.id.btnCancel)

                btnOk.text = positiveButton
                btnCancel.text = negativeButton
                btnCancel.visibility = negativeBtnVisiblity

                btnOk.setOnClickListener {
                    // The dialog is closed before the listener runs. Dismissing by back press or
                    // outside touch calls neither callback.
                    dismiss()
                    listener?.performPositiveAction(purposeCode, backpack)
                }

                btnCancel.setOnClickListener {
                    dismiss()
                    listener?.performNegativeAction(purposeCode, backpack)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "OPTIONS DIALOG: " + e.message)
        }

        return this
    }

    /**
     * Silently does nothing when build() failed to create the dialog or no activity was given.
     */
    fun show() {
        try {
            if (activity != null && optionsDialog != null) {
                optionsDialog!!.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        private val TAG = OptionsDialog::class.java.simpleName
    }

    class Builder {

        private val optionsDialog: OptionsDialog

        /**
         * The activity is adopted as listener only if it implements Listener; otherwise callbacks
         * stay off until listener() is called.
         */
        constructor(activity: Activity?) {
            optionsDialog = OptionsDialog()
            optionsDialog.activity = activity
            if (activity is Listener) {
                optionsDialog.listener = activity
            }
        }

        constructor(fragment: Fragment) {
            optionsDialog = OptionsDialog()
            // An unattached fragment yields a null activity, which makes build() leave no dialog.
            optionsDialog.activity = fragment.activity
            if (fragment is Listener) {
                optionsDialog.listener = fragment
            }
        }

        fun purpose(purposeCode: Int): Builder {
            optionsDialog.purposeCode = purposeCode
            return this
        }

        /**
         * Overrides the listener picked up by the constructor; passing null turns both callbacks
         * off.
         */
        fun listener(listener: Listener?): Builder {
            optionsDialog.listener = listener
            return this
        }

        fun backpack(backpack: Bundle?): Builder {
            optionsDialog.backpack = backpack
            return this
        }

        /**
         * The resource-id overloads resolve text through Restring with the builder's activity, so
         * they depend on the activity given to the constructor.
         */
        fun title(resourceId: Int): Builder {
            return title(Restring.getString(optionsDialog.activity, resourceId))
        }

        fun title(title: String?): Builder {
            optionsDialog.title = title
            return this
        }

        fun message(resourceId: Int): Builder {
            return message(Restring.getString(optionsDialog.activity, resourceId))
        }

        fun message(message: String?): Builder {
            optionsDialog.message = message
            return this
        }

        fun positiveButton(resourcedId: Int): Builder {
            return positiveButton(Restring.getString(optionsDialog.activity, resourcedId))
        }

        fun positiveButton(buttonText: String?): Builder {
            optionsDialog.positiveButton = buttonText
            return this
        }

        fun negativeButton(resourceId: Int): Builder {
            return negativeButton(Restring.getString(optionsDialog.activity, resourceId))
        }

        fun setNegativeButtonVisibilty(visibility: Int): Builder {
            optionsDialog.negativeBtnVisiblity = visibility;
            return this;
        }

        fun negativeButton(cancel: String?): Builder {
            optionsDialog.negativeButton = cancel
            return this
        }

        /**
         * Passes each text to Utils.assign along with a resource fallback: empty for the title,
         * are_you_sure_text for the message, yes_text and no_text for the buttons. It then builds
         * the dialog, so every setter must be called before this.
         */
        fun build(): OptionsDialog {
            optionsDialog.title = Utils.assign(optionsDialog.title, Restring.getString(optionsDialog.activity, R.string.empty))
            optionsDialog.message = Utils.assign(optionsDialog.message, Restring.getString(optionsDialog.activity, R.string.are_you_sure_text))
            optionsDialog.positiveButton = Utils.assign(optionsDialog.positiveButton, Restring.getString(optionsDialog.activity, R.string.yes_text))
            optionsDialog.negativeButton = Utils.assign(optionsDialog.negativeButton, Restring.getString(optionsDialog.activity, R.string.no_text))
            return optionsDialog.init()
        }
    }
}
