/*
 * Shows the signed-in agent's profile from a FleetInfo and lets the agent change name, phone,
 * team, password and picture. init finds the views and registers listeners, applies access rules
 * and fills the subscription rows. render then picks the FleetInfo, fills the fields and may start
 * the team request and show the rating. The editLabel text alone holds the mode: performEditAction
 * turns on edit mode, performCancelAction restores view mode, and updateProfile checks the input
 * before it enqueues an editProfile request. A picked or captured image is compressed, shown at
 * once and uploaded, and isProfileUpdating keeps performBackAction from leaving while a request it
 * started is pending.
 */
package com.obvalin.activities

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.TooltipCompat
import androidx.core.app.ActivityCompat
import com.obvalin.R
import com.obvalin.appdata.AccessControl
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.dialog.ProgressDialog
import com.obvalin.model.FleetInfo
import com.obvalin.model.UniversalPojo
import com.obvalin.plugin.MaterialEditText
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.MultipartParams
import com.obvalin.retrofit2.RestClient
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.DateUtils
import com.obvalin.utility.ImageUtils
import com.obvalin.utility.Log
import com.obvalin.utility.PicassoUtils
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils
import com.obvalin.utility.ViewUtils
import java.io.File
import java.io.IOException
import java.util.ArrayList

/**
 * The activity is its own click and IME listener. onClick dispatches on the view id, so each view
 * registered in init must have an id that matches one of its branches.
 */
