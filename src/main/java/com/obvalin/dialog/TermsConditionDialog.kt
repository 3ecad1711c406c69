package com.obvalin.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.obvalin.R
import com.obvalin.activities.DynamicSideMenuWebView
import com.obvalin.appdata.Restring
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils

/**
 * A dialog asking the user to agree to the terms and conditions.
 */
class TermsConditionDialog {

    private var activity: Activity? = null
    private var alertDialog: Dialog? = null
    private var tvMessage: TextView? = null
    private var vCheckbox: AppCompatImageView? = null
    private var llCheckbox: LinearLayout? = null
    private var listener: Listener? = null
    private var purpose: Int = 0
    private var backpack: Bundle? = null


    private var title: String? = null
    private var termsUrl: String? = null
    private var message: String? = null
    private var actionButton: String? = null


    /**
     * Used to initialize the alert dialog properties.
     *
     * @return instance of this class.
     */
    private fun init(): TermsConditionDialog {
        try {
            // A null activity, such as a fragment that is not attached, throws here. The exception
            // is caught below, alertDialog stays null, and show() then does nothing.
            val alertDialog = Dialog(activity!!, android.R.style.Theme_Translucent_NoTitleBar)
            // The field is set before the layout is inflated. If any later step throws, show()
            // still displays this partly built dialog.
            this.alertDialog = alertDialog
            alertDialog.setContentView(R.layout.dialog_terms_condition)

            val window = alertDialog.window
            window!!.attributes.dimAmount = 0.6f
            window.attributes.windowAnimations = R.style.CustomDialogStyle
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            // With no cancel by back press or outside touch, the button is the only way to close
            // the dialog from the UI.
            alertDialog.setCancelable(false)
            alertDialog.setCanceledOnTouchOutside(false)

            val tvTitle = alertDialog.findViewById<TextView>(R.id.tvTitle)
            tvMessage = alertDialog.findViewById<TextView>(R.id.tvMessage)
            val btnAction = alertDialog.findViewById<Button>(R.id.btnAction)
            vCheckbox = alertDialog.findViewById<AppCompatImageView>(R.id.vCheckbox)
            llCheckbox = alertDialog.findViewById<LinearLayout>(R.id.llCheckbox)
            vCheckbox?.setBackgroundResource(R.drawable.custom_field_uncheck_icon)
            vCheckbox?.tag = R.drawable.custom_field_uncheck_icon


            // Initialize the title.
            title?.let {
                tvTitle.text = it
                tvTitle.setTextAppearance(activity, R.style.CustomTextAppearance_Bold)
                tvTitle.visibility = View.VISIBLE
            }

            // The button uses the same colour as the terms phrase in the message.
            btnAction.setTextColor(ContextCompat.getColor(activity!!, R.color.slide_color12))

            // Toggle the checkbox; the current state is kept in the view's tag.
            llCheckbox?.setOnClickListener {
                // The tag, not the drawable, holds the checked state, because the drawable also
                // switches to an error icon that is neither state. Any tag other than the check
                // icon counts as unchecked, so a tap after the error icon marks the box as
                // checked.
                if (vCheckbox != null && vCheckbox!!.tag == R.drawable.custom_field_check_icon) {
                    vCheckbox?.tag = R.drawable.custom_field_uncheck_icon
                    vCheckbox?.setBackgroundResource(R.drawable.custom_field_uncheck_icon)
                } else {
                    vCheckbox?.tag = R.drawable.custom_field_check_icon
                    vCheckbox?.setBackgroundResource(R.drawable.custom_field_check_icon)
                }
            }

            // Initialize the message.
            setMessage()

            // Initialize the button text.
            btnAction.text = actionButton

            // Initialize button click listener.
            btnAction.setOnClickListener {
                if (vCheckbox != null && vCheckbox!!.tag == R.drawable.custom_field_check_icon) {
                    // The dialog is dismissed before the callback runs, so the listener sees it
                    // already closed. The callback fires only when the box is checked, and it
                    // receives the purpose and backpack given to the builder.
                    this.alertDialog!!.dismiss()
                    listener?.performPostAlertAction(purpose, backpack)
                } else {
                    // Only the background changes here. The tag stays on the unchecked icon, so
                    // the state is unchanged and the next tap on the row checks the box.
                    vCheckbox?.setBackgroundResource(R.drawable.custom_field_uncheck_error_icon)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return this
    }


    private fun setMessage() {

        // The listener is on the whole message view, so tapping any part of the sentence opens the
        // terms page, not only the coloured words.
        tvMessage!!.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("url_webview", termsUrl)
            bundle.putString("header_webview", Restring.getString(activity, R.string.terms_and_conditions))
            Transition.transitForResult(activity!!
                    , DynamicSideMenuWebView::class.java
                    , 539
                    , bundle
            )
        }

        // The span covers the full terms string, from 0 to its length, so only that phrase is
        // coloured. The result reads like "<i_agree> <terms_and_conditions> <of_use_text>.".
        val termAndCOnditions = SpannableString(Restring.getString(activity, R.string.terms_and_conditions))
        termAndCOnditions.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(activity!!, R.color.slide_color12)),
                0,
                termAndCOnditions.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        tvMessage!!.text = Restring.getString(activity, R.string.i_agree)
        tvMessage!!.append(" ")
        tvMessage!!.append(termAndCOnditions)
        tvMessage!!.append(" ")
        tvMessage!!.append(Restring.getString(activity, R.string.of_use_text))
        tvMessage!!.append(".")

    }

    /**
     * Used to show the dialog box.
     */
    fun show() {
        // Checking whether activity is available or not.
        if (activity == null || alertDialog == null)
            return

        try {
            alertDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Used to dismiss/close/hide the dialog box.
     */
    fun dismiss() {
        // Checking whether activity is available or not.
        if (activity == null || alertDialog == null || !alertDialog!!.isShowing)
            return

        try {
            // Clearing the field makes this instance single-use. After a dismiss, show() and
            // isShowing() return early, so a new dialog needs a new build().
            alertDialog?.dismiss()
            alertDialog = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Used to check whether the dialog box is showing or not.
     *
     * @return true if dialog box is visible, false otherwise.
     */
    fun isShowing(): Boolean {
        // Checking whether activity is available or not.
        return if (activity == null || alertDialog == null) {
            false
        } else try {
            // Only reached when alertDialog was non-null at the check above.
            alertDialog?.isShowing!!
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    }

    /**
     * Used to receive a callback once the user has agreed to the terms and pressed the button.
     *
     */
    interface Listener {

        fun performPostAlertAction(purpose: Int, backpack: Bundle?)
    }

    /**
     * A builder to pass specific data to the terms and conditions dialog before it is created.
     *
     */
    class Builder {
        /**
         * Used to access properties and methods of [TermsConditionDialog].
         */
        private val alertDialog: TermsConditionDialog = TermsConditionDialog()

        /**
         * Used to initiate the builder.
         *
         * @param fragment used to inflate the alert dialog.
         */
        constructor(fragment: Fragment) {
            // Either constructor takes the host as the listener only if it implements Listener. A
            // later call to listener() replaces it.
            this.alertDialog.activity = fragment.activity
            // fragment.activity is null when the fragment is not attached, which leaves the dialog
            // unable to build.
            if (fragment is TermsConditionDialog.Listener) {
                this.alertDialog.listener = fragment
            }
        }

        /**
         * Used to initiate the builder.
         *
         * @param activity used to inflate the alert dialog.
         */
        constructor(activity: Activity) {
            this.alertDialog.activity = activity
            if (activity is TermsConditionDialog.Listener) {
                this.alertDialog.listener = activity
            }
        }

        fun purpose(purpose: Int): Builder {
            this.alertDialog.purpose = purpose
            return this
        }

        /**
         * Used to pass the reference of this builder for which listener will provide callbacks.
         *
         * @param listener for which callback events will be received.
         * @return this builder.
         */
        fun listener(listener: TermsConditionDialog.Listener): Builder {
            this.alertDialog.listener = listener
            return this
        }

        fun backpack(backpack: Bundle): Builder {
            this.alertDialog.backpack = backpack
            return this
        }

        /**
         * Used to set the title of the alert dialog.
         *
         * @param resourceId used to set the alert dialog title.
         * @return this builder.
         */
        fun title(resourceId: Int): Builder {
            return title(getString(resourceId))
        }

        /**
         * Used to set the title of the alert dialog.
         *
         * @param title used to set the alert dialog title.
         * @return this builder.
         */
        fun title(title: String): Builder {
            this.alertDialog.title = title
            return this
        }

        /**
         * Used to set the message of the alert dialog.
         *
         * @param resourceId used to set the alert dialog message.
         * @return this builder.
         */
        fun message(resourceId: Int): Builder {
            return message(getString(resourceId))
        }

        /**
         * Used to set the message of the alert dialog.
         *
         * @param message used to set the alert dialog message.
         * @return this builder.
         */
        fun message(message: String): Builder {
            this.alertDialog.message = message
            return this
        }


        fun termUrl(url: String): Builder {
            this.alertDialog.termsUrl = url
            return this
        }

        /**
         * Used to set the button text of the alert dialog.
         *
         * @param resourceId used to set the alert dialog button text.
         * @return this builder.
         */
        fun button(resourceId: Int): Builder {
            return button(getString(resourceId))
        }

        /**
         * Used to set the button text for the alert dialog.
         *
         * @param button used to set the alert dialog button text.
         * @return this builder.
         */
        fun button(button: String): Builder {
            this.alertDialog.actionButton = button
            return this
        }

        /**
         * Creates builder object.
         *
         * @return instance of [TermsConditionDialog] using [TermsConditionDialog.init] method.
         */
        fun build(): TermsConditionDialog {
            // message and actionButton are resolved here, at build time, so they go through
            // Utils.assign with these resources before init() reads them.
            alertDialog.message = Utils.assign(alertDialog.message, getString(R.string.message))
            alertDialog.actionButton = Utils.assign(alertDialog.actionButton, getString(R.string.agree_text))
            // All views are created and bound now, so builder calls made after build() have no
            // effect on the dialog.
            return alertDialog.init()
        }

        /**
         * Used to access the localised text.
         *
         * @param id id of the resource.
         * @return localised text.
         */
        private fun getString(id: Int): String {
            return Restring.getString(alertDialog.activity, id)
        }
    }

    companion object {

        private val TAG = "TermsConditionDialog"
    }
}
