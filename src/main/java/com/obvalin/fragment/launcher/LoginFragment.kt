package com.obvalin.fragment.launcher

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.obvalin.LauncherActivity
import com.obvalin.R
import com.obvalin.activities.SignUpActivity
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Config
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.dialog.OptionsDialog
import com.obvalin.plugin.MaterialEditText
import com.obvalin.structure.BaseFragmentX
import com.obvalin.utility.Log
import com.obvalin.utility.Prefs
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils
import com.obvalin.utility.ViewUtils

/**
 * This fragment is used to login into app.
 */

@Suppress("unused", "UNUSED_PARAMETER")
class LoginFragment : BaseFragmentX(), View.OnClickListener, OptionsDialog.Listener, TextView.OnEditorActionListener {

    private val TAG = "LoginFragment"

    /**
     * Set in onAttach by casting the context. Every method below reads it, so calling them before
     * attach throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: LauncherActivity

    private lateinit var etEmail: MaterialEditText
    private lateinit var etPassword: MaterialEditText
    private lateinit var btnSignIn: Button
    private lateinit var tvServer: TextView
    private lateinit var tvSignUp: TextView
    private lateinit var tvForgotPassword: TextView
    /**
     * Starts false to match the masked input type; setPasswordListener flips it on each tap.
     */
    private var isPasswordShowing: Boolean = false

    /**
     * Ids kept as properties so onClick's when can compare view.id against them by value.
     */
    private val iSignIn = R.id.btnSignIn
    private val iServer = R.id.tvServerName
    private val iForgotPassword = R.id.tvForgotPassword
    private val iSignUp = R.id.tvSignUp

