/*
 * Builds and shows a translucent dialog that explains the floating icon and offers a positive and
 * a negative action. Each action dismisses the dialog and calls the Listener with the stored
 * purpose and backpack. Builder creates the instance and records the activity, setting the
 * listener automatically when the activity or fragment implements Listener. build() then calls
 * init(), which creates the Dialog and wires its views. show() and dismiss() act only while both
 * the activity and the dialog exist. After dismiss() the dialog reference is cleared, so the same
 * instance cannot be shown again.
 */
package com.obvalin.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.obvalin.R
import com.obvalin.appdata.Restring
import com.obvalin.utility.Utils

class FloatingIconTutorialDialog {

    companion object {
        private val TAG = FloatingIconTutorialDialog::class.java.simpleName
    }

    private var listener: Listener? = null
    private var alertDialog: Dialog? = null
    private var activity: Activity? = null
    /**
     * Passed back unchanged to both listener callbacks.
     */
    private var backpack: Bundle? = null
    /**
     * A value chosen by the caller and returned to the listener, so one listener can tell several
     * dialogs apart. It defaults to 0.
     */
    private var purpose: Int = 0
    private var progressBar: ProgressBar? = null

    private var title: String? = null
    private var message: String? = null
    private var actionButton: String? = null


    /**
     * Needs activity to be set first. A null activity throws at activity!!, the exception is
     * caught and printed, and alertDialog stays null, so show() then does nothing.
     */
    private fun init(): FloatingIconTutorialDialog {
        try {
            alertDialog = Dialog(activity!!, android.R.style.Theme_Translucent_NoTitleBar)
            alertDialog!!.setContentView(R.layout.dialog_floating_icons_tutorial)
            val dialogHeight = alertDialog!!.window!!
            // A zero dim amount with FLAG_DIM_BEHIND leaves the content behind undimmed.
            dialogHeight.attributes.dimAmount = 0f
            dialogHeight.attributes.windowAnimations = R.style.CustomDialogStyle
            dialogHeight.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // Unlike the two actions, closing with back or an outside tap calls no listener
            // method.
            alertDialog!!.setCancelable(true)
            alertDialog!!.setCanceledOnTouchOutside(true)

            // The message is built from two string parts with the app name between them, joined by
            // single spaces.
            alertDialog!!.findViewById<TextView>(R.id.tvMessage).text = Restring.getString(activity, R.string.floating_icon_tutorial_message_1) + " " + Restring.getString(activity, R.string.app_name) + " " + Restring.getString(activity, R.string.floating_icon_tutorial_message_2)
            alertDialog!!.findViewById<TextView>(R.id.tvNote).text = Restring.getString(activity, R.string.floating_icon_tutorial_note)


            val tvPositiveAction = alertDialog!!.findViewById<TextView>(R.id.tvPositiveAction)
            // The whole positive layout is clickable, not only its text. The dialog is dismissed
            // before the listener runs.
            alertDialog!!.findViewById<LinearLayout>(R.id.llPositiveAction).setOnClickListener {
                alertDialog!!.dismiss()
                listener?.performPostAlertAction(purpose, backpack)
            }

            val tvNegativeAction = alertDialog!!.findViewById<TextView>(R.id.tvNegativeAction)

            tvPositiveAction.text = Restring.getString(activity, R.string.ok_i_am_in_text)
            tvNegativeAction.text = Restring.getString(activity, R.string.not_now_text)

            tvNegativeAction.setOnClickListener {
                alertDialog!!.dismiss()
                listener?.performNegativeAction(purpose, backpack)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    fun show() {
        if (activity != null && alertDialog != null) {
            try {
                alertDialog!!.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    fun dismiss() {
        if (activity != null && alertDialog != null) {
            // If the dialog is not showing, nothing happens and the reference is kept, so show()
            // still works afterwards.
            if (alertDialog!!.isShowing) {
                try {
                    alertDialog!!.dismiss()
                    alertDialog = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    interface Listener {
        fun performPostAlertAction(purpose: Int, backpack: Bundle?)

        fun performNegativeAction(purpose: Int, bundle: Bundle?)
    }

    class Builder {

        private val alertDialog: FloatingIconTutorialDialog

        /**
         * Picks up the activity as the listener when it implements Listener. The listener() method
         * can replace it later.
         */
        constructor(activity: Activity?) {
            alertDialog = FloatingIconTutorialDialog()
            alertDialog.activity = activity
            if (activity is Listener)
                alertDialog.listener = activity
        }

        constructor(fragment: Fragment) {
            alertDialog = FloatingIconTutorialDialog()
            // fragment.activity is null when the fragment is not attached; init() then fails and
            // show() becomes a no-op.
            alertDialog.activity = fragment.activity
            if (fragment is Listener)
                alertDialog.listener = fragment
        }

        fun purpose(purpose: Int): Builder {
            alertDialog.purpose = purpose
            return this
        }

        /**
         * Overrides the listener picked up by the constructor, and passing null removes it.
         */
        fun listener(listener: FloatingIconTutorialDialog.Listener?): Builder {
            alertDialog.listener = listener
            return this
        }


        fun backpack(backpack: Bundle?): Builder {
            alertDialog.backpack = backpack
            return this
        }

        fun title(resourceId: Int): Builder {
            return title(getString(resourceId))
        }

        fun title(title: String?): Builder {
            alertDialog.title = title
            return this
        }

        fun message(resourceId: Int): FloatingIconTutorialDialog.Builder {
            return message(getString(resourceId))
        }


        fun message(message: String?): FloatingIconTutorialDialog.Builder {
            alertDialog.message = message
            return this
        }

        fun button(resourceId: Int): FloatingIconTutorialDialog.Builder {
            return button(getString(resourceId))
        }

        fun button(button: String?): FloatingIconTutorialDialog.Builder {
            alertDialog.actionButton = button
            return this
        }

        /**
         * Passes the current message and button values, each with a default string, to
         * Utils.assign, then runs init() and returns the ready dialog.
         */
        fun build(): FloatingIconTutorialDialog {
            alertDialog.message = Utils.assign(alertDialog.message, getString(R.string.message))
            alertDialog.actionButton = Utils.assign(alertDialog.actionButton, getString(R.string.ok_text))
            return alertDialog.init()
        }

        /**
         * Resolves strings through the dialog's activity, which may be null when the builder was
         * created from a fragment.
         */
        private fun getString(resourceId: Int): String {
            return Restring.getString(alertDialog.activity, resourceId)
        }


    }


}