class ProfileActivity : BaseActivity(), View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Both ids are kept in fields so that the when in onClick can match them and the show and hide
     * calls can look up the same views.
     */
    private val iBack = R.id.llBack
    private val iLogout = R.id.llLogout
    private lateinit var editLabel: TextView
    /**
     * These three flags record whether each password field shows plain text. Their click listeners
     * flip them, and performEditAction resets all three to false whenever edit mode starts.
     */
    private var isPasswordShowing = false
    private var isConfirmPasswordShowing = false
    private var isNewPasswordShowing = false
    private lateinit var imgUserImage: ImageView
    private lateinit var imgRightLockName: ImageView
    private lateinit var imgRightLockPhone: ImageView
    private lateinit var imgRightLockPassword: ImageView
    private lateinit var imgLeftPhone: ImageView
    private lateinit var imgLeftUser: ImageView
    private lateinit var imgLeftPassword: ImageView
    internal lateinit var metName: MaterialEditText
    internal lateinit var metPhone: MaterialEditText
    private lateinit var metEmail: MaterialEditText
    private lateinit var metPassword: MaterialEditText
    private lateinit var metNewPassword: MaterialEditText
    private lateinit var metRetypePassword: MaterialEditText
    private lateinit var btnDoneEditing: Button
    private lateinit var llEdit: LinearLayout
    private lateinit var tvCancel: TextView
    internal lateinit var rlSignupDetails: RelativeLayout
    internal lateinit var loadingSpinner: ProgressBar
    private lateinit var tvContactAdmin: TextView
    private lateinit var llPassword: LinearLayout
    private lateinit var llNewPassword: LinearLayout
    private lateinit var llRetypePassword: LinearLayout
    private lateinit var rlProfileEdit: RelativeLayout
    private lateinit var profileRl: RelativeLayout
    /**
     * Created in initView and used for both the gallery picker and the camera. It holds the chosen
     * image that compressImage later reads.
     */
    private var imageUtils: ImageUtils? = null
    /**
     * Stops onRequestPermissionsResult from stacking a second settings dialog. It becomes true
     * after the dialog shows, and either dialog button sets it back to false.
     */
    private var isPermissionDialogShowing = false
    private lateinit var scrollProfile: ScrollView
    private lateinit var tvAccountDetails: TextView
    /**
     * Filled in render, replaced by a result with request code 508, saved in onSaveInstanceState
     * and returned to the caller by performBackAction.
     */
    internal var fleetInfo: FleetInfo? = null
    /**
     * Set to true just before the picture upload or the profile edit request is enqueued. While it
     * is true, performBackAction shows a wait message instead of leaving.
     */
    internal var isProfileUpdating = false
    private lateinit var llTeams: LinearLayout
    internal lateinit var metTeam: MaterialEditText
    private var spnTeams: Spinner? = null
    private lateinit var imgRightLockTeam: ImageView
    private lateinit var imgLeftTeam: ImageView
    private lateinit var ratingBar: AppCompatRatingBar
    private lateinit var tvLogout: LinearLayout
    internal lateinit var btnDeleteAccount: LinearLayout
    /**
     * Starts true and only setAccessControl can clear it. handleDeleteAccountVisibility and
     * performCancelAction read it to decide whether the delete button reappears.
     */
    private var isShowAccountDeletion = true

    /**
     * The layoutResourceId argument is ignored and activity_profile is always used. initView must
     * run before any step that touches a lateinit view. setAccessControl must run before
     * handleDeleteAccountVisibility because it is the step that can clear isShowAccountDeletion.
     */
    override fun init(layoutResourceId: Int) {
        super.init(R.layout.activity_profile)
        appManager.logFirebaseEvent("hamburger_profile")
        initView()
        scrollProfile.isSmoothScrollingEnabled = true
        // Pressing Done on the keyboard in the last password field goes through onEditorAction,
        // which clicks the save button.
        metRetypePassword.setOnEditorActionListener(this)
        // The three password fields are not in this list. Each one gets its own click listener
        // from the set...Listener calls that follow.
        Utils.setOnClickListener(this,
            findViewById<View>(iBack),
            editLabel,
            btnDoneEditing,
            profileRl,
            tvCancel,
            rlSignupDetails,
            metTeam,
            llEdit,
            btnDeleteAccount,
            findViewById(iLogout))
        setPasswordListener()
        setNewPasswordListener()
        setConfirmPasswordListener()
        setFloatingLabelText()
        setStrings()
        setAccessControl()
        setSubscriptionDetails()
        // This keeps the save button hidden, because the screen always opens in view mode.
        handleDeleteAccountVisibility()
    }

    /**
     * Called from render only after fleetInfo has been checked for null. A rating of exactly 0f
     * hides the bar. Any other value is shown and also set as the tooltip text of the rating row,
     * so a rating of 4.5 shows the tooltip "4.5".
     */
    private fun setAgentRating() {
        when (fleetInfo!!.average_rating) {
            0f -> ratingBar.visibility = View.GONE
            else -> {
                ratingBar.visibility = View.VISIBLE
                ratingBar.rating = fleetInfo!!.average_rating
                val ll_rating_view = findViewById<View>(R.id.ll_rating_view)
                TooltipCompat.setTooltipText(ll_rating_view, fleetInfo!!.average_rating.toString())

            }
        }
    }


    /**
     * Subscription Details
     */
    private fun setSubscriptionDetails() {
        // The local copy shadows the property, and the non-null fleetInfo in the condition that
        // follows rests on the safe call having produced a non-null plan.
        val appManager = appManager
        val subscriptionPlan = appManager.fleetInfo?.subscriptionPlan
        // The whole subscription section appears only for fleetType 2 when a plan is present.
        // Otherwise its views keep their layout visibility.
        if (subscriptionPlan != null && appManager.fleetInfo.fleetType == 2) {
            val context: Context = this
            val tvSubscriptionLabel = findViewById<TextView>(R.id.tvSubscriptionLabel)
            tvSubscriptionLabel.visibility = View.VISIBLE
            tvSubscriptionLabel.text = Restring.getString(context, R.string.subscription_details)
            val timeZoneInMinutes = Dependencies.getTimeZoneInMinutes()
            val dateFormat = Dependencies.getDateFormat(context)
            val locale = Dependencies.getLocale(context)
            if (!Utils.isEmpty(subscriptionPlan.startDate) && !Utils.isEmpty(subscriptionPlan.endDate)) {
                val etPlanValidity = findViewById<TextView>(R.id.etPlanValidity)
                findViewById<View>(R.id.llPlanValidity).visibility = View.VISIBLE
                // When the raw start and end strings are equal, the raw start is shown as it is,
                // without timezone conversion or date formatting.
                if (subscriptionPlan.startDate == subscriptionPlan.endDate) {
                    etPlanValidity.text = subscriptionPlan.startDate
                } else {
                    val startDate = DateUtils.instance.convertTimeIntoTimezone(subscriptionPlan.startDate!!, timeZoneInMinutes, this)
                    val endDate = DateUtils.instance.convertTimeIntoTimezone(subscriptionPlan.endDate!!, timeZoneInMinutes, this)
                    val formattedStartDate = DateUtils.instance.getFormattedDate(startDate, dateFormat, locale)
                    val formattedEndDate = DateUtils.instance.getFormattedDate(endDate, dateFormat, locale)
                    // Two different raw timestamps can format to the same date, for example two
                    // times on the same day, and then one date is shown. Otherwise the text is
                    // "start - end".
                    if (formattedStartDate == formattedEndDate) {
                        etPlanValidity.text = formattedStartDate
                    } else {
                        etPlanValidity.text = String.format("%s - %s", formattedStartDate, formattedEndDate)
                    }
                }
            }
            if (subscriptionPlan.tasksCount != null) {
                val tvMaxTaskCount = findViewById<TextView>(R.id.etTaskCount)
                // A count of -1 shows the unlimited string. Any other count shows the number
                // itself, so 50 shows "50".
                if (subscriptionPlan.tasksCount != null && subscriptionPlan.tasksCount!!.toInt() == -1) {
                    tvMaxTaskCount.text = Restring.getString(context, R.string.unlimited)
                } else {
                    tvMaxTaskCount.text = subscriptionPlan.tasksCount.toString()
                }
                var maxNumberOfTasksLabel = Restring.getString(context, R.string.max_number_of_tasks)
                // This runs for English only. The task word is replaced with the app's own term
                // from callTaskas, and the s_word string is appended to the end of the label.
                if (appManager.isEnglishLanguage(context)) {
                    maxNumberOfTasksLabel = maxNumberOfTasksLabel.replace(getString(R.string.task_en).toRegex(), appManager.callTaskas(context)) + getString(R.string.s_word)
                }
                findViewById<TextView>(R.id.tvMaxTaskLabel).text = maxNumberOfTasksLabel
                findViewById<View>(R.id.llTaskCount).visibility = View.VISIBLE
            }
            // Plan name and description rows appear only when their text is non-empty. Otherwise
            // they keep their layout visibility.
            if (!Utils.isEmpty(subscriptionPlan.planName)) {
                findViewById<TextView>(R.id.etPlanName).text = subscriptionPlan.planName
                findViewById<View>(R.id.llPlanName).visibility = View.VISIBLE
            }
            if (!Utils.isEmpty(subscriptionPlan.planDescrption)) {
                findViewById<TextView>(R.id.etPlanDescription).text = subscriptionPlan.planDescrption
                findViewById<View>(R.id.llPlanDescription).visibility = View.VISIBLE
            }
        }
    }

    private fun initView() {
        // In the picker callback only the first returned Uri is used. It is copied into a local
        // file, then compressed, shown and uploaded. An IOException skips the upload and shows the
        // could-not-read snackbar, which matches the gallery branch of onActivityResult.
        imageUtils = ImageUtils(this).apply {
            this.initPicker(this@ProfileActivity) { fileUris, _ ->
                 if (fileUris.isNotEmpty()) {
                     try {
                         imageUtils!!.copyFileFromUri(fileUris.first())
                         compressAndSaveImageBitmap()
                         appManager.logFirebaseEvent("profile_image_gallery")
                     } catch (e: IOException) {
                         e.printStackTrace()
                         Utils.snackBar(this@ProfileActivity, Restring.getString(this@ProfileActivity, R.string.could_not_read_from_source_text), this@ProfileActivity.findViewById<View>(R.id.rlParent), 0)
                     }
                 }
             }
        }
        rlProfileEdit = findViewById(R.id.rlProfileEdit)
        imgUserImage = findViewById(R.id.profileImg)
        loadingSpinner = findViewById(R.id.loading_spinner)
        tvContactAdmin = findViewById(R.id.tvContactAdmin)
        tvAccountDetails = findViewById(R.id.tvAccountDetails)
        llNewPassword = findViewById(R.id.llNewPassword)
        llPassword = findViewById(R.id.llPassword)
        llRetypePassword = findViewById(R.id.llRetypePassword)
        metName = findViewById(R.id.metName)
        metEmail = findViewById(R.id.metEmail)
        metPassword = findViewById(R.id.metPassword)
        metPhone = findViewById(R.id.metPhone)
        metNewPassword = findViewById(R.id.metNewPassword)
        metRetypePassword = findViewById(R.id.metRetypePassword)
        btnDoneEditing = findViewById(R.id.btnDoneEditing)
        llEdit = findViewById(R.id.llEdit)
        imgRightLockName = findViewById(R.id.imgRightLockUser)
        imgRightLockPassword = findViewById(R.id.imgRightLockPassword)
        imgRightLockPhone = findViewById(R.id.imgRightLockPhone)
        imgLeftPassword = findViewById(R.id.imgLeftPassword)
        imgLeftPhone = findViewById(R.id.imgLeftPhone)
        imgLeftUser = findViewById(R.id.imgLeftUser)
        scrollProfile = findViewById(R.id.scrollProfile)
        rlSignupDetails = findViewById(R.id.rlSignupdetails)
        tvCancel = findViewById(R.id.tvCancel)
        loadingSpinner = findViewById(R.id.loading_spinner)
        profileRl = findViewById(R.id.profileRl)
        editLabel = findViewById(R.id.tvEdit)
        // tvLogout and the view found through iLogout are the same view, looked up by the same id.
        tvLogout = findViewById(iLogout)
        tvAccountDetails = findViewById(R.id.tvAccountDetails)
        llTeams = findViewById(R.id.llTeams)
        metTeam = findViewById(R.id.metTeam)
        spnTeams = findViewById(R.id.spnTeams)
        imgRightLockTeam = findViewById(R.id.imgRightLockTeam)
        imgLeftTeam = findViewById(R.id.imgLeftTeam)
        ratingBar = findViewById(R.id.rating_bar)
        btnDeleteAccount = findViewById(R.id.llDeleteAcc)
    }

    /**
     * The rules are applied only when agent rules exist. Without them every edit control and the
     * delete button keep their defaults, and deletion stays allowed.
     */
    private fun setAccessControl() {
        val context: Context = this
        if (AccessControl.getAgentRules(context) != null) {
            // When picture updates are not allowed, profileRl stops taking clicks, so onClick
            // never opens the picker, and the edit overlay on the picture is hidden.
            if (!AccessControl.isUpdateProfilePic(context)) {
                profileRl.isClickable = false
                rlProfileEdit.visibility = View.GONE
            }
            if (AccessControl.isDisableAccountDeletion(context)) {
                isShowAccountDeletion = false
            }
            // Both ways into edit mode, llEdit and the edit label, are shown or hidden together
            // from the same rule.
            llEdit.visibility = if (AccessControl.isUpdateProfileData(context)) View.VISIBLE else View.GONE
            editLabel.visibility = if (AccessControl.isUpdateProfileData(context)) View.VISIBLE else View.GONE
        }
    }

    private fun setFloatingLabelText() {
        val context: Context = this
        metName.setHint(Restring.getString(context, R.string.name))
        metPhone.setHint(Restring.getString(context, R.string.phone))
        metEmail.setHint(Restring.getString(context, R.string.email))
        metPassword.setHint(Restring.getString(context, R.string.password_hint))
        metNewPassword.setHint(Restring.getString(context, R.string.new_password))
        metRetypePassword.setHint(Restring.getString(context, R.string.retype_new_password))
        btnDoneEditing.text = Restring.getString(context, R.string.save)
    }

    private fun setStrings() {
        findViewById<TextView>(R.id.tvProfileTitle).text = getString(R.string.my_profile)
        val context: Context = this
        findViewById<TextView>(R.id.tvEditLabel).text = Restring.getString(context, R.string.edit)
        tvContactAdmin.text = Restring.getString(context, R.string.please_contact_system_administrator_to_update_your_profile_picture)
        tvCancel.text = Restring.getString(context, R.string.cancel)
        findViewById<TextView>(R.id.tvAdditionalInfo).text = Restring.getString(context, R.string.additional_info)
        tvAccountDetails.text = Restring.getString(context, R.string.account_details)
    }

    /**
     * The field itself is the toggle. Tapping it flips isPasswordShowing: plain text with the hide
     * icon when shown, the masked password type with the show icon when hidden. The new and retype
     * fields below use the same pattern with their own flags.
     */
    private fun setPasswordListener() {
        // In view mode the current-password field starts with no toggle icon. performEditAction
        // adds the show icon when editing begins.
        ViewUtils.setCompoundDrawables(0, 0, 0, 0, metPassword)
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
            // Moves the cursor back to the end of the text after the input type changes.
            metPassword.setSelection(metPassword.text!!.length)
        }
    }

    private fun setNewPasswordListener() {
        // This is the same toggle as setPasswordListener, applied to the new-password field and
        // isNewPasswordShowing.
        metNewPassword.setOnClickListener {
            if (isNewPasswordShowing) {
                isNewPasswordShowing = false
                ViewUtils.setCompoundDrawables(0, 0, R.drawable.ic_password_show, 0, metNewPassword)
                metNewPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            } else {
                isNewPasswordShowing = true
                ViewUtils.setCompoundDrawables(0, 0, R.drawable.ic_password_hide, 0, metNewPassword)
                metNewPassword.inputType = InputType.TYPE_CLASS_TEXT
            }
            metNewPassword.setSelection(metNewPassword.text!!.length)
        }
    }

    private fun setConfirmPasswordListener() {
        // This is the same toggle again, for the retype field and isConfirmPasswordShowing.
        metRetypePassword.setOnClickListener {
            if (isConfirmPasswordShowing) {
                isConfirmPasswordShowing = false
                ViewUtils.setCompoundDrawables(0, 0, R.drawable.ic_password_show, 0, metRetypePassword)
                metRetypePassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            } else {
                isConfirmPasswordShowing = true
                ViewUtils.setCompoundDrawables(0, 0, R.drawable.ic_password_hide, 0, metRetypePassword)
                metRetypePassword.inputType = InputType.TYPE_CLASS_TEXT
            }
            metRetypePassword.setSelection(metRetypePassword.text!!.length)
        }
    }

    /**
     * FleetInfo comes from the saved state first, then from the intent extras, then from
     * AppManager when both bundles are null. A bundle without the class-name key yields null, and
     * render then fills nothing.
     */
    override fun render(savedInstanceState: Bundle?) {
        var extras = savedInstanceState
        if (extras == null) {
            extras = intent.extras
        }
        fleetInfo = when (extras) {
            null -> AppManager.getInstance().fleetInfo
            else -> extras.getParcelable(FleetInfo::class.java.name)
        }
        // The return inside this inline run block exits render itself, so a null fleetInfo leaves
        // every field at its layout default.
        run {
            if (fleetInfo == null) {
                return
            }
            val name = Utils.assign(fleetInfo!!.name)
            metName.setText(name)
            val phone = Utils.assign(fleetInfo!!.phone)
            metPhone.setText(phone)
            val email = Utils.assign(fleetInfo!!.email)
            // An empty email shows the email label string as the field text.
            metEmail.setText(if (email.isEmpty()) Restring.getString(this, R.string.email) else email)
            val profilePicUrl = Utils.assign(fleetInfo!!.fleet_image)
            // The signup details row appears only when fleet_Signup is 1 and signup is enabled.
            // performCancelAction applies the same rule again.
            if (fleetInfo!!.fleet_Signup == 1 && Dependencies.isSignupEnabled(this)) {
                rlSignupDetails.visibility = View.VISIBLE
            }

            /**
             * Profile picture
             */
            if (!profilePicUrl.isNullOrEmpty()) {
                PicassoUtils.loadCircularImage(profilePicUrl, imgUserImage, R.mipmap.profile_placeholder)
            }
            llTeams.visibility = if (fleetInfo!!.showTeam()) View.VISIBLE else View.GONE
            // metTeam stays disabled in view mode, so the spinner selection in setTeams cannot
            // overwrite the saved team text.
            metTeam.isEnabled = false
            metTeam.setText(fleetInfo!!.getSelectedTeam(this))
            // The team list is requested only when teams are shown. The response goes to
            // TeamAndTagsDetailsResolver.
            if (fleetInfo != null && fleetInfo!!.showTeam()) {
                getTeamAndTagsDetails()
            }
            setAgentRating()
        }
    }
    

    private fun handleDeleteAccountVisibility() {
        if (isShowAccountDeletion) {
            btnDeleteAccount.visibility = View.VISIBLE
        } else {
            btnDeleteAccount.visibility = View.GONE
        }
        btnDoneEditing.visibility = View.GONE
    }

    /**
     * Clicks on the password fields are handled by their own listeners, not by this method.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.profileRl -> {
                // With face authentication on and a face profile image already stored, the picture
                // cannot be changed here. The contact-admin text is shown and no picker opens.
                if (fleetInfo!!.isFaceAuthenticationEnabled) {
                    if (fleetInfo!!.isFaceProfileImageAvailable) {
                        tvContactAdmin.visibility = View.VISIBLE
                        return
                    }
                }
                appManager.logFirebaseEvent("open_profile_image_choser_dialog")
                Utils.hideSoftKeyboard(this)
                // With face authentication on, only the camera is offered. The camera code is the
                // one onActivityResult routes to compressAndSaveImageBitmap without reading data.
                if (fleetInfo!!.isFaceAuthenticationEnabled) {
                    imageUtils?.cameraRequestCode = Codes.ImageSelection.CAPTURE_FROM_CAMERA
                    imageUtils?.startCamera()
                } else {
                    // The picker result comes back through the callback set up in initView.
                    imageUtils?.pickImage()
                }
            }

            R.id.tvEdit -> {
                appManager.logFirebaseEvent("hamburger_profile_edit")
                performAction()
            }

            R.id.tvCancel -> performCancelAction()
            // Back is sent through onBackPressed, so while edit mode is on this cancels the edit
            // rather than leaving the screen.
            iBack -> onBackPressed()
            R.id.btnDoneEditing -> updateProfile()
            R.id.rlSignupdetails -> signupData()
            // Tapping the disabled-looking team field opens the spinner. The chosen team is copied
            // into metTeam only while metTeam is enabled.
            R.id.metTeam -> spnTeams?.performClick()
            iLogout -> appManager.askUserToLogout(this)
            // The delete button's id is read at run time for this branch. The click opens
            // DeleteAccountActivity and does not show the local dialog.
            btnDeleteAccount.id -> {
                startActivity(Intent(this, DeleteAccountActivity::class.java))
            }
        }
    }

    private fun performAction() {
        // The label text is the only record of edit mode. The save label means edit mode and
        // anything else means view mode; onBackPressed reads the same label, so both
        // checks must change together.
        if (editLabel.text.toString() != Restring.getString(this, R.string.save)) {
            editLabel.text = getString(R.string.save)
            // performEditAction sets the same save label again, so the mode check sees edit mode
            // either way.
            performEditAction()
        } else {
            updateProfile()
        }
    }

    override fun onPause() {
        Utils.hideSoftKeyboard(this)
        super.onPause()
    }

    /**
     * Switches to edit mode. It hides the lock icons, logout, delete and signup rows, shows the
     * three password rows and the save button, makes name, phone and password focusable, and
     * resets all three password fields to masked with the show icon.
     */
    private fun performEditAction() {
        val context: Context = this
        editLabel.text = Restring.getString(context, R.string.save)
        tvCancel.visibility = View.VISIBLE
        ViewUtils.hide(imgRightLockPhone,
            imgRightLockPassword,
            imgRightLockName,
            imgRightLockTeam,
            llEdit,
            btnDeleteAccount,
            rlSignupDetails,
            findViewById(iLogout))
        ViewUtils.show(llPassword, llNewPassword, llRetypePassword, btnDoneEditing)
        ViewUtils.setFocusableInTouchMode(true, metName, metPhone, metPassword)
        ViewUtils.setCompoundDrawables(0, 0, R.drawable.ic_password_show, 0, metPassword, metNewPassword, metRetypePassword)
        ViewUtils.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, metPassword, metNewPassword, metRetypePassword)
        isPasswordShowing = false
        isConfirmPasswordShowing = false
        isNewPasswordShowing = false
        metName.requestFocus()
        metPassword.hint = Restring.getString(context, R.string.current_password)
        // This clears the sample password that view mode puts in the field. If it stayed,
        // isPasswordNotFilled in updateProfile would be false and the sample would be checked and
        // sent as the old password.
        metPassword.setText("")
        metNewPassword.setText("")
        metRetypePassword.setText("")
        // Enabling metTeam lets the spinner's onItemSelected write the chosen team into it.
        metTeam.isEnabled = true
        tvAccountDetails.text = Restring.getString(context, R.string.edit)
        tvAccountDetails.text = Restring.getString(context, R.string.edit_account_details)
        metName.requestFocus()
        Utils.showSoftKeyboard(this, metName)
        setEditIcons()
    }

    /**
     * Restores view mode and throws away unsaved name and phone edits. It is also called from
     * onBackPressed and from updateProfile when nothing changed.
     */
    internal fun performCancelAction() {
        editLabel.text = "Edit"
        // The delete button comes back only when access control allows account deletion.
        if (isShowAccountDeletion) {
            ViewUtils.show(llEdit,
                imgRightLockPhone,
                imgRightLockPassword,
                imgRightLockName,
                imgRightLockTeam,
                findViewById(iLogout),
                btnDeleteAccount)
        } else {
            ViewUtils.show(llEdit,
                imgRightLockPhone,
                imgRightLockPassword,
                imgRightLockName,
                imgRightLockTeam,
                findViewById(iLogout))
        }


        if (fleetInfo!!.fleet_Signup == 1 && Dependencies.isSignupEnabled(this)) {
            rlSignupDetails.visibility = View.VISIBLE
        } else {
            rlSignupDetails.visibility = View.GONE
        }
        // This overrides the literal "Edit" set above. The edit-mode check in performAction
        // treats either text as view mode.
        editLabel.text = resources.getString(R.string.edit)
        ViewUtils.hide(tvCancel,
            llPassword,
            llNewPassword,
            llRetypePassword,
            btnDoneEditing)
        // Name, phone and password stop taking focus on touch again, so the fields are read-only
        // in view mode.
        ViewUtils.setFocusableInTouchMode(false, metName, metPhone, metPassword)
        ViewUtils.setCompoundDrawables(0, 0, 0, 0, metPassword)
        metPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        val context: Context = this
        tvAccountDetails.text = Restring.getString(context, R.string.account_details)
        Utils.hideSoftKeyboard(this)
        setNormalIcons()
        metPassword.hint = Restring.getString(context, R.string.password_hint)
        // In view mode the password field shows the sample_password string. performEditAction
        // clears it before any edit starts.
        metPassword.setText(Restring.getString(context, R.string.sample_password))
        metName.clearFocus()
        metPhone.clearFocus()
        metPassword.clearFocus()
        metTeam.isEnabled = false
        // The fields go back to the stored name and phone, so edits that were never saved are
        // dropped.
        if (fleetInfo != null) {
            metName.setText(fleetInfo?.name)
            metPhone.setText(fleetInfo?.phone)
        }
        scrollProfile.smoothScrollTo(0, 0)
    }

    /**
     * The first denied result ends the loop through the break. Every requested permission is then
     * sorted by whether a rationale should be shown, whether it is now granted, or neither.
     * Neither is treated as "never ask again" and leads to a dialog that opens this app's settings
     * page.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty permissions array ends the method with no further checks.
        if (permissions.isEmpty()) {
            return
        }
        if (grantResults.isNotEmpty()) {
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    var setAskAgain = false
                    for (permission in permissions) {
                        when {
                            ActivityCompat.shouldShowRequestPermissionRationale(this, permission) -> {
                                Log.e("denied", permission)
                            }
                            ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED -> {
                                Log.e("allowed", permission)
                            }
                            else -> {
                                Log.e("set to never ask again", permission)
                                setAskAgain = true
                            }
                        }
                    }
                    // At most one such dialog is shown per callback, and none while an earlier one
                    // is still open.
                    if (setAskAgain && !isPermissionDialogShowing) {
                        val activity: Activity = this
                        AlertDialog.Builder(activity)
                            .setTitle(Restring.getString(activity, R.string.location_permission_necessary))
                            .setMessage(Restring.getString(activity, R.string.location_permission_message))
                            .setPositiveButton(Restring.getString(activity, R.string.go_to_settings_text)) { _, _ ->
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
                                // The settings screen is started with FLAG_ACTIVITY_NEW_TASK.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                                isPermissionDialogShowing = false
                            }
                            .setNegativeButton("Cancel") { _, _ -> isPermissionDialogShowing = false }
                            .setCancelable(false)
                            .create().show()
                        // The dialog cannot be cancelled, so its two buttons are the only way to
                        // clear this flag.
                        isPermissionDialogShowing = true
                    }
                    break
                }
            }
        }
    }

    /**
     * Saves fleetInfo under the class-name key that render reads back after the activity is
     * recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(FleetInfo::class.java.name, fleetInfo)
        super.onSaveInstanceState(outState)
    }

    /**
     * The save label means edit mode, and then back only cancels the edit. Any other label means
     * view mode, and back leaves the screen.
     */
    override fun onBackPressed() {
        if (editLabel.text.toString() == Restring.getString(this, R.string.save)) performCancelAction() else performBackAction()
    }

    /**
     * Returns the current fleetInfo to the caller as RESULT_OK under the class-name key, unless a
     * request started here is still pending.
     */
    private fun performBackAction() {
        if (isProfileUpdating) {
            Utils.snackBar(this, Restring.getString(this, R.string.please_wait_while_updating_data_text), imgUserImage, 2)
        } else {
            val activity: Activity = this
            Utils.hideSoftKeyboard(activity)
            val bundle = Bundle()
            bundle.putParcelable(FleetInfo::class.java.name, fleetInfo)
            setResult(Activity.RESULT_OK, Intent().putExtras(bundle))
            Transition.exit(activity)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results other than RESULT_OK are ignored, so a cancelled camera or picker changes
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                508 -> {
                    // Replaces fleetInfo with the FleetInfo extra of the result. No field is
                    // refreshed here.
                    fleetInfo = data!!.getParcelableExtra(FleetInfo::class.java.name)
                }
                Codes.ImageSelection.CAPTURE_FROM_CAMERA -> {
                    // The camera writes into the file that imageUtils holds, so the result intent
                    // is not read.
                    compressAndSaveImageBitmap()
                    appManager.logFirebaseEvent("profile_image_camera")
                }
                // Gallery result: the picked Uri is copied into a local file before compressing.
                // On IOException the upload is skipped and the user is told the source could not be read.
                Codes.ImageSelection.PICK_FROM_GALLERY -> try {
                    imageUtils!!.copyFileFromUri(data!!.data)
                    compressAndSaveImageBitmap()
                    appManager.logFirebaseEvent("profile_image_gallery")
                } catch (e: IOException) {
                    e.printStackTrace()
                    Utils.snackBar(this, Restring.getString(this, R.string.could_not_read_from_source_text), findViewById<View>(R.id.rlParent), 0)
                }
            }
        }
    }

    /**
     * compressImage returns a file path, or null when it fails. On null the could-not-read
     * snackbar is shown and nothing is uploaded. On success the local file is shown at once,
     * before the upload finishes.
     */
    private fun compressAndSaveImageBitmap() {
        val destinationFile = imageUtils!!.compressImage()
        if (destinationFile == null) {
            Utils.snackBar(this, Restring.getString(this, R.string.could_not_read_from_source_text), findViewById<View>(R.id.rlParent), 0)
            return
        }
        PicassoUtils.loadCircularImage(destinationFile, imgUserImage, R.mipmap.profile_placeholder)
        uploadProfilePic(destinationFile)
    }

    /**
     * This sends a multipart request with the image as fleet_image. The timezone is sent negated,
     * so a zone of 330 minutes goes out as -330. The spinner and isProfileUpdating are set before
     * enqueueing, and UploadProfilePicResolver receives the local path.
     */
    internal fun uploadProfilePic(userImage: String) {
        isProfileUpdating = true
        loadingSpinner.visibility = View.VISIBLE
        val context: Context = this
        val params = MultipartParams.Builder()
                .add("access_token", Dependencies.getAccessToken(context))
                .add("timezone", -Dependencies.getTimeZoneInMinutes())
                .add("device_type", Dependencies.getDeviceType(context))
                .add("device_token", Dependencies.getDeviceToken(context))
                .addFile("fleet_image", File(userImage))
                .build()
        RestClient.getApiInterface(context).uploadProfilePic(params.map).enqueue(UploadProfilePicResolver( this, userImage))
    }

    /**
     * Checks run in a set order: phone, then name, then the no-change case, then the password
     * rules. Each failure marks its field and returns before isProfileUpdating is set.
     */
    private fun updateProfile() {
        val context: Context = this
        Utils.hideSoftKeyboard(this)
        // Every character that is not a digit or a dot is removed, so "+1 (555) 123-4567" becomes
        // "15551234567" before validation.
        val phone = Utils.get(metPhone).replace("[^\\d.]".toRegex(), "")
        if (!Utils.isValidPhoneNumber(phone)) {
            Utils.setErrorOn(metPhone, Restring.getString(this, R.string.invalid_phone_number))
            return
        }
        val name = Utils.get(metName)
        // Returns early when the name check on metName fails.
        if (Utils.isEmpty(metName, Restring.getString(this, R.string.required))) {
            return
        }
        val split = Utils.splitViaFirstCharacter(name, ' ')
        val firstName = split[0]
        var lastName = ""
        // When the split gives only one part, lastName stays the empty string.
        if (split.size > 1) {
            lastName = split[1]
        }
        // Changes are found by comparing the cleaned phone and the raw name with the saved
        // FleetInfo values.
        val isNameChanged = name != Utils.assign(fleetInfo!!.name)
        val isPhoneChanged = phone != Utils.assign(fleetInfo!!.phone)
        var isTeamChanged = false
        if (fleetInfo!!.showTeam()) {
            val selectedTeamName = fleetInfo!!.getSelectedTeam(this)
            // The team counts as changed when the metTeam text differs from the saved team name.
            isTeamChanged = selectedTeamName != metTeam.text.toString()
        }
        // All three password fields empty means the password is not being changed.
        val isPasswordNotFilled = (
                (metPassword.text.toString() == "")
                        &&
                        (metNewPassword.text.toString() == "")
                        &&
                        (metRetypePassword.text.toString() == "")
                )
        var params: CommonParams
        var newPassword: String? = null
        var oldPassword: String? = null

        //All fields are empty, and Password not changed/ team / name /phone is not changed.
        //Not updating user.
        if (isPasswordNotFilled) {
            // With no password entry and no name, phone or team change, edit mode is closed and no
            // request is sent.
            if (!isPhoneChanged && !isNameChanged && !isTeamChanged) {
                performCancelAction()
                return
            }
        } else {

            //CHECKING PASSWORD IF VALID OR NOT
            if (Utils.areEmpty(metPassword, metNewPassword, metRetypePassword)) return
            oldPassword = Utils.get(metPassword)
            newPassword = Utils.get(metNewPassword)
            // Only the new password is trimmed here, so a new "abc123 " against an old "abc123" is
            // rejected as the same password.
            if (newPassword.trim { it <= ' ' } == oldPassword) {
                Utils.setErrorOn(metRetypePassword, Restring.getString(context, R.string.use_another_password))
                return
            }
            // The length is measured before trimming. A new password of fewer than 6 characters is
            // rejected.
            if (newPassword.length < 6) {
                Utils.setErrorOn(metRetypePassword, Restring.getString(context, R.string.password_too_short))
                return
            }
            val confirmPassword = Utils.get(metRetypePassword)
            // The retyped password must match the new one once both are trimmed, so "abc123" and "
            // abc123 " count as a match.
            if (confirmPassword.trim { it <= ' ' } != newPassword.trim { it <= ' ' }) {
                Utils.setErrorOn(metRetypePassword, Restring.getString(context, R.string.password_not_match))
                return
            }
            appManager.logFirebaseEvent("hamburger_password")
            appManager.logFirebaseEvent("hamburger_retype_password")
        }
        // The flag is set only after every check has passed, right before the request is built.
        isProfileUpdating = true
        if (isNameChanged) {
            appManager.logFirebaseEvent("hamburger_profile_edit_name")
        }
        if (isPhoneChanged) {
            appManager.logFirebaseEvent("hamburger_profile_edit_phone")
        }
        // oldPassword is non-null only when the password branch ran. Only then are old_password
        // and new_password added to the request.
        if (oldPassword != null) {
            val builder = CommonParams.Builder()
            builder.add("access_token", Dependencies.getAccessToken(context))
            builder.add("timezone", -Dependencies.getTimeZoneInMinutes())
            builder.add("device_type", Dependencies.getDeviceType(context))
            builder.add("device_token", Dependencies.getDeviceToken(context))
            builder.add("username", name)
            builder.add("first_name", firstName)
            builder.add("last_name", lastName)
            builder.add("phone", phone)
            builder.add("old_password", oldPassword)
            builder.add("new_password", newPassword)
            // When the "Select" entry is shown, the team is sent as the empty string resource
            // instead of that word.
            builder.add("team", if (metTeam.text.toString() == Restring.getString(context, R.string.select_text)) Restring.getString(context, R.string.empty) else metTeam.text)
            params = builder.build()
        } else {
            val builder = CommonParams.Builder()
            builder.add("access_token", Dependencies.getAccessToken(context))
            builder.add("timezone", -Dependencies.getTimeZoneInMinutes())
            builder.add("device_type", Dependencies.getDeviceType(context))
            builder.add("device_token", Dependencies.getDeviceToken(context))
            builder.add("username", name)
            builder.add("first_name", firstName)
            builder.add("last_name", lastName)
            builder.add("phone", phone)
            builder.add("team", if (metTeam.text.toString() == Restring.getString(context, R.string.select_text)) Restring.getString(context, R.string.empty) else metTeam.text)
            params = builder.build()
        }
        // The name and phone that were sent are also handed to UpdateProfileResolver.
        RestClient.getApiInterface(context).editProfile(params.map)
                .enqueue(UpdateProfileResolver(this,name, phone))
    }

    private fun setEditIcons() {
        imgLeftPhone.setImageResource(R.drawable.ic_phone_light)
        imgLeftUser.setImageResource(R.drawable.ic_user_light)
        imgLeftPassword.setImageResource(R.drawable.ic_key)
        imgLeftTeam.setImageResource(R.drawable.team_icon_light)
    }

    private fun setNormalIcons() {
        imgLeftPhone.setImageResource(R.drawable.ic_phone_light)
        imgLeftUser.setImageResource(R.drawable.ic_user_light)
        imgLeftPassword.setImageResource(R.drawable.ic_key)
        imgLeftTeam.setImageResource(R.drawable.team_icon_light)
    }

    /**
     * Done clicks the save button, which reaches updateProfile through onClick. Returning false
     * leaves the event unconsumed, so the IME's default handling still runs.
     */
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            btnDoneEditing.performClick()
        }
        return false
    }

    /**
     * This requests the signup details for this fleet, with fleet_id as an integer and
     * mobile_device set to 1. SignupDataResolver handles the response.
     */
    private fun signupData() {
        val context: Context = this
        val params = CommonParams.Builder()
                .add("fleet_access_token", Dependencies.getAccessToken(context))
                .add("fleet_id", Utils.toInt(fleetInfo!!.fleet_id))
                .add("mobile_device", 1)
                .build()
        RestClient.getApiInterface(context).viewSignupFleet(params.map).enqueue(SignupDataResolver(this))
    }

    /**
     * Only the access token is sent. The response goes to TeamAndTagsDetailsResolver.
     */
    private fun getTeamAndTagsDetails() {
        val context: Context = this
        val params = CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(context))
                .build()
        RestClient.getApiInterface(context).getTeamTagsOnSignup(params.map).enqueue(TeamAndTagsDetailsResolver(this))
    }

    /**
     * A null team list becomes an empty list, which then gets the "Select" entry, so the spinner
     * always has at least one item. A non-null list from the pojo is changed in place by the
     * insert.
     */
    internal fun setTeams(pojo: UniversalPojo) {
        val dropdownList = pojo.teams ?: ArrayList()
        // A saved team missing from the list puts "Select" first, so the spinner does not rest on
        // a real team and the first team can still be picked.
        val savedTeam = fleetInfo!!.getSelectedTeam(this).trim { it <= ' ' }
        if (dropdownList.none { it.trim { c -> c <= ' ' }.equals(savedTeam, ignoreCase = true) })
            dropdownList.add(0, Restring.getString(this, R.string.select_text))
        spnTeams!!.adapter = ArrayAdapter(this, R.layout.layout_custom_field_drop_down_list_item, dropdownList)
        spnTeams!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (metTeam.isEnabled) {
                    metTeam.setText(dropdownList[position])
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        var selectedSpinnerPosition = 0
        // The match ignores case and surrounding spaces, and the last matching index wins. With no
        // match the position stays 0, which is the inserted "Select" entry.
        for (i in dropdownList.indices) {
            if (fleetInfo!!.getSelectedTeam(this).trim { it <= ' ' }.equals(dropdownList[i].trim { it <= ' ' }, ignoreCase = true)) {
                selectedSpinnerPosition = i
            }
        }
        // Setting the selection fires onItemSelected, which writes a team's name into metTeam only
        // while the team field is enabled for editing.
        spnTeams!!.setSelection(selectedSpinnerPosition)
    }

    /**
     * Builds a full-screen translucent dialog from dialog_options with the background dimmed to
     * 0.6. The positive button is red. It dismisses the dialog and then calls deleteAccount, while
     * the negative button only dismisses. Any exception during setup is printed and no dialog
     * appears.
     */
    private fun showDeleteAccountDialog(title: String, message: String, positive: String, negative: String) {

        try{
            val deleteAccountDialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar)
            deleteAccountDialog.setContentView(R.layout.dialog_options)
            val window = deleteAccountDialog.window!!
            window.attributes.dimAmount = 0.6f
            window.attributes.windowAnimations = R.style.CustomDialogStyle
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            deleteAccountDialog.setCancelable(true)
            deleteAccountDialog.setCanceledOnTouchOutside(true)
            val tvTitle = deleteAccountDialog.findViewById<TextView>(R.id.tvTitle)
            val tvMessage = deleteAccountDialog.findViewById<TextView>(R.id.tvMessage)
            tvTitle.text = title

            tvMessage.text = Utils.fromHtml(message)
            val positiveButton = deleteAccountDialog.findViewById<Button>(R.id.btnOk)
            positiveButton.setTextColor(getColor(R.color.red))

            val negativeButton = deleteAccountDialog.findViewById<Button>(R.id.btnCancel)
            positiveButton.text = positive
            negativeButton.text = negative
            positiveButton.setOnClickListener {
                deleteAccountDialog.dismiss()
                deleteAccount()
            }
            negativeButton.setOnClickListener {
                deleteAccountDialog.dismiss()
            }
            deleteAccountDialog.show()
        }catch (e:Exception){
            e.printStackTrace()
        }


    }

    /**
     * Shows ProgressDialog, then posts the access token and fleet id to deleteAccount.
     * DeleteAccountResolver handles the response.
     */
    private fun deleteAccount(){
        ProgressDialog.show(this)
        val context: Context = this
        val params = CommonParams.Builder()
            .add("access_token", Dependencies.getAccessToken(context))
            .add("fleet_id", Dependencies.getFleetId(context))
            .build()
        RestClient.getApiInterface(context).deleteAccount(params.map).
        enqueue(DeleteAccountResolver(this))
    }
}
