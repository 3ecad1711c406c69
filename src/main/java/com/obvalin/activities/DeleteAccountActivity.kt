/*
 * Lets the user delete their account after confirming in a dialog. Every tap on the screen goes
 * through onClick: the delete button opens the confirmation, logout is handed to AppManager, and
 * the back row, the title and the "don't delete" text all go back. Confirming dismisses the dialog
 * and calls deleteAccount. It shows a progress dialog and sends the access token and fleet id to
 * the delete endpoint. On success it shows the server message and invalidates the session one
 * second later, and on failure it shows the error message instead.
 */
package com.obvalin.activities

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.obvalin.R
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Dependencies
import com.obvalin.databinding.ActivityDeleteAccountBinding
import com.obvalin.dialog.ProgressDialog
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.Utils

class DeleteAccountActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Inflated on first access, which happens in onCreate's setContentView, so setClicks must run
     * after that call.
     */
    val binding: ActivityDeleteAccountBinding by lazy {
        ActivityDeleteAccountBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setClicks()
    }

    private fun setClicks() {
        binding.btnDeleteAccount.setOnClickListener(this)
        binding.tvDontDelete.setOnClickListener(this)
        binding.tvLogout.setOnClickListener(this)
        binding.tvProfileTitle.setOnClickListener(this)
        binding.llBack.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            //--- Delete Account ---
            R.id.btnDeleteAccount -> {
                val title: String = getString(R.string.delete_account)
                val message: String = getString(R.string.confirm_delete_Account)
                val positiveText: String = getString(R.string.yes_text)
                val negativeText: String = getString(R.string.cancel_text)
                showDeleteAccountDialog(title, message, positiveText, negativeText)
            }
            // --- Back Pressed ---
            R.id.llBack -> onBackPressed()
            // --- Don't Delete Account ---
            R.id.tvDontDelete -> onBackPressed()
            // --- Logout Button ---
            R.id.tvLogout -> appManager.askUserToLogout(this)

            R.id.tvProfileTitle -> onBackPressed()
        }
    }

    private fun showDeleteAccountDialog(
        title: String?,
        message: String?,
        positiveButton: String,
        negativeButton: String
    ) {
        try {
            // The translucent theme, together with the dim flag and a 0.6 dim amount, gives a
            // floating dialog over a darkened screen.
            val optionsDialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar).apply {
                setContentView(R.layout.dialog_options)
                window!!.apply {
                    attributes.dimAmount = 0.6f
                    attributes.windowAnimations = R.style.CustomDialogStyle
                    addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }
                // Cancelling by the back key or an outside touch only dismisses the dialog,
                // because deleteAccount runs only from the OK button.
                setCancelable(true)
                setCanceledOnTouchOutside(true)
            }

            optionsDialog.findViewById<TextView>(R.id.tvTitle).text = title.toString()
            optionsDialog.findViewById<TextView>(R.id.tvMessage).text = Utils.fromHtml(message.toString())
            optionsDialog.findViewById<Button>(R.id.btnOk).setTextColor(getColor(R.color.red))

            val btnOk = optionsDialog.findViewById<Button>(R.id.btnOk)
            val btnCancel = optionsDialog.findViewById<Button>(R.id.btnCancel)

            btnOk.text = positiveButton
            btnCancel.text = negativeButton

            btnOk.setOnClickListener {
                // Dismissed before the request so that the progress dialog shown by deleteAccount
                // is not layered over the options dialog.
                optionsDialog.dismiss()
                deleteAccount()
            }

            btnCancel.setOnClickListener {
                optionsDialog.dismiss()
            }

            optionsDialog.show()

        } catch (e: Exception) {
            // If building the dialog throws, the error is only printed and no dialog appears, so
            // nothing is deleted.
            e.printStackTrace()
        }
    }

    /**
     * Looked up from the AppManager singleton on every access rather than stored.
     */
    protected val appManager: AppManager
        get() = AppManager.getInstance()

    private fun deleteAccount() {
        // The progress dialog stays up until the success or failure callback dismisses it.
        ProgressDialog.show(this)
        val commonParams = CommonParams.Builder()
            .add("access_token", Dependencies.getAccessToken(this))
            .add("fleet_id", Dependencies.getFleetId(this))
            .build()

        RestClient.getApiInterface(this).deleteAccount(commonParams.map)
            .enqueue(object : ResponseResolver<CommonResponse>(this, false, false) {
                override fun success(commonResponse: CommonResponse?) {
                    ProgressDialog.dismiss()
                    runOnUiThread {
                        Utils.snackBar(this@DeleteAccountActivity, commonResponse!!.message.toString(), 1)
                    }
                    // The 1000 ms delay leaves the server's message visible for about a second
                    // before the session is invalidated.
                    Handler().postDelayed({
                        appManager.invalidateSession(this@DeleteAccountActivity, false)
                    }, 1000)
                }

                override fun failure(error: APIError<*>) {
                    // Unlike the success message, the failure snackbar is anchored to the delete
                    // button.
                    Utils.snackBar(this@DeleteAccountActivity, error.message.toString(), binding.btnDeleteAccount, 0)
                    ProgressDialog.dismiss()
                }
            })
    }

}
