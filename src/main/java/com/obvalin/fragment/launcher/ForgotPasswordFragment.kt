/*
 * Lets a user request a password reset by email from inside LauncherActivity. The email field is
 * prefilled in onStart from the "email" argument when that value is valid. Pressing Submit or the
 * keyboard's Done action validates the field and either marks it with an error or posts the
 * address to fleetForgotPassword. While the request runs the button is locked. A failure unlocks
 * it, and a success shows the server message in an alert whose post-alert callback returns to the
 * sign-in screen. The companion object hands out one cached instance, so its arguments and fields
 * carry over between uses.
 */
package com.obvalin.fragment.launcher

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.obvalin.LauncherActivity
import com.obvalin.R
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Restring
import com.obvalin.dialog.AlertDialog
import com.obvalin.dialog.OptionsDialog
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.model.APIError
import com.obvalin.structure.BaseFragmentX
import com.obvalin.utility.Log
import com.obvalin.utility.Utils

class ForgotPasswordFragment : BaseFragmentX(), View.OnClickListener, OptionsDialog.Listener, TextView
.OnEditorActionListener {

    private lateinit var etEmail: EditText
    lateinit var btnSubmit: Button
    // Set in onAttach and used as the Context for strings, the REST client and dialogs; it is null
    // before attach.
    @JvmField
    var activity: LauncherActivity? = null
    private val iSubmit = R.id.btnSubmit

    // The cast throws if the host is anything other than a LauncherActivity.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.activity = context as LauncherActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_forgot_password, container, false)
    }

    override fun onViewCreated(parentView: View, savedInstanceState: Bundle?) {
        init(parentView)
    }

    private fun init(parentView: View) {
        Log.e(TAG, "init")
        etEmail = parentView.findViewById(R.id.etEmail)
        btnSubmit = parentView.findViewById(R.id.btnSubmit)

        etEmail.setOnEditorActionListener(this)
        btnSubmit.setOnClickListener(this)
        setStrings(parentView)
        etEmail.requestFocus()
    }

    // Each text is looked up through Restring; the first exception is printed and stops the rest,
    // which keep their layout text.
    private fun setStrings(parentView: View) {
        try {
            val tvInformationText = parentView.findViewById<TextView>(R.id.tvInformationText)
            tvInformationText.text = Restring.getString(activity, R.string.enter_your_forgot_password_information)
            val tvForgotPasswordText = parentView.findViewById<TextView>(R.id.tvForgotPasswordText)
            tvForgotPasswordText.text = Restring.getString(activity, R.string.forgot_password)
            btnSubmit.text = Restring.getString(activity, R.string.submit)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Runs on every start, so the field is set again from the arguments each time, overwriting
    // what was typed. requireArguments throws when no arguments were given; the catch then leaves
    // the field and hint unchanged.
    override fun onStart() {
        super.onStart()
        try {
            var email = requireArguments().getString("email", "")
            // An invalid stored email is replaced by an empty string rather than shown.
            etEmail.setText(Utils.assign(if (Utils.isEmailValid(email)) email else ""))
            etEmail.hint = Restring.getString(activity, R.string.email)
            Utils.adjustCursor(etEmail)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            iSubmit -> {
                AppManager.getInstance().logFirebaseEvent("sign_in_forgot_password_submit")
                sendRequestToResetPassword()
            }
        }
    }

    private fun sendRequestToResetPassword() {
        // Validation runs on the current field text; an invalid address only sets an error on the
        // field and sends nothing.
        if (Utils.isEmailValid(Utils.get(etEmail))) performResetPasswordAction() else {
            try {
                Utils.setErrorOn(etEmail, Restring.getString(activity, R.string.please_enter_valid_email_text))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun performResetPasswordAction() {
        // Locking first makes the button unclickable, so neither a touch nor the Done key in
        // onEditorAction starts a second request while this one is pending.
        lockVisibilityAccess(true)
        val queryPair = CommonParams.Builder().add("email", Utils.get(etEmail)).build()
        RestClient.getApiInterface(activity).fleetForgotPassword(queryPair.map)
                .enqueue(object : ResponseResolver<CommonResponse>(activity, false, true) {
                    override fun success(commonResponse: CommonResponse) {
                        AlertDialog.Builder(this@ForgotPasswordFragment.activity)
                                .message(commonResponse.message)
                                .listener(object : AlertDialog.Listener {
                                    override fun performPostAlertAction(purpose: Int, backpack: Bundle?) {
                                        performBackAction()
                                    }
                                }).build().show()
                        // After success the button reads the done text and stays unclickable,
                        // because only failure calls lockVisibilityAccess(false).
                        try {
                            btnSubmit.text = Restring.getString(this@ForgotPasswordFragment.activity,
                                    R.string.done_capital_text)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    override fun failure(error: APIError<*>) {
                        lockVisibilityAccess(false)
                    }
                })
    }


    // Locked shows the please-wait text and ignores clicks; unlocked restores the submit text and
    // clickability.
    fun lockVisibilityAccess(isLocked: Boolean) {
        btnSubmit!!.isClickable = !isLocked
        try {
            btnSubmit.text = Restring.getString(activity, if (isLocked) R.string.please_wait_text else R.string.submit)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun performBackAction() {
        // Does nothing when the fragment is not attached to a LauncherActivity.
        val activity: LauncherActivity = this.activity ?: return
        activity.showSignInScreen(this, false)
    }

    override fun performPositiveAction(purpose: Int, backpack: Bundle?) {
        // Only this purpose sends the request again; any other purpose is ignored.
        if (purpose == Codes.Purpose.ASK_USER_CHECK_EMAIL) performResetPasswordAction()
    }

    override fun performNegativeAction(purpose: Int, backpack: Bundle?) {}

    override fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        // Done clicks the button only while it is clickable. Returning false leaves the keyboard's
        // own handling of the action in place.
        if (actionId == EditorInfo.IME_ACTION_DONE && btnSubmit.isClickable) btnSubmit.performClick()
        return false
    }

    companion object {

        private const val TAG = "ForgotPasswordFragment"

        /**
         * One instance shared by every caller of getInstance until setInstance replaces it.
         */
        private var forgotPasswordFragment: ForgotPasswordFragment? = null

        fun getInstance(args: Bundle?): ForgotPasswordFragment? {
            if (forgotPasswordFragment == null)
                forgotPasswordFragment = ForgotPasswordFragment()
            // Arguments are set only once: a later call with a different Bundle keeps the first
            // one, and a null args never clears them.
            if (forgotPasswordFragment!!.arguments == null && args != null) forgotPasswordFragment!!.arguments = args
            return forgotPasswordFragment
        }

        fun setInstance(instance: Fragment) {
            // The cast throws if the given fragment is not a ForgotPasswordFragment.
            forgotPasswordFragment = instance as ForgotPasswordFragment
        }
    }
}
