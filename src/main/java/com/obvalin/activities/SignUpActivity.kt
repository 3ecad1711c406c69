/*
 * Runs the account sign-up screen: it reads the form fields, checks them on the device, then
 * checks network, Google Play services and the push device token before posting a fleet sign-up
 * request. A profile photo can be taken with the camera through ImageUtils; the photo comes back
 * in onActivityResult and is shown as a circle. registrationStatus is shared by
 * registerUserOnServer and onTokenReceived. A missing token stops the request and registers a
 * callback, and the token's arrival starts the request again. On success the access token is
 * saved, the login state is set and the fleet info goes to LoginDataParser before the task's
 * activities finish.
 */
package com.obvalin.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.mukesh.countrypicker.Country
import com.mukesh.countrypicker.CountryPicker
import com.mukesh.countrypicker.CountryPickerListener
import com.obvalin.R
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants.LoginStatus
import com.obvalin.appdata.Constants.StatusDescription
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.LoginDataParser
import com.obvalin.appdata.Restring
import com.obvalin.dialog.OptionsDialog
import com.obvalin.fcm.FCMTokenInterface
import com.obvalin.fcm.MyFirebaseInstanceId
import com.obvalin.model.FleetInfo
import com.obvalin.model.UniversalPojo
import com.obvalin.plugin.MaterialEditText
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.model.APIError
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.ImageUtils
import com.obvalin.utility.Log
import com.obvalin.utility.NetworkUtils
import com.obvalin.utility.PicassoUtils
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils
import com.obvalin.utility.ViewUtils

import java.io.IOException

class SignUpActivity : BaseActivity(), View.OnClickListener, CountryPickerListener, TextView.OnEditorActionListener, FCMTokenInterface {

    private val TAG = SignUpActivity::class.java.name
    /**
     * Both flags are true while the matching password field shows plain text; only the click
     * listeners set up in onCreate change them.
     */
    private var isConfirmPasswordShowing = false
    private var isPasswordShowing = false
    /**
     * These ids are kept as fields so the when in onClick can match view.id against them.
     */
    private val iSignIn = R.id.tvSignIn
    private val iProfile = R.id.profileRl
    private val iSignUP = R.id.btnSignUp
    private val iCountryCode = R.id.rlCountryCode

    private var countryPicker: CountryPicker? = null
    private lateinit var tvCountryCode: TextView
    /**
     * Holds the result of the most recent evaluateLoginStatus call; onTokenReceived reads it to
     * decide whether to start the request again.
     */
    private var registrationStatus: LoginStatus? = null
    /**
     * Created in onCreate; the !! uses later on rely on onCreate having run first.
     */
    private var imageUtils: ImageUtils? = null
    private lateinit var profileImg: ImageView
    private lateinit var metFirstName: MaterialEditText
    private lateinit var metLastName: MaterialEditText
    private lateinit var metUserName: MaterialEditText
    private lateinit var metEmail: MaterialEditText
    private lateinit var metPhone: MaterialEditText
    private lateinit var metPassword: MaterialEditText
    private lateinit var metConfirmPassword: MaterialEditText