    companion object {

        /**
         * Shared across attaches; setInstance(null) is how it is dropped.
         */
        private var loginFragment: LoginFragment? = null

        /**
         * Creates the fragment on the first call and returns that same object until setInstance
         * replaces it.
         */
        fun getInstance(): LoginFragment {
            if (loginFragment == null) {
                loginFragment = LoginFragment()
            }
            return loginFragment as LoginFragment
        }

        fun setInstance(loginFragment: LoginFragment?) {
            Companion.loginFragment = loginFragment
        }

        /**
         * Spans the whole string with one foreground color; colorId is a resolved color int
         * (callers pass ContextCompat.getColor output), not a resource id.
         */
        private fun getColoredString(mString: String, colorId: Int): Spannable {
            val spannable = SpannableString(mString) as Spannable
            spannable.setSpan(
                    ForegroundColorSpan(colorId), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannable
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is any other activity type.
        activity = context as LauncherActivity
    }

    /**
     * Empty body with no super call, so nothing is added to the outgoing state bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_login, container, false)
        // init runs before the view is returned, so all lateinit views are bound once onCreateView
        // finishes.
        init(view)
        return view
    }

    @SuppressLint("SetTextI18n")
    private fun init(parentView: View) {
        etEmail = parentView.findViewById(R.id.etEmail)
        etPassword = parentView.findViewById(R.id.etPassword)
        btnSignIn = parentView.findViewById(iSignIn)
        tvServer = parentView.findViewById(iServer)
        tvSignUp = parentView.findViewById(iSignUp)
        tvForgotPassword = parentView.findViewById(iForgotPassword)

        // Lets the keyboard's Done action on the password field reach onEditorAction.
        etPassword.setOnEditorActionListener(this)

        Utils.bindFocusChangeListener(etEmail, etPassword)

        AppManager.getInstance().loadCredentials(activity, etEmail)

        val tvVersionName = parentView.findViewById<TextView>(R.id.tvAppVersionName)
        // The version label shows in release builds and the server label in the others, so each
        // build shows exactly one of the two.
        tvVersionName.visibility = if (Config.isRelease()) View.VISIBLE else View.GONE

        tvServer.text = Config.getCurrentAppModeName(activity)
        tvServer.setOnClickListener(this)
        tvServer.visibility = if (Config.isRelease()) View.GONE else View.VISIBLE

        tvSignUp.visibility = if (Dependencies.isSignupEnabled(activity)) View.VISIBLE else View.GONE

        // Sign-in, forgot-password and sign-up go to onClick; tvServer's listener is set just
        // above.
        Utils.setOnClickListener(
                this,
                btnSignIn, tvForgotPassword, tvSignUp)

        setPasswordListener()

        try {
            // The isAdded check guards the resource lookups. Any exception here is printed and
            // init carries on with the remaining steps.
            if (isAdded) {
                // append adds two spans after any layout text: new_user in text_color_30, then a
                // space and sign_up in the accent color.
                tvSignUp.append(getColoredString(Restring.getString(activity, R.string.new_user), ContextCompat.getColor(activity, R.color.text_color_30)))
                tvSignUp.append(getColoredString(" ${Restring.getString(activity, R.string.sign_up)}", ContextCompat.getColor(activity, R.color.accent)))

                tvVersionName.text = Restring.getString(activity, R.string.version_text) + " " + Dependencies.getAppVersionName(activity)
                parentView.findViewById<TextView>(R.id.tvSignInText).text = Restring.getString(activity, R.string.sign_in)
                // White-label builds use the username_text string as the hint; the others use
                // username.
                etEmail.hint = if (Config.isWhiteLabel) Restring.getString(activity, R.string.username_text) else Restring.getString(activity, R.string.username)
                etPassword.hint = Restring.getString(activity, R.string.password_hint)
                tvForgotPassword.text = Restring.getString(activity, R.string.forgot_password)
                btnSignIn.text = Restring.getString(activity, R.string.sign_in)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Clears the access-token flag each time the view is built; Done in the manual dialog sets
        // it back to true when a token is entered.
        Dependencies.saveAccessTokenEnabled(activity, false)
    }

    override fun onClick(view: View) {
        // Ids not listed here fall through with no action.
        when (view.id) {
            iSignIn -> {
                AppManager.getInstance().logFirebaseEvent("sign_in_view_sign_in")
                attemptLogin()
            }
            iServer -> openChangeServerDialog()
            iForgotPassword -> {
                AppManager.getInstance().logFirebaseEvent("sign_in_view_forgot_password")
                gotoForgotPasswordScreen()
            }
            iSignUp -> {
                Transition.startActivity(activity, SignUpActivity::class.java)
            }
        }
    }

    /**
     * Assigned by openChangeServerDialog; the choice handler checks isInitialized before
     * dismissing it.
     */
    private lateinit var changeServerDialog: AlertDialog

    @SuppressLint("SetTextI18n")
    private fun openManualServerDialog() {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_manual_server, null)
        val builder = AlertDialog.Builder(activity, R.style.MyAlertDialogTheme)
        builder.setView(view)

        val etScheme: EditText = view.findViewById(R.id.etScheme)
        val etHost: EditText = view.findViewById(R.id.etHost)
        val etPort: EditText = view.findViewById(R.id.etPort)
        val etDeviceType: EditText = view.findViewById(R.id.etDeviceType)
        val etAccessToken: EditText = view.findViewById(R.id.etAccessToken)
        val tvAccessToken: TextView = view.findViewById(R.id.tvAccessToken)
        val cbIsSignupEnable: CheckBox = view.findViewById(R.id.cbSignup)
        val cbIsApiPrintEnable: CheckBox = view.findViewById(R.id.cbLogs)
        val btnDone: Button = view.findViewById(R.id.btnDone)
        val btnCancel: Button = view.findViewById(R.id.btnCancel)
        val tvManualUrl: TextView = view.findViewById(R.id.tvManualUrl)
        val tvUrlError: TextView = view.findViewById(R.id.tvUrlError)

        tvUrlError.visibility = View.GONE

        // Prefills the device type and both flags from the saved settings.
        etDeviceType.setText(Dependencies.getDeviceType(activity).toString());
        cbIsSignupEnable.isChecked = Dependencies.isSignupEnabled(activity);
        cbIsApiPrintEnable.isChecked = Dependencies.isApiPrintEnabled

        // Not cancelable, so only the Cancel and Done buttons close it.
        builder.setCancelable(false)

        // A long press on the URL preview shows or hides the access-token label and field
        // together. Returning false leaves the long click unconsumed.
        tvManualUrl.setOnLongClickListener {
            if (tvAccessToken.visibility == View.VISIBLE) {
                tvAccessToken.visibility = View.GONE
                etAccessToken.visibility = View.GONE
            } else {
                tvAccessToken.visibility = View.VISIBLE
                etAccessToken.visibility = View.VISIBLE
            }
            return@setOnLongClickListener false
        }

        if (!Utils.isEmpty(etScheme)) {
            tvManualUrl.text = etScheme.text
        }

        var serverUrl = Config.getCurrentAppModeName(activity);
        val splitUrl: Array<String>
        // The APP preset is split on '/' after the scheme and the other modes on ':'. Both
        // branches need '://' in the URL, or index 1 is out of range.
        if (serverUrl.equals("APP", true)) {
            serverUrl = Config.AppMode.APP.serverUrl
            splitUrl = serverUrl.split("://").toTypedArray()[1].split("/").toTypedArray()
        } else {
            serverUrl = Config.getServerUrl(activity);
            splitUrl = serverUrl.split("://").toTypedArray()[1].split(":").toTypedArray()
        }

        etHost.setText(splitUrl[0])

        if (splitUrl.size > 1) {
            etPort.setText(if (splitUrl[1].equals("/", true)) "" else splitUrl[1].split("/").toTypedArray()[0])
        }

        // The same template is used by the watchers and by Done, so the preview matches what gets
        // saved.
        tvManualUrl.text = "${etScheme.text}://${etHost.text}:${etPort.text}/"

        val alertDialog = builder.create()

        // The choice handler has already set the label to MANUAL, so Cancel restores the current
        // mode name.
        btnCancel.setOnClickListener {
            alertDialog.dismiss()
            tvServer.text = Config.getCurrentAppModeName(activity)
        }

        // Saves the previewed address under the manual-mode key and switches the mode to MANUAL.
        // It then saves the device type, the sign-up and API-print flags, and updates sign-up
        // visibility to match.
        btnDone.setOnClickListener {
            val manualUrl = "${etScheme.text}://${etHost.text}:${etPort.text}/"

            Prefs.with(activity).save("obvalin_app_manual_mode", manualUrl)
            Config.setAppMode(activity, Config.AppMode.MANUAL.name)
            // A blank field or text that does not parse as an Int falls back to Dependencies.ANDROID.
            Dependencies.saveDeviceType(activity, if (Utils.isEmpty(etDeviceType)) Dependencies.ANDROID else Utils.get(etDeviceType).toIntOrNull() ?: Dependencies.ANDROID)
            Dependencies.setSignupEnable(activity, cbIsSignupEnable.isChecked)
            Dependencies.saveApiPrintEnabled(cbIsApiPrintEnable.isChecked)
            tvSignUp.visibility = if (!Dependencies.isSignupEnabled(activity)) View.GONE else View.VISIBLE;
            // A non-empty token is saved and flagged as enabled. finishAffinity then closes this
            // task's activities and starts a fresh LauncherActivity with CLEAR_TOP.
            if (!Utils.isEmpty(etAccessToken.text.toString())) {
                Dependencies.saveAccessToken(activity, etAccessToken.text.toString())
                Dependencies.saveAccessTokenEnabled(activity, true);
                activity.finishAffinity()
                activity.startActivity(Intent(activity, LauncherActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            }
            Log.e("app mode: ", manualUrl)
            alertDialog.dismiss()
        }

        // Each of the three watchers hides the error label as an edit begins and rebuilds the
        // preview on every change.
        etScheme.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                tvUrlError.visibility = View.GONE
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                tvManualUrl.text = "${etScheme.text}://${etHost.text}:${etPort.text}/"
            }

            override fun afterTextChanged(s: Editable) {}
        })

        etHost.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                tvUrlError.visibility = View.GONE
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                tvManualUrl.text = "${etScheme.text}://${etHost.text}:${etPort.text}/"
            }

            override fun afterTextChanged(s: Editable) {}
        })

        etPort.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                tvUrlError.visibility = View.GONE
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                tvManualUrl.text = "${etScheme.text}://${etHost.text}:${etPort.text}/"
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Shows the dialog first, then opens the keyboard on the host field.
        alertDialog.show()
        Utils.showSoftKeyboard(activity, etHost)
    }

    @SuppressLint("SetTextI18n")
    private fun openChangeServerDialog() {
        val builder = AlertDialog.Builder(activity, R.style.MyAlertDialogTheme)
        // Lists every AppMode by enum name in declaration order. The current mode name is matched
        // case-sensitively, and the first item stays checked if nothing matches.
        val listItems = arrayOfNulls<String>(Config.AppMode.values().size)

        var checkedItem = 0
        val modeName = Config.getCurrentAppModeName(activity)
        for (ctr in listItems.indices) {
            listItems[ctr] = Config.AppMode.values()[ctr].name
            if (modeName.equals(listItems[ctr], false)) {
                checkedItem = ctr
            }
        }

        // Picking MANUAL dismisses this list and opens the manual editor; the mode does not change
        // until Done there. Any other pick saves that mode at once.
        builder.setSingleChoiceItems(listItems, checkedItem) { _, value ->
            val selectedItem = listItems[value]
            tvServer.text = selectedItem
            if (selectedItem.equals("MANUAL", true)) {
                if (::changeServerDialog.isInitialized) {
                    changeServerDialog.dismiss()
                }
                openManualServerDialog()
            } else {
                // Every non-manual mode resets the device type to Dependencies.ANDROID and turns sign-up back on.
                Dependencies.saveDeviceType(activity, Dependencies.ANDROID)
                Dependencies.setSignupEnable(activity, true)
                tvSignUp.visibility = if (Dependencies.isSignupEnabled(activity)) View.VISIBLE else View.GONE;
                Config.setAppMode(activity, selectedItem)
            }
            // Closes the list after every choice; for MANUAL it has already been dismissed above.
            if (::changeServerDialog.isInitialized) {
                changeServerDialog.dismiss()
            }
        }

        changeServerDialog = builder.create()
        if (::changeServerDialog.isInitialized) {
            changeServerDialog.show()
        }
    }

    private fun gotoForgotPasswordScreen() {
        // Returns early while the activity's click guard is off. delayClickable runs before the
        // screen opens, and the guard's timing lives in LauncherActivity.
        if (!activity.forgotPasswordClickable) {
            return
        }
        activity.delayClickable()
        val backpack = Bundle()
        // Passes the current username text under the 'email' key to
        // ForgotPasswordFragment.getInstance.
        backpack.putString("email", Utils.get(etEmail))
        activity.showForgotPasswordScreen(ForgotPasswordFragment.getInstance(backpack))
    }

    /**
     * This path skips attemptLogin's empty-field checks and sends the fields exactly as they are.
     */
    override fun performPositiveAction(purpose: Int, backpack: Bundle?) {
        // Only this purpose starts a login; every other positive action is ignored.
        if (purpose == Codes.Purpose.CHECK_PASSWORD) {
            loginViaEmail()
        }
    }

    /**
     * A negative response leaves the form unchanged.
     */
    override fun performNegativeAction(purpose: Int, backpack: Bundle?) {}

    @SuppressLint("SetTextI18n")
    private fun attemptLogin() {
        // Checks the username, then the password, and returns at the first empty one with a
        // snackbar. Any exception is printed, and the attempt ends without a message.
        try {
            if (Utils.get(etEmail).isEmpty()) {
                Utils.snackBar(activity, Restring.getString(activity, R.string.please_enter_username_text))
                return
            }
            if (Utils.get(etPassword).isEmpty()) {
                Utils.snackBar(activity, Restring.getString(activity, R.string.please_enter_password_text))
                return
            }
            loginViaEmail()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun loginViaEmail() {
        Utils.hideSoftKeyboard(activity)
        manageVisibilityAccess(true)
        activity.loginViaEmailPassword(Utils.get(etEmail), Utils.get(etPassword))
    }

    @SuppressLint("SetTextI18n")
    fun manageVisibilityAccess(isLocked: Boolean) {
        try {
            Utils.setVisibility(if (isLocked) View.INVISIBLE else View.VISIBLE, tvForgotPassword)
            btnSignIn.isClickable = !isLocked
            tvSignUp.isEnabled = !isLocked
            btnSignIn.text = Restring.getString(activity, if (isLocked) R.string.signing_in_text else R.string.sign_in)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Done clicks sign-in only while the button is clickable, so a locked form ignores it.
     * Returning false leaves the editor's own handling in place.
     */
    override fun onEditorAction(textView: TextView, id: Int, keyEvent: KeyEvent?): Boolean {
        if (id == EditorInfo.IME_ACTION_DONE) {
            if (btnSignIn.isClickable) {
                btnSignIn.performClick()
            }
        }
        return false
    }

    /**
     * Each tap anywhere on the password field flips between masked and plain text and swaps the
     * end icon. The cursor is then moved to the end of the text.
     */
    private fun setPasswordListener() {
        etPassword.setOnClickListener {
            try {
                if (isPasswordShowing) {
                    isPasswordShowing = false
                    ViewUtils.setCompoundDrawables(0, 0, R.drawable.ic_password_show, 0, etPassword)
                    etPassword.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                } else {
                    isPasswordShowing = true
                    ViewUtils.setCompoundDrawables(0, 0, R.drawable.ic_password_hide, 0, etPassword)
                    etPassword.inputType = InputType.TYPE_CLASS_TEXT
                }
                etPassword.setSelection(etPassword.text!!.length)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