    lateinit var tvSignIn: TextView
    lateinit var btnSignUp: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup)

        metEmail = findViewById(R.id.metEmail)
        profileImg = findViewById(R.id.profileImg)
        tvCountryCode = findViewById(R.id.tvCountryCode)
        countryPicker = CountryPicker.newInstance(getString(R.string.select_country))
        countryPicker?.setCountriesList(Utils.getCountryList())
        countryPicker?.setListener(this)
        val country = Country.getCountryFromSIM(this)
        // Prefills the dial code from the SIM's country and falls back to "+1" when none is found.
        tvCountryCode.text = if (country != null) country.dialCode else "+1"
        metPhone = findViewById(R.id.metPhone)
        metPassword = findViewById(R.id.metPassword)
        // This local RelativeLayout hides the ImageView field of the same name. Clicking the
        // layout (iProfile) opens the camera, while the field shows the photo.
        val profileImg = findViewById<RelativeLayout>(iProfile)
        metConfirmPassword = findViewById(R.id.metConfirmPassword)
        metFirstName = findViewById(R.id.metFirstName)
        metLastName = findViewById(R.id.metLastName)
        metUserName = findViewById(R.id.metUserName)
        imageUtils = ImageUtils(this)
        // Lets the keyboard's Done action on the last field start sign-up, through onEditorAction.
        metConfirmPassword.setOnEditorActionListener(this)
        val tvTAndC = findViewById<TextView>(R.id.tvTAndC)
        // The two spans give one TextView two colours; a click anywhere on it opens the terms URL.
        tvTAndC.append(getColoredString(Restring.getString(this, R.string.read_and_accept), ContextCompat.getColor(this, R.color.text_color_30)))
        tvTAndC.append(" ")
        tvTAndC.append(getColoredString(Restring.getString(this, R.string.t_and_c), ContextCompat.getColor(this, R.color.accent)))
        tvSignIn = findViewById(iSignIn)
        tvSignIn.append(getColoredString(Restring.getString(this, R.string.have_an_account), ContextCompat.getColor(this, R.color.text_color_30)))
        tvSignIn.append(getColoredString(" " + Restring.getString(this, R.string.sign_in), ContextCompat.getColor(this, R.color.accent)))
        btnSignUp = findViewById(iSignUP)
        // One listener serves five views; onClick tells them apart by id.
        Utils.setOnClickListener(this, *arrayOf<View>(tvSignIn, btnSignUp, tvTAndC, findViewById<View>(iCountryCode), profileImg))
        setPasswordListener()
        setConfirmPasswordListener()
        setStrings()
    }

    /**
     * Text is loaded with Restring.getString at run time, so each field gets the same string as
     * both hint and floating label, replacing the layout's text.
     */
    private fun setStrings() {
        (findViewById<View>(R.id.tvSignInText) as TextView).text = Restring.getString(this, R.string.sign_up_heading)
        metFirstName.hint = Restring.getString(this, R.string.first_name)
        metLastName.hint = Restring.getString(this, R.string.last_name)
        metUserName.hint = Restring.getString(this, R.string.username_text)
        metEmail.hint = Restring.getString(this, R.string.your_email)
        metPhone.hint = Restring.getString(this, R.string.your_phone)
        metPassword.hint = Restring.getString(this, R.string.password_hint)
        metConfirmPassword.hint = Restring.getString(this, R.string.confirm_password_text)

        metFirstName.setFloatingLabelText(Restring.getString(this, R.string.first_name))
        metLastName.setFloatingLabelText(Restring.getString(this, R.string.last_name))
        metUserName.setFloatingLabelText(Restring.getString(this, R.string.username_text))
        metEmail.setFloatingLabelText(Restring.getString(this, R.string.your_email))
        metPhone.setFloatingLabelText(Restring.getString(this, R.string.your_phone))
        metPassword.setFloatingLabelText(Restring.getString(this, R.string.password_hint))
        metConfirmPassword.setFloatingLabelText(Restring.getString(this, R.string.confirm_password_text))
        btnSignUp.text = Restring.getString(this, R.string.sign_up)
    }

    private fun setPasswordListener() {
        // A click anywhere in the field switches between masked and plain text. The trailing icon
        // offers the opposite state: "show" while masked, "hide" while visible.
        metPassword.setOnClickListener {
            if (isPasswordShowing) {
                isPasswordShowing = false
                ViewUtils.setCompoundDrawables(0, 0, R.drawable.ic_password_show, 0, metPassword)
                metPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            } else {
                isPasswordShowing = true
                ViewUtils.setCompoundDrawables(0, 0, R.drawable.ic_password_hide, 0, metPassword)
                metPassword.inputType = InputType.TYPE_CLASS_TEXT
            }
            // Puts the caret back after the last character once the input type has changed; the !!
            // assumes the field's text is never null.
            metPassword.setSelection(metPassword.text!!.length)
        }

    }

    private fun setConfirmPasswordListener() {
        metConfirmPassword.setOnClickListener {
            if (isConfirmPasswordShowing) {
                isConfirmPasswordShowing = false
                ViewUtils.setCompoundDrawables(0, 0, R.drawable.ic_password_show, 0, metConfirmPassword)
                metConfirmPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            } else {
                isConfirmPasswordShowing = true
                ViewUtils.setCompoundDrawables(0, 0, R.drawable.ic_password_hide, 0, metConfirmPassword)
                metConfirmPassword.inputType = InputType.TYPE_CLASS_TEXT
            }
            metConfirmPassword.setSelection(metConfirmPassword.text!!.length)
        }
    }

    /**
     * compressImage gives a path or null. When it is null, a snackbar appears and the current
     * picture stays as it was.
     */
    private fun compressAndSaveImageBitmap() {
        val imagePath = imageUtils!!.compressImage()

        if (imagePath == null) {
            Utils.snackBar(this, Restring.getString(this, R.string.could_not_read_from_source_text), findViewById(R.id.rlParent), 0)
            return
        }

        // The placeholder is shown until Picasso has loaded the compressed file into the circular
        // view.
        PicassoUtils.loadCircularImage(imagePath, profileImg, R.mipmap.profile_placeholder)
    }

    /**
     * Picked images are handled only when the result is RESULT_OK, for the camera and the gallery
     * codes. The gallery file is first copied through imageUtils, so compressImage reads the
     * same place in both cases.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored, so the current photo and state stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                Codes.ImageSelection.CAPTURE_FROM_CAMERA -> {
                    compressAndSaveImageBitmap()
                    getAppManager().logFirebaseEvent("profile_image_camera")
                }
                Codes.ImageSelection.PICK_FROM_GALLERY -> {
                    try {
                        // Only an IOException from copying is caught and turned into the same
                        // snackbar as a failed compress.
                        imageUtils!!.copyFileFromUri(data!!.data)
                        compressAndSaveImageBitmap()
                        getAppManager().logFirebaseEvent("profile_image_gallery")
                    } catch (e: IOException) {
                        e.printStackTrace()
                        Utils.snackBar(this, Restring.getString(this, R.string.could_not_read_from_source_text), findViewById(R.id.rlParent), 0)
                    }

                }
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            iProfile -> {
                Utils.hideSoftKeyboard(this)
                // This request code must match the camera branch in onActivityResult, or the photo
                // is never loaded.
                imageUtils!!.cameraRequestCode = Codes.ImageSelection.CAPTURE_FROM_CAMERA
                imageUtils!!.startCamera()
            }
            // The sign-in link does not open another screen; it leaves this one the same way the
            // back button does.
            iSignIn -> performBackAction()
            iSignUP -> attemptSignUp()
            R.id.tvTAndC -> Utils.redirectUserToUrl(this, Restring.getString(this, R.string.t_and_c_url))
            iCountryCode -> {
                Utils.hideSoftKeyboard(this, tvCountryCode)
                // Rebuilds the picker with the same settings as onCreate if the reference is null,
                // so show always has an instance.
                if (countryPicker == null) {
                    countryPicker = CountryPicker.newInstance(getString(R.string.select_country))
                    countryPicker?.setCountriesList(Utils.getCountryList())
                    countryPicker?.setListener(this)
                }
                countryPicker?.show(supportFragmentManager, "COUNTRY_PICKER")
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, which is marked on its own field. For
     * example, password "abc12" (5 characters) fails the length check, so the match with the
     * confirmation is never tested. Only a form that passes every check reaches the server call.
     */
    private fun attemptSignUp() {
        if (Utils.areEmpty(metUserName, metFirstName, metLastName, metEmail, metPhone, metPassword, metConfirmPassword)) {
            return
        }
        if (!Utils.isValidUserName(metUserName.text.toString())) {
            Utils.setErrorOn(metUserName, Restring.getString(this, R.string.username_vaildation))
            return
        }
        if (!Utils.isEmailValid(Utils.get(metEmail))) {
            Utils.setErrorOn(metEmail, Restring.getString(this, R.string.please_enter_valid_email_text))
            return
        }
        if (!Utils.isValidPhoneNumber(metPhone.text.toString())) {
            Utils.setErrorOn(metPhone, Restring.getString(this, R.string.invalid_phone_number))
            return
        }
        // Sets the minimum password length at 6 characters; longer passwords pass this check.
        if (Utils.get(metPassword).length < 6) {
            Utils.setErrorOn(metPassword, Restring.getString(this, R.string.password_too_short))
            return
        }
        val strPassword = Utils.get(metPassword)
        val strConfirmPassword = Utils.get(metConfirmPassword)
        if (strPassword != strConfirmPassword) {
            Utils.setErrorOn(metConfirmPassword, Restring.getString(this, R.string.password_not_match))
            return
        }
        registerUserOnServer()
    }

    private fun performBackAction() {
        Transition.exit(this)
    }

    override fun onBackPressed() {
        performBackAction()
    }

    /**
     * Also called again from the retry dialog and from onTokenReceived. These calls repeat the
     * environment checks but not the form checks in attemptSignUp.
     */
    private fun registerUserOnServer() {
        Utils.hideSoftKeyboard(this)
        registrationStatus = evaluateLoginStatus()

        if (registrationStatus == LoginStatus.SUCCESS) {
            // Makes the button non-clickable and disables sign-in while the request is pending;
            // only failure puts them back, because success finishes the activity.
            btnSignUp.text = Restring.getString(this, R.string.signing_up)
            btnSignUp.isClickable = false
            tvSignIn.isEnabled = false

            // The name is the first and last names joined by one space, e.g. "Ana" and "Ruiz" give
            // "Ana Ruiz"; country_code is the dial code text shown, e.g. "+1".
            val params = CommonParams.Builder()
                    .add("name", Utils.get(metFirstName) + " " + Utils.get(metLastName))
                    .add("first_name", Utils.get(metFirstName))
                    .add("last_name", Utils.get(metLastName))
                    .add("login_id", Utils.get(metUserName))
                    .add("phone", Utils.get(metPhone))
                    .add("email", Utils.get(metEmail))
                    .add("device_type", Dependencies.getDeviceType(this))
                    .add("country_code", Utils.get(tvCountryCode))
                    .add("password", Utils.get(metPassword))
                    .add("device_token", Dependencies.getDeviceToken(this))
                    .build()

            RestClient.getApiInterface(this).fleetSignUp(params.map).enqueue(object : ResponseResolver<CommonResponse>(this@SignUpActivity, false, true) {
                override fun success(commonResponse: CommonResponse) {
                    // The generic response is turned into UniversalPojo, which holds the access
                    // token, the fleet info and the registration status.
                    val universalPojo = commonResponse.toResponseModel(UniversalPojo::class.java) as UniversalPojo
                    Dependencies.saveAccessToken(this@SignUpActivity, universalPojo.accessToken)
                    getAppManager().setLoggedIn(this@SignUpActivity, true)
                    getAppManager().logFirebaseEvent("signup_completed")
                    // fleetInfo is asserted non-null, and the top-level registration status is
                    // copied onto it before it is handed on.
                    val fleetInfo = universalPojo.fleetInfo!!
                    fleetInfo.setRegistration_status(universalPojo.registrationStatus)
                    val bundle = Bundle()
                    bundle.putParcelable(FleetInfo::class.java.name, fleetInfo)
                    val loginDataParser = LoginDataParser(this@SignUpActivity)
                    loginDataParser.enBundleAndPassData(fleetInfo)
                    // Closes this activity and those below it in the same task once
                    // LoginDataParser has the data.
                    finishAffinity()
                }

                override fun failure(error: APIError<*>) {
                    btnSignUp.text = Restring.getString(this@SignUpActivity, R.string.sign_up)
                    btnSignUp.isClickable = true
                    tvSignIn.isEnabled = true
                }
            })

        }
    }

    /**
     * Only the dial code is kept from the chosen country; the name, code and flag are not used.
     */
    override fun onSelectCountry(name: String, code: String, dialCode: String, flagDrawableResID: Int) {
        tvCountryCode.text = dialCode
        Utils.hideSoftKeyboard(this, tvCountryCode)
        countryPicker?.dismiss()
    }

    /**
     * Reports only the first problem found, checking in this order: offline, Play services, device
     * token. Offline shows a dialog whose Retry calls registerUserOnServer again, while Cancel
     * does nothing. A missing token registers this activity as the token callback, so
     * onTokenReceived can take up the request later.
     */
    private fun evaluateLoginStatus(): LoginStatus {
        Log.e(TAG, "evaluateLoginStatus")
        if (!NetworkUtils.isDeviceOnline(this)) {
            OptionsDialog.Builder(this)
                    .message(StatusDescription.NO_INTERNET.getMessage(this))
                    .positiveButton(R.string.retry_text)
                    .negativeButton(R.string.cancel_text)
                    .listener(object : OptionsDialog.Listener {
                        override fun performPositiveAction(purpose: Int, backpack: Bundle?) {
                            registerUserOnServer()
                        }

                        override fun performNegativeAction(purpose: Int, backpack: Bundle?) {

                        }
                    })
                    .build().show()
            return LoginStatus.NO_INTERNET
        } else if (!checkPlayServices()) {
            return LoginStatus.PLAY_SERVICES_UNAVAILABLE
        } else if (Utils.isEmpty(Dependencies.getDeviceToken(this))) {
            MyFirebaseInstanceId.setCallback(this, this)
            return LoginStatus.NO_DEVICE_TOKEN
        }
        return LoginStatus.SUCCESS
    }

    override fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        // Clicks the button only while it is clickable, so pressing Done during a pending request
        // does not send a second one.
        if (actionId == EditorInfo.IME_ACTION_DONE && btnSignUp.isClickable) {
            btnSignUp.performClick()
        }
        // Returning false leaves the keyboard's own handling of the action in place.
        return false
    }

    override fun onTokenReceived(token: String) {
        Log.e(TAG, "onDeviceTokenReceived")
        // The token is saved first, so the repeated evaluateLoginStatus finds it and can return
        // SUCCESS.
        Dependencies.saveDeviceToken(this, token)
        // Starts the request again only when the last attempt stopped for a missing token; a token
        // that arrives at any other time is just stored.
        if (registrationStatus == LoginStatus.NO_DEVICE_TOKEN) {
            registerUserOnServer()
        }
    }

    /**
     * Re-registers the callback on the UI thread after each failure, unless the activity is
     * finishing.
     */
    override fun onFailure() {
        if (!isFinishing) {
            runOnUiThread { MyFirebaseInstanceId.setCallback(this, this) }
        }
    }

    /**
     * Returns true only when Play services reports SUCCESS. Otherwise a resolvable error shows
     * Google's dialog with the resolution request code, an unresolvable one shows a snackbar, and
     * both return false.
     */
    private fun checkPlayServices(): Boolean {
        val apiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = apiAvailability.isGooglePlayServicesAvailable(this)
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                val dialog = apiAvailability.getErrorDialog(this, resultCode, Codes.Request.REQ_CODE_PLAY_SERVICES_RESOLUTION)
                dialog?.show()
            } else {
                Utils.snackBar(this, Restring.getString(this, R.string.error_device_not_supported), 0)
            }
            return false
        }
        return true
    }


    companion object {

        /**
         * colorId is a resolved colour int, as callers pass ContextCompat.getColor results, not a
         * resource id; the span covers the whole string.
         */
        private fun getColoredString(mString: String, colorId: Int): Spannable {
            val spannable = SpannableString(mString)
            spannable.setSpan(ForegroundColorSpan(colorId), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannable
        }
    }
}
