/*
 * Runs the signup verification screen for a fleet account, or a profile view of the same signup
 * template. FleetInfo comes from saved state, the intent or AppManager, and render() shows one
 * layout chosen by registration_status; in profile mode it shows the template form instead.
 * showCustomFields turns each visible CustomField into a typed view. Those views call
 * setCustomFieldPosition before opening a picker, camera, signature or scanner, so the result can
 * be routed back to the right view. Submitting validates required fields, including the children
 * of conditional fields, and then posts the template as JSON. Network replies are handled by
 * separate resolver classes.
 */
package com.obvalin.activities

import android.animation.Animator
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.integration.android.IntentIntegrator
import com.obvalin.HomeActivity
import com.obvalin.R
import com.obvalin.adapter.VerificationDocumentsAdapter
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.LoginDataParser
import com.obvalin.appdata.Restring
import com.obvalin.customview.SignupFieldSignature
import com.obvalin.customview.SignupTemplateCheckbox
import com.obvalin.customview.SignupTemplateChecklist
import com.obvalin.customview.SignupTemplateConditionalView
import com.obvalin.customview.SignupTemplateDocumentView
import com.obvalin.customview.SignupTemplateDropDown
import com.obvalin.customview.SignupTemplateImageView
import com.obvalin.customview.SignupTemplateTextView
import com.obvalin.dialog.AlertDialog
import com.obvalin.dialog.OptionsDialog
import com.obvalin.dialog.ProgressDialog
import com.obvalin.dialog.TaskMandatoryFieldsDialog
import com.obvalin.listener.AdvertisingIDListener
import com.obvalin.location.LocationUtils
import com.obvalin.model.AppNotification
import com.obvalin.model.CustomField
import com.obvalin.model.FleetInfo
import com.obvalin.model.SignupTemplateData
import com.obvalin.model.UniversalPojo
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.DocumentUtils
import com.obvalin.utility.ImageUtils
import com.obvalin.utility.Log
import com.obvalin.utility.RootChecker
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils
import java.io.File
import java.io.IOException
import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as its own click listener for the action buttons and its own item listener for the team
 * spinner. The spinner sits behind rlDropDownParent and is opened through performClick.
 */
class VerificationActivity : BaseActivity(), View.OnClickListener, AdapterView.OnItemSelectedListener {
    private lateinit var rvVerificationList: RecyclerView
    private lateinit var llCustomFields: LinearLayout
    private lateinit var layoutEnterDetails: View
    private lateinit var layoutStartVerification: View
    private lateinit var layoutVerificationPending: View
    lateinit var layoutReVerification: View
    private lateinit var layoutVerificationSuccessful: View
    private lateinit var layoutVerificationFailed: View
    /**
     * Set through setBarcodeRequestCode before a scan starts; onActivityResult compares it with
     * the custom field scanner code. It starts at 0.
     */
    private var barcodeRequestCode: Int = 0
    lateinit var progressbar: ProgressBar
    lateinit var tvPendingMessage: TextView
    private lateinit var tvLabel: TextView
    private lateinit var tvFailReason: TextView
    private lateinit var llBack: LinearLayout
    private lateinit var tvSignInText: TextView
    private lateinit var tvReVerificationReason: TextView
    lateinit var btnRefresh: Button
    lateinit var tvDropDownValue: TextView
    lateinit var btnUploadDocuments: Button
    private lateinit var rlEnterVerification: RelativeLayout
    private lateinit var layoutTeams: View
    private lateinit var ivTeams: ImageView
    /**
     * Prevents a second settings dialog from stacking when several denied permission results
     * arrive. It is set true when the dialog is shown and false when either of its buttons is
     * pressed.
     */
    private var isPermissionDialogShowing: Boolean = false
    /**
     * The fields that showCustomFields renders and submitTemplate serialises. In profile mode it
     * comes from the intent, otherwise from getSignupTemplate. Signature results replace entries
     * in place.
     */
    var template_data: ArrayList<CustomField>? = null
    /**
     * Spinner index of the fleet's saved team. When no team matches, it keeps its previous value,
     * which is 0 on the first call.
     */
    private var lastPosition: Int = 0
    private lateinit var rlDropDownParent: RelativeLayout
    private lateinit var spnCustomFieldValues: Spinner
    /**
     * Team names backing the spinner adapter; onItemSelected reads the chosen name by index.
     */
    private var dropdownList: java.util.ArrayList<String>? = null
    /**
     * The CustomField whose view receives the next image, document, signature or barcode result.
     * The getCustomField*View helpers cast its view to the type each result expects.
     */
    private var signupTemplatePosition: CustomField? = null
    /**
     * Sent as template_name when editing. Otherwise submitTemplate sends fleetInfo's
     * signup_template_name.
     */
    private var templateName: String? = null
    private val TAG = VerificationActivity::class.java.name
    /**
     * True when opened with the profile flag in the extras. It makes render() show the template
     * form and lets back navigation exit.
     */
    var isProfile = false
    private var isEditable: Boolean = false
    /**
     * Captured from the base class's appManager when the activity is constructed.
     * getSignupTemplate and onClick read fleetInfo through it.
     */
    val appManagerInstance: AppManager = appManager
    /**
     * View ids compared in onClick; iRefresh and iUploadDocuments are also used to bind their
     * buttons.
     */
    private val iStartVerification = R.id.btnStartVerification
    private val iUploadDocuments = R.id.btnUploadDocuments
    private val iRestartVerification = R.id.btnRestartVerification
    private val iAcknowledgeVerification = R.id.btnContinue
    private val iRefresh = R.id.btnRefresh

    /**
     * Created by showPendingVerificationUI to bring back the refresh button after 5 seconds.
     * askUserToLogout clears its pending callbacks.
     */
    private var handler: Handler? = null
    /**
     * Read by showCustomFields. When teams are enabled and its team list is non-empty, setTeams
     * fills the spinner from it.
     */
    var teamAndTagPojo: UniversalPojo? = null
    var fleetInfo: FleetInfo? = null
    var imageUtils: ImageUtils? = null

    /**
     * Extras are read before initId so that the profile and editable flags are known when the
     * views are configured. Views are bound before any branch touches the lateinit fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verification)

        if (intent.extras != null) {
            // Extras are keyed by class names; a missing boolean reads as false.
            isProfile = intent.extras!!.getBoolean(ProfileActivity::class.java.name)
            isEditable = intent.extras!!.getBoolean("is_editable")
            templateName = intent.extras!!.getString(SignupTemplateData::class.java.name)
        }
        initId()

        // Saved state takes priority over the intent. If the extras are null, the !! throws and
        // the catch keeps AppManager's copy.
        try {
            fleetInfo = savedInstanceState?.getParcelable<FleetInfo>(FleetInfo::class.java.name)
                ?: intent.extras!!.getParcelable(FleetInfo::class.java.name)
            // Stored on AppManager because getSignupTemplate reads AppManager's fleetInfo, not
            // this field, so both must refer to the same object.
            appManagerInstance.fleetInfo = fleetInfo
        } catch (e: Exception) {
            fleetInfo = appManagerInstance.fleetInfo
        }
        // The picker is bound to this activity so gallery results arrive in the callback below
        // instead of onActivityResult.
        imageUtils = ImageUtils(this)
        // Picker results: the add-image gallery code is a single gallery image, and only its first
        // URI is used. The signup field gallery code adds images to the selected image field, and
        // any read failure clears the loading state and shows a retry message.
        imageUtils!!.initPicker(this) { uris, requestCode ->
            if (requestCode == Codes.Request.OPEN_GALLERY_ADD_IMAGE) {
                updateImages(uris.first())
                appManager.logFirebaseEvent("task_detail_add_image_gallery")
            }
            if (requestCode == Codes.Request.OPEN_GALLERY_SIGNUP_FIELD_IMAGE) {
                getCustomFieldImageView()?.let {
                    showLoading("")
                    try {
                        it.updateMultipleImages(ArrayList(uris))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        hideLoading()
                        Utils.snackBar(this, Restring.getString(this, R.string.could_not_read_from_source_text) + " , " + Restring.getString(this, R.string.please_try_again_later), 0)
                    }
                }
            }
        }

        // Top margin for the details layout: 67dp in profile mode and 30dp otherwise. It is
        // applied only after render().
        var params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (isProfile) {
            // The template from the intent is written onto fleetInfo, which is also AppManager's
            // object. Later getSignupTemplate calls therefore return this list.
            template_data = intent.extras!!.getParcelableArrayList<CustomField>(UniversalPojo::class.java.name)
            fleetInfo!!.signup_template_data = template_data
            tvSignInText.visibility = View.GONE
            rlEnterVerification.visibility = View.VISIBLE
            // Read-only profiles hide the button. Editable ones label it Edit, and onClick uses
            // that label to switch into edit mode.
            btnUploadDocuments.visibility = if (isEditable) View.VISIBLE else View.GONE
            btnUploadDocuments.text = Restring.getString(this, if (isEditable) R.string.edit else R.string.continue_text)
            params.setMargins(0, Utils.dpToPx(this, 67f), 0, 0)
            // Renders the fields read-only, because showEnterDocumentsUI passes false. In profile
            // mode render() handles the slide-in animation.
            showEnterDocumentsUI()
        } else {
            rlEnterVerification.visibility = View.GONE
            template_data = getSignupTemplate()
            params.setMargins(0, Utils.dpToPx(this, 30f), 0, 0)
        }
        rvVerificationList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvVerificationList.isNestedScrollingEnabled = false
        // The summary list shows only fields that are visible and not read-only. For example, a
        // template of three fields with one hidden and one read-only lists a single field.
        val templateData: ArrayList<CustomField> = ArrayList()
        getSignupTemplate()
            .filter { it.isShow && !it.isReadOnly }
            .mapTo(templateData) { it }

        rvVerificationList.adapter = VerificationDocumentsAdapter(this, templateData)
        // Adds llBack to the click targets; initId has already registered rlDropDownParent.
        Utils.setOnClickListener(this, findViewById<View>(iStartVerification), findViewById(iUploadDocuments), findViewById(iRestartVerification), findViewById(iAcknowledgeVerification), btnRefresh, llBack)
        render()
        // Applied after render() so the margin computed above sets the form's position.
        layoutEnterDetails.layoutParams = params
        if (isProfile) {
            // In profile mode the team is shown but locked: the dropdown parent is disabled and
            // the arrow is replaced by a lock icon.
            layoutTeams.visibility = if (fleetInfo!!.isTeamEnabled) View.VISIBLE else View.GONE
            tvDropDownValue.text = fleetInfo!!.getSelectedTeam(this)
            rlDropDownParent.isEnabled = false
            ivTeams.setImageResource(R.drawable.ic_icon_lock_field)
        }

        // Every label is set through Restring.getString rather than taken from the layout
        // resources.
        setStrings()
        //ui related to custom field image here
        imageUtils = ImageUtils(this)
        imageUtils!!.initPicker(this) { uris, requestCode ->
            if (requestCode == Codes.Request.OPEN_GALLERY_ADD_IMAGE) {
                updateImages(uris.first())
                appManager.logFirebaseEvent("task_detail_add_image_gallery")
            }

            if (requestCode == Codes.Request.OPEN_GALLERY_SIGNUP_FIELD_IMAGE) {
                getCustomFieldImageView()?.let {
                    showLoading("")
                    try {
                        it.updateMultipleImages(ArrayList(uris))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        hideLoading()
                        Utils.snackBar(this, Restring.getString(this, R.string.could_not_read_from_source_text) + " , " + Restring.getString(this, R.string.please_try_again_later), 0)
                    }
                }
            }
        }
    }

    private fun setStrings() {

        findViewById<TextView>(R.id.tvAdditionInfo).text = Restring.getString(this, R.string.additional_info)
        findViewById<TextView>(R.id.tvSignInText).text = Restring.getString(this, R.string.enter_info)
        findViewById<TextView>(R.id.tvReVerification).text = Restring.getString(this, R.string.re_verification_required)
        findViewById<Button>(R.id.btnRestartVerification).text = Restring.getString(this, R.string.restart_verification)
        findViewById<TextView>(R.id.tvNeedForVerification).text = Restring.getString(this, R.string.need_for_verification)
        findViewById<Button>(R.id.btnRestartVerification).text = Restring.getString(this, R.string.restart_verification);
        findViewById<Button>(R.id.btnStartVerification).text = Restring.getString(this, R.string.continue_text);
        findViewById<TextView>(R.id.tvLogoutStartVerification).text = Restring.getString(this, R.string.logout)
        findViewById<TextView>(R.id.tvLogoutLabel).text = Restring.getString(this, R.string.logout)
        findViewById<TextView>(R.id.tvEnterAdditionInfo).text = Restring.getString(this, R.string.enter_info)
        findViewById<TextView>(R.id.tvSuccessfull).text = Restring.getString(this, R.string.sucessfull_verification)
        findViewById<TextView>(R.id.tvSuccessfulAccount).text = Restring.getString(this, R.string.tap_continue_new)
        findViewById<TextView>(R.id.btnContinue).text = Restring.getString(this, R.string.continue_text)
        findViewById<TextView>(R.id.tvLogoutSuccessful).text = Restring.getString(this, R.string.logout)
        findViewById<TextView>(R.id.tvVerificationFailed).text = Restring.getString(this, R.string.verification_failed)
        findViewById<TextView>(R.id.tvFailReason).text = Restring.getString(this, R.string.verification_failed_message)
        findViewById<TextView>(R.id.tvAccountReview).text = Restring.getString(this, R.string.pending_verification)
        findViewById<TextView>(R.id.tvAccountReview).text = Restring.getString(this, R.string.pending_verification)
        findViewById<TextView>(R.id.tvPendingLogout).text = Restring.getString(this, R.string.logout)
        findViewById<Button>(R.id.btnLogutSuccess).text = Restring.getString(this, R.string.logout)
        btnRefresh.text = Restring.getString(this, R.string.refresh)
    }

    /**
     * Must run before any lateinit view is used; onCreate calls it right after reading the extras.
     */
    private fun initId() {
        rvVerificationList = findViewById(R.id.rvVerificationList)
        llCustomFields = findViewById(R.id.llCustomFields)
        layoutEnterDetails = findViewById(R.id.layoutEnterVerificationDetails)
        layoutStartVerification = findViewById(R.id.layoutStartVerification)
        layoutVerificationPending = findViewById(R.id.layoutVerificationPending)
        layoutReVerification = findViewById(R.id.layoutReVerification)
        layoutVerificationSuccessful = findViewById(R.id.layoutVerificationSuccessful)
        layoutVerificationFailed = findViewById(R.id.layoutVerificationFailed)
        progressbar = findViewById(R.id.progressBar)
        tvPendingMessage = findViewById(R.id.tvMessage)
        tvFailReason = findViewById(R.id.tvFailReason)
        llBack = findViewById(R.id.llBack)
        tvSignInText = findViewById(R.id.tvSignInText)
        btnRefresh = findViewById(iRefresh)
        progressbar = findViewById(R.id.progressBar)
        tvPendingMessage = findViewById(R.id.tvMessage)
        tvReVerificationReason = findViewById(R.id.tvReVerificationReason)
        tvFailReason = findViewById(R.id.tvFailReason)
        rlEnterVerification = findViewById(R.id.rlEnterVerification)
        layoutTeams = findViewById(R.id.layoutTeams)
        tvLabel = findViewById(R.id.tvLabel)
        tvDropDownValue = findViewById(R.id.tvDropDownValue)
        spnCustomFieldValues = findViewById(R.id.spnCustomFieldValues)
        rlDropDownParent = findViewById(R.id.rlDropDownParent)
        // The down-arrow view, which profile mode replaces with the lock icon.
        ivTeams = findViewById(R.id.vDownArrow)
        btnUploadDocuments = findViewById(iUploadDocuments)
        // Registering rlDropDownParent lets a tap on the row open the hidden spinner.
        Utils.setOnClickListener(this, findViewById<View>(iStartVerification), findViewById(iUploadDocuments), findViewById(iRestartVerification), findViewById(iAcknowledgeVerification), btnRefresh, rlDropDownParent)
    }

    /**
     * Hides every state layout and then shows at most one. Outside profile mode the checks run in
     * order. Status 3, 5 and 6 show the start, failed and re-verification layouts. Next, if both
     * Checkr flags are set and the template is non-empty, LoginDataParser takes over. Otherwise
     * status 1 goes home, 4 shows pending and 7 shows success. Any other status leaves every
     * layout hidden.
     */
    fun render() {
        // Falls back to the AppManager singleton when onCreate found no FleetInfo.
        if (fleetInfo == null) {
            fleetInfo = AppManager.getInstance().fleetInfo
        }
        // Hiding everything first means a re-render from updateRegistrationStatus cannot leave the
        // previous state visible.
        Utils.setVisibility(View.GONE, layoutEnterDetails, layoutStartVerification, layoutVerificationPending, layoutReVerification, layoutVerificationSuccessful, layoutVerificationFailed)
        if (!isProfile) {
            when {
                fleetInfo!!.registration_status == 3 -> {
                    layoutStartVerification.visibility = View.VISIBLE
                }
                fleetInfo!!.registration_status == 5 -> {
                    layoutVerificationFailed.visibility = View.VISIBLE
                }
                fleetInfo!!.registration_status == 6 -> {
                    layoutReVerification.visibility = View.VISIBLE
                }

                // Example: status 4 with isCheckrEnable and isCheckerAuthorizationPending both
                // true and a non-empty template takes this branch, not the pending screen.
                fleetInfo!!.isCheckrEnable && fleetInfo!!.isCheckerAuthorizationPending &&
                    (fleetInfo!!.signup_template_data != null && fleetInfo!!.signup_template_data!!.isNotEmpty()) -> {
                    // Hands fleetInfo to LoginDataParser instead of showing a layout here.
                    LoginDataParser(this).enBundleAndPassData(fleetInfo!!)
                }
                else -> {
                    when (fleetInfo!!.registration_status) {
                        1 -> goToHome()
                        4 -> showPendingVerificationUI()
                        7 -> layoutVerificationSuccessful.visibility = View.VISIBLE
                    }
                }
            }
            // These texts are set for every status, even when their layouts stay hidden, so a
            // later status change finds them filled.
            tvPendingMessage.text = fleetInfo!!.fleet_signup_info
            tvReVerificationReason.text = fleetInfo!!.admin_action_message
            tvFailReason.text = fleetInfo!!.admin_action_message
        } else {
            // Profile mode skips the status layouts and slides in the template form.
            showTemplateDetails()
        }
    }

    /**
     * Records availability and then picks a destination. Bank info required, with Stripe Connect
     * on and not skipped, opens StripeActivity with button_type 0. Every other case opens
     * HomeActivity, including a null fleetInfo, which sends an empty bundle.
     */
    private fun goToHome() {
        val bundle = Bundle()
        fleetInfo?.let {
            // Only an is_available value that converts to 1 counts as available.
            val isAvailable = Utils.toInt(it.is_available) == 1
            appManagerInstance.setFleetStatus(this, isAvailable)
            bundle.putParcelable(FleetInfo::class.java.name, fleetInfo)
            when {
                it.isBankInfoRequired -> if (it.isStripeConnect && !Dependencies.isStripeConnectSkipped(this)) {
                    bundle.putInt("button_type", 0)
                    Transition.transit(this, StripeActivity::class.java, bundle)
                } else {
                    Transition.transit(this, HomeActivity::class.java, bundle)
                }
                else -> Transition.transit(this, HomeActivity::class.java, bundle)
            }
        } ?: Transition.transit(this, HomeActivity::class.java, bundle)
    }

    /**
     * Clears and rebuilds the whole form on each call, so switching to edit mode re-renders every
     * field. Each data_type maps to one view class. Table produces no view. An unknown type also
     * produces no view and has its required value set to "0".
     */
    fun showCustomFields(isEditable: Boolean) {
        llCustomFields.removeAllViews()
        template_data!!.forEach {
            Log.e(TAG, it.toString())
            if (it.isShow) {
                if (isProfile) {
                    // In profile mode each field's readability follows the editable flag, so the
                    // same field view renders read-only or editable.
                    it.setReadableFromProfile(!isEditable)
                }

                val signupField: View? = when (it.data_type) {
                    "Number", "Telephone", "URL", "Date", "Text", "Email", "Date-Future", "Datetime-Past", "Datetime-Future", "Date-Today", "Date-Past", "Date-Time", "Barcode" -> SignupTemplateTextView(this).render(it)
                    "Checkbox" -> SignupTemplateCheckbox(this).render(it)
                    "Dropdown" -> SignupTemplateDropDown(this).render(it)
                    "Checklist" -> SignupTemplateChecklist(this).render(it)
                    "Signature" -> SignupFieldSignature(this).render(it)
                    "Image" -> SignupTemplateImageView(this).render(it)
                    "Document", "DocumentWithExpiry" -> SignupTemplateDocumentView(this).render(it)
                    "Conditional-Checkbox", "Conditional-Dropdown" -> SignupTemplateConditionalView(this).render(it)
                    "Table" -> null
                    else -> {
                        it.required = "0"
                        null
                    }
                }
                if (signupField != null) {
                    llCustomFields.addView(signupField)
                }
            }
        }
        // The team spinner is built only when the fleet has teams enabled and teamAndTagPojo holds
        // a non-empty team list.
        if (fleetInfo!!.isTeamEnabled)
            teamAndTagPojo?.let {
                if (it.teams != null && it.teams!!.isNotEmpty()) {
                    setTeams(it)
                }
            }
    }

    //logout APi
    fun logout(v: View) {
        // Ignores the view and asks for confirmation before logging out.
        askUserToLogout()
    }

    /**
     * Cancels the pending refresh timer and restores the refresh button before asking. Only the
     * positive action logs out; the negative action only logs an analytics event.
     */
    @Suppress("DEPRECATION")
    private fun askUserToLogout() {
        // handler is null unless the pending layout has been shown.
        if (handler != null) {
            handler!!.removeCallbacksAndMessages(null)
            progressbar.visibility = View.GONE
            btnRefresh.visibility = View.VISIBLE
        }
        val optionsDialog = OptionsDialog.Builder(this)
            .listener(object : OptionsDialog.Listener {
                override fun performPositiveAction(purpose: Int, backpack: Bundle?) {
                    performLogoutAction(this@VerificationActivity)
                }

                override fun performNegativeAction(purpose: Int, backpack: Bundle?) {
                    appManagerInstance.logFirebaseEvent("task_list_action_icon_logout_no")
                }
            })
            .build()

        optionsDialog.show()
    }

    /**
     * Sends the access token and the last known coordinates. The resolver receives both this
     * activity and the one passed in.
     */
    private fun performLogoutAction(activity: Activity) {
        val latLng = LocationUtils.getLastLatLng(activity)
        val commonParams = CommonParams.Builder()
            .add("access_token", Dependencies.getAccessToken(activity))
            .add("latitude", latLng.latitude)
            .add("longitude", latLng.longitude)
            .build()
        RestClient.getApiInterface(activity).fleetLogout(commonParams.map).enqueue(PerformLogoutActionResolver(this@VerificationActivity, activity))

    }

    /**
     * Start and restart share one path. With teams enabled, it fetches teams and tags and leaves
     * the next step to TeamAndTagsResolver. Otherwise it hides re-verification and shows the form.
     */
    override fun onClick(view: View) {
        if (view.id == iRestartVerification || view.id == iStartVerification) {
            // Reads AppManager's fleetInfo rather than the activity field.
            if (appManagerInstance.fleetInfo.isTeamEnabled) {
                getTeamandTagsDetails()
            } else {
                layoutReVerification.visibility = View.GONE
                showEnterDocumentsUI()
            }
        } else if (view.id == iUploadDocuments) {
            // The upload button is also a mode toggle, recognised by its label. The Edit label
            // re-renders the fields as editable and relabels the button Save. Any other label
            // validates and submits.
            if (btnUploadDocuments.text.toString() == Restring.getString(this, R.string.edit)) {
                showCustomFields(true)
                btnUploadDocuments.text = Restring.getString(this, R.string.save)
            } else {
                if (checkTaskForCompletion()) {
                    submitTemplate()
                }
            }
        } else if (view.id == iAcknowledgeVerification) {
            acknowledgeVerification()
        } else if (view.id == iRefresh) {
            // Logs in again with the stored token to fetch a fresh registration status.
            loginViaAccessToken()
        } else if (view.id == R.id.llBack) {
            // Back navigation through llBack applies only in profile mode.
            if (isProfile)
                goToProfile()
        } else if (view.id == R.id.rlDropDownParent) {
            spnCustomFieldValues.performClick()
        }
    }

    private fun goToProfile() {
        Transition.exit(this)
    }

    /**
     * Outside profile mode, back does nothing and the user stays on this screen. In profile mode
     * it runs the exit transition and then the default back handling.
     */
    override fun onBackPressed() {
        if (isProfile) {
            goToProfile()
            super.onBackPressed()
        }
    }

    /**
     * Sends only the access token; AcknowledgeVerificationResolver handles the reply.
     */
    private fun acknowledgeVerification() {

        val commonParams = CommonParams.Builder()
            .add("access_token", Dependencies.getAccessToken(this@VerificationActivity))
            .build()
        RestClient.getApiInterface(this@VerificationActivity).acknowledgeSignupVerification(commonParams.map).enqueue(AcknowledgeVerificationResolver(this@VerificationActivity))
    }

    /**
     * Serialises every template field, hidden ones included, as a label plus Utils.assign of
     * fleet_data and data. DocumentWithExpiry fields add expiry_date, and conditional types add
     * their child items as Gson JSON.
     */
    private fun submitTemplate() {
        val fields = JSONArray()
        for (field in template_data!!) {
            val fieldObject = JSONObject()
            // A field that throws while its object is built is logged and left out; the remaining
            // fields are still sent.
            try {
                fieldObject.put("label", field.label)
                fieldObject.put("data", Utils.assign(field.fleet_data, field.data))
                // The DocumentWithExpiry check ignores case, but the conditional type names below
                // must match exactly.
                if ("DocumentWithExpiry".equals(field.data_type, true)) {
                    fieldObject.put("expiry_date", field.expiry_date)
                }
                if (field.data_type.equals("Conditional-Dropdown") || field.data_type.equals("Conditional-Checkbox")) {
                    fieldObject.put("child_items", JSONArray(Gson().toJson(field.childItemList)))
                }
                fields.put(fieldObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        val requestObject = JSONObject()
        requestObject.put("access_token", Dependencies.getAccessToken(this))
        requestObject.put("fields", fields)
        // When the spinner text still equals the select prompt, the R.string.empty text is sent as
        // the team. Otherwise the displayed team name is sent.
        requestObject.put("team", if (tvDropDownValue.text.toString() == Restring.getString(this@VerificationActivity, R.string.select_text))
            Restring.getString(this@VerificationActivity, R.string.empty) else tvDropDownValue.text)
        requestObject.put("template_name", if (isEditable) templateName else Utils.assign(fleetInfo!!.signup_template_name))
        requestObject.put("is_editable", if (isEditable) 1 else 0)
        // The body is built with org.json and reparsed into a Gson JsonObject, which
        // submitSignUpTemplate takes.
        val requestBody = JsonParser().parse(requestObject.toString()) as JsonObject
        RestClient.getApiInterface(this).submitSignUpTemplate(requestBody).enqueue(SubmitTemplateResolver(this))
    }

    /**
     * Slides the pending layout in. At animation start it hides the form, shows the progress bar
     * and hides refresh, then swaps them back after 5000 ms so the user can refresh. Each call
     * replaces handler with a new one.
     */
    private fun showPendingVerificationUI() {
        YoYo.with(Techniques.SlideInUp).duration(400).withListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                layoutVerificationPending.visibility = View.VISIBLE
                layoutEnterDetails.visibility = View.GONE
                progressbar.visibility = View.VISIBLE
                btnRefresh.visibility = View.GONE
                handler = Handler()
                handler!!.postDelayed({
                    progressbar.visibility = View.GONE
                    btnRefresh.visibility = View.VISIBLE
                }, 5000)
            }

            override fun onAnimationEnd(animator: Animator) {}

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}
        }).playOn(layoutVerificationPending)
    }

    /**
     * Renders the fields read-only. Outside profile mode it also animates the form in; in profile
     * mode render() does that.
     */
    fun showEnterDocumentsUI() {
        showCustomFields(false)
        if (!isProfile) {
            showTemplateDetails()
        }
    }

    /**
     * The form becomes visible when the slide animation starts, not when it ends.
     */
    private fun showTemplateDetails() {
        YoYo.with(Techniques.SlideInUp).duration(400).withListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                layoutEnterDetails.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {}
        }).playOn(layoutEnterDetails)
    }

    /**
     * Called with the field whose picker or scanner is about to open, so the later result reaches
     * that field's view. Passing null makes the view getters return null.
     */
    fun setCustomFieldPosition(customField: CustomField?) {
        signupTemplatePosition = customField
    }

    /**
     * Compresses the image held by imageUtils and hands its file URI to the selected image field.
     * The work is posted to the current thread's looper, so the progress dialog is shown first. A
     * null path dismisses the dialog and shows a snackbar.
     */
    private fun compressAndSaveImageBitmap() {
        try {
            if (imageUtils == null) {
                imageUtils = ImageUtils(this)
            }
            ProgressDialog.show(this)
            val handler = Handler()
            handler.post {
                val filePath = imageUtils!!.compressImage()
                runOnUiThread {
                    ProgressDialog.dismiss()
                    if (filePath == null) {
                        Utils.snackBar(this, Restring.getString(this, R.string.could_not_read_from_source_text), window.decorView.findViewById<View>(android.R.id.content), 0)
                        return@runOnUiThread
                    }
                    val uriList = ArrayList<Uri>()
                    val imageUri = Uri.fromFile(File(filePath))
                    uriList.add(imageUri)
                    // If no image field is selected, the URI is dropped.
                    getCustomFieldImageView()?.updateMultipleImages(uriList)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ProgressDialog.dismiss()
            Utils.snackBar(this, Restring.getString(this, R.string.could_not_read_from_source_text), window.decorView.findViewById<View>(android.R.id.content), 2)
        }
    }

    /**
     * Copies the picked URI into imageUtils and then chains into compressAndSaveImageBitmap, which
     * shows its own progress dialog. An IOException during the copy dismisses the dialog and
     * reports the failure.
     */
    fun updateImages(uri: Uri?) {
        try {
            if (imageUtils == null) {
                imageUtils = ImageUtils(this)
            }
            ProgressDialog.show(this)
            val handler = Handler()
            handler.post {
                try {
                    imageUtils!!.copyFileFromUri(uri)
                    runOnUiThread {
                        compressAndSaveImageBitmap()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    runOnUiThread {
                        ProgressDialog.dismiss()
                        Utils.snackBar(this, Restring.getString(this, R.string.problem_in_fetching_image), 0)
                    }
                }
            }
            // The event is logged when the copy is queued, before it has succeeded.
            appManager.logFirebaseEvent("task_detail_add_image_gallery")
        } catch (e: Exception) {
            e.printStackTrace()
            ProgressDialog.dismiss()
            Utils.snackBar(this, Restring.getString(this, R.string.problem_in_fetching_image), 0)
        }
    }

    /**
     * Only RESULT_OK results are handled; any other result code does nothing, not even the
     * superclass call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.e(TAG, "onActivityResult==$requestCode")
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Camera results ignore data; compression works from the file state held by
                // imageUtils.
                Codes.Request.OPEN_CAMERA_ADD_IMAGE -> {
                    compressAndSaveImageBitmap()
                }
                Codes.Request.OPEN_GALLERY_ADD_IMAGE -> {
                    updateImages(data!!.data)
                }
                // If the selected document field takes an expiry and the URI resolves as an image,
                // the file goes through the view's own copy and compress path. Otherwise the file
                // path is resolved and its MIME type must be on the list below.
                Codes.Request.OPEN_DOCUMENT_PICKER -> {
                    val uri: Uri? = data!!.data
                    val filePath: String?
                    val customFieldDocumentView = getCustomFieldDocumentView()
                    // The != null test is true only when a document view is selected, so the smart
                    // cast allows the second call.
                    if (customFieldDocumentView?.isDocTypeExpiry() != null && customFieldDocumentView.isDocTypeExpiry()
                        && Utils.checkImageUriExists(this@VerificationActivity, uri) != null) {
                        try {
                            customFieldDocumentView.imageUtils.copyFileFromUri(data.data)
                            customFieldDocumentView.compressAndSaveImageBitmap()
                        } catch (e: IOException) {
                            e.printStackTrace()
                            Utils.snackBar(this, Restring.getString(this, R.string.problem_in_fetching_image), 0)
                        }
                    } else {
                        // A missing URI throws here.
                        filePath = DocumentUtils.getFilePath(this@VerificationActivity, uri!!)
                        if (!Utils.isEmpty(filePath)) {
                            val mimeType = Utils.getMimeType(filePath!!)
                            if (mimeType != null) {
                                // Accepts PDF, CSV, Word, PowerPoint, Excel and plain text. For
                                // example, a path whose type is image/png is not listed and gets
                                // the unsupported dialog with DocumentTypeListener.
                                val acceptableType = listOf(
                                    "application/pdf", "text/csv", "text/comma-separated-values", "application/msword",
                                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                                    "application/vnd.ms-powerpoint",
                                    "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                                    "application/vnd.ms-excel",
                                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "text/plain")
                                if (acceptableType.contains(mimeType)) {
                                    customFieldDocumentView!!.uploadCustomFieldDocAndImage(filePath, true)
                                } else {
                                    AlertDialog.Builder(this).message(Restring.getString(this, R.string.unsupported_documented_added)).button(R.string.ok_text).listener(DocumentTypeListener()).build().show()
                                }
                            } else {
                                // An unknown MIME type or an empty path shows the same message but
                                // uses DocumentUnsupportedListener.
                                AlertDialog.Builder(this).message(Restring.getString(this, R.string.unsupported_documented_added)).button(R.string.ok_text).listener(DocumentUnsupportedListener()).build().show()
                            }
                        } else {
                            AlertDialog.Builder(this).message(Restring.getString(this, R.string.unsupported_documented_added)).button(R.string.ok_text).listener(DocumentUnsupportedListener()).build().show()
                        }
                    }
                }
                Codes.Request.OPEN_DOCUMENT_CAMERA_PICKER -> getCustomFieldDocumentView()?.compressAndSaveImageBitmap()
                else -> if (requestCode == Codes.Request.OPEN_CUSTOM_SIGNATURE_ACTIVITY) {
                    // A result without the CustomField extra returns with nothing changed.
                    val customField: CustomField = data!!.getParcelableExtra<CustomField>(CustomField::class.java.name) ?: return
                    Log.e(TAG, "SignupField Received: $customField")
                    val templateData = template_data!!
                    var index = 0
                    while (index < templateData.size) {
                        if (templateData[index].label == customField.label) {
                            try {
                                customField.listener = (templateData[index].listener)
                                customField.listener.reflect(customField)
                                templateData[index] = customField
                                Log.e(TAG, "SignupField Changed")
                            } catch (e: Exception) {
                                // If reflect throws, the old entry stays in place, because the
                                // replacement comes after it.
                                e.printStackTrace()
                            }
                            break
                        }
                        index++
                    }
                    template_data = templateData
                } else if (requestCode == Codes.Request.OPEN_GALLERY_SIGNUP_FIELD_IMAGE) {
                    getCustomFieldImageView()?.let {
                        showLoading("")
                        try {
                            if (data!!.data != null) {
                                val clip = ClipData.newUri(contentResolver, "CustomImageFieldItem", data.data)
                                it.updateMultipleImages(ImageUtils.getUrisFromClipData(clip))
                            } else if (data.clipData != null) {
                                if (data.clipData!!.itemCount > 5) {
                                    hideLoading()
                                    Utils.snackBar(this, resources.getString(R.string.you_can_select_only_a_maximum_of_max_images, 5), 0)
                                    return
                                }
                                it.updateMultipleImages(ImageUtils.getUrisFromClipData(data.clipData!!))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            hideLoading()
                            Utils.snackBar(this, Restring.getString(this, R.string.could_not_read_from_source_text) + " , " + Restring.getString(this, R.string.please_try_again_later), 0)
                        }
                    }
                } else {
                    // The remaining request codes are offered to ZXing as scan results.
                    val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
                    if (result != null) {
                        if (result.contents == null) {
                            Toast.makeText(this, Restring.getString(this, R.string.canceled_text), Toast.LENGTH_LONG).show()
                        } else {
                            // A scan result is applied only when the barcode field registered the
                            // custom field scanner code through setBarcodeRequestCode. Results that
                            // IntentIntegrator does not recognise go to the superclass.
                            if (barcodeRequestCode == Codes.Request.OPEN_SCANNER_CUSTOMFIELD_BARCODE) getCustomFieldBarcode()?.addBarcode(result.contents)
                        }
                    } else {
                        super.onActivityResult(requestCode, resultCode, data)
                    }
                }
            }
        }
    }

    /**
     * Empty permissions, meaning an interrupted request, return early. If any result is not
     * granted, each permission is sorted: rationale available, already granted, or denied with no
     * rationale. Only the last kind opens the settings dialog, one at a time. Any denial returns
     * without resuming the original action.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        Log.e(TAG, "onRequestPermissionsResult$requestCode")
        if (permissions.isEmpty()) {
            return
        }
        if (grantResults.isNotEmpty()) {
            // The first denied entry triggers the check and the return, so later entries are not
            // inspected.
            for (i in grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    var someDenied = false
                    for (permission in permissions) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                            Log.e("denied", permission)
                        } else {
                            if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                                Log.e("allowed", permission)
                            } else {
                                Log.e("set to never ask again", permission)
                                someDenied = true
                            }
                        }
                    }
                    if (someDenied) {
                        if (!isPermissionDialogShowing) {
                            // Uses the platform AlertDialog, not the app's AlertDialog class
                            // imported above.
                            android.app.AlertDialog.Builder(this)
                                .setTitle(Restring.getString(this, R.string.location_permission_necessary))
                                .setMessage(Restring.getString(this, R.string.location_permission_message))
                                .setPositiveButton(Restring.getString(this, R.string.go_to_settings_text)) { _, _ ->
                                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
                                    // NEW_TASK makes the settings page open as a separate task.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    startActivity(intent)
                                    isPermissionDialogShowing = false
                                }
                                .setNegativeButton("Cancel") { _, _ ->
                                    isPermissionDialogShowing = false
                                }
                                .setCancelable(false)
                                .create()
                                .show()
                            isPermissionDialogShowing = true
                        }

                    }
                    return
                }
            }
        }

        // imageUtils is recreated if it is null, so the resumed actions below can use it.
        if (imageUtils == null) {
            imageUtils = ImageUtils(this)
        }
        // After a grant, the original action is resumed. Codes 3 and 5 compress the captured image
        // for the image field, code 4 opens the gallery with the signup field gallery code, and
        // code 2 offers a camera or gallery pick with the add-image codes.
        when (requestCode) {
            // Expects setCustomFieldPosition to have selected an image field.
            3 -> getCustomFieldImageView()!!.compressAndSaveImageBitmap()
            5 -> getCustomFieldImageView()!!.compressAndSaveImageBitmap()
            4 -> {
                imageUtils!!.galleryRequestCode = Codes.Request.OPEN_GALLERY_SIGNUP_FIELD_IMAGE
                imageUtils!!.openGallery()
            }
            2 -> imageUtils!!.pickImage(Codes.Request.OPEN_CAMERA_ADD_IMAGE, Codes.Request.OPEN_GALLERY_ADD_IMAGE, 0)
        }
    }

    /**
     * Deletes the image at position from the selected image field; nothing happens when no image
     * field is selected.
     */
    fun deleteCustomFieldImage(position: Int) {
        getCustomFieldImageView()?.deleteImage(position)
    }

    /**
     * The as T? cast returns null when no field is selected but throws ClassCastException when the
     * selected field's view is a different type.
     */
    private fun getCustomFieldImageView(): SignupTemplateImageView? {
        return signupTemplatePosition?.view as SignupTemplateImageView?
    }

    private fun getCustomFieldDocumentView(): SignupTemplateDocumentView? {
        return signupTemplatePosition?.view as SignupTemplateDocumentView?
    }

    /**
     * Barcode fields are rendered as SignupTemplateTextView by showCustomFields, so this cast
     * matches them.
     */
    private fun getCustomFieldBarcode(): SignupTemplateTextView? {
        return signupTemplatePosition?.view as SignupTemplateTextView?
    }

    /**
     * Deletes the document at position from the selected document field.
     */
    fun deleteCustomFieldDocument(position: Int) {
        getCustomFieldDocumentView()?.deleteImage(position)
    }

    /**
     * Safe to call from any thread, because the update and re-render run on the UI thread. For
     * example, outside profile mode a notification with status 7 shows the success layout.
     */
    fun updateRegistrationStatus(appNotification: AppNotification) {
        runOnUiThread {
            fleetInfo!!.registration_status = appNotification.registration_status
            fleetInfo!!.admin_action_message = appNotification.admin_action_message
            render()
        }
    }

    /**
     * Shows the progress bar and hides refresh for the duration of the request. Dependencies adds
     * the advertising ID to the builder before the access-token login is sent, and
     * VerificationResponseResolver handles the reply.
     */
    @Suppress("DEPRECATION")
    private fun loginViaAccessToken() {
        progressbar.visibility = View.VISIBLE
        btnRefresh.visibility = View.GONE
        val builder = CommonParams.Builder()
            .add("device_type", Dependencies.getDeviceType(this).toString())
            .add("access_token", Dependencies.getAccessToken(this))
            .add("device_token", Dependencies.getDeviceToken(this))
            .add("latitude", LocationUtils.LATITUDE)
            .add("longitude", LocationUtils.LONGITUDE)
            .add("app_version", Dependencies.getAppVersionCode(this))
            .add("device_os", Dependencies.getDeviceOSVersion() + ", Rooted: " + RootChecker.getStatusOfRootedDevice())
            .add("imei_number", Dependencies.getDeviceId(this))
            .add("store_version", Dependencies.getAppVersionName(this))
            .add("bat_lvl", Utils.getBatteryLevel(this))
            .add("version", "v2")
            .add("apk_validation", 1)
            .add("api_version", "v1")
        Dependencies.getAdvertisingIDWithParam(this, builder, object : AdvertisingIDListener {
            override fun onSuccess(builder: CommonParams.Builder?) {
                RestClient.getApiInterface(this@VerificationActivity).fleetAccessTokenLogin(builder?.build()?.map).enqueue(responseResolver)
            }
        })
    }

    /**
     * Each access creates a new VerificationResponseResolver bound to this activity.
     */
    private val responseResolver: ResponseResolver<CommonResponse>
        get() {
            Log.e(TAG, "getResponseResolver")
            return VerificationResponseResolver(this)
        }

    fun setBarcodeRequestCode(barcodeRequestCode: Int) {
        this.barcodeRequestCode = barcodeRequestCode
    }

    /**
     * Scan starts a ZXing scan with orientation unlocked, and its result returns through
     * onActivityResult. Manually asks the selected barcode field for manual entry and opens the
     * keyboard.
     */
    fun scanBarcodePopup(message: String?) {
        Utils.hideSoftKeyboard(this)
        OptionsDialog.Builder(this)
            .message(message)
            .positiveButton(R.string.scan)
            .negativeButton(R.string.manually)
            .listener(object : OptionsDialog.Listener {
                override fun performPositiveAction(purpose: Int, backpack: Bundle?) {
                    IntentIntegrator(this@VerificationActivity).apply {
                        setOrientationLocked(false)
                    }.initiateScan()
                }

                override fun performNegativeAction(purpose: Int, backpack: Bundle?) {
                    val cfBarcode = getCustomFieldBarcode()
                    Log.i("cfBarcode", "==$cfBarcode")
                    if (cfBarcode != null) {
                        cfBarcode.addBarcodeManually()
                        Utils.showSoftKeyboard(this@VerificationActivity)
                    }
                }
            }).build().show()
    }

    /**
     * Validates getSignupTemplate, which is AppManager's list, not template_data. It collects
     * every failing label so the dialog lists them all. It returns false and shows the dialog when
     * any field fails.
     */
    private fun checkTaskForCompletion(): Boolean {
        val requiredCustomFields = ArrayList<String>()
        var isCustomFieldPassed: Boolean = true
        for (customField: CustomField in getSignupTemplate()) {
            // The flag is passed through each check, so one failure keeps it false for the rest of
            // the loop.
            isCustomFieldPassed = checkRequiredFields(customField, isCustomFieldPassed, requiredCustomFields)
            if (customField.data_type.equals("Conditional-Checkbox") || customField.data_type.equals("Conditional-Dropdown")) {
                isCustomFieldPassed = checkConditionalFieldsRequired(isCustomFieldPassed, requiredCustomFields, customField)
            }
        }
        if (!isCustomFieldPassed) {
            val builder = TaskMandatoryFieldsDialog.Builder(this)
            builder.message(Restring.getString(this@VerificationActivity, R.string.fields_mandatory_text))
            if (!isCustomFieldPassed) {
                builder.add(Restring.getString(this@VerificationActivity, R.string.custom_fields_text), requiredCustomFields.toTypedArray()) {
                }
            }
            builder.itemBullet('*').subItemBullet('-')
                .listener(MandatoryFieldsListener())
                .build().show()
        }
        return isCustomFieldPassed
    }

    /**
     * An incomplete field adds its label, followed by " (<status message>...)" unless the status
     * is null, NONE or SUCCESSFUL. A DocumentWithExpiry field that is editable and has no expiry
     * adds a second line when it is mandatory or already has data. One field can therefore add two
     * lines.
     */
    private fun checkRequiredFields(customField: CustomField, isCustomFieldPassed: Boolean, requiredCustomFields: ArrayList<String>): Boolean {
        var isCustomFieldPassed1 = isCustomFieldPassed
        if (customField.isInComplete) {
            // for custom fields  status
            val status = customField.status
            val subTitleMessage = if (status == null || status == Constants.ActionEvent.NONE || status == Constants.ActionEvent.SUCCESSFUL) "" else " (" + status.getMessage(this) + "...)"
            requiredCustomFields.add(customField.getLabelName(this) + subTitleMessage)
            isCustomFieldPassed1 = false
        }
        if ("DocumentWithExpiry".equals(customField.data_type, true)
            && !customField.isReadOnly && Utils.isEmpty(customField.expiry_date) && (
                customField.isMandatory || !Utils.isEmpty(customField.data) || !Utils.isEmpty(customField.fleet_data))) {
            requiredCustomFields.add(customField.getLabelName(this) + ": " + Restring.getString(this, R.string.expiry_date_text) + " " + Restring.getString(this, R.string.is_mandatory))
            isCustomFieldPassed1 = false
        }
        return isCustomFieldPassed1
    }

    /**
     * Only the children of the option whose value matches the field's current value, ignoring
     * case, are checked, and nested conditionals are checked recursively. Example: a dropdown set
     * to Yes checks only the Yes option's items. A field without data checks no children.
     */
    private fun checkConditionalFieldsRequired(isCustomFieldPassed: Boolean, requiredCustomFields: ArrayList<String>, customField: CustomField) : Boolean{
        var isCustomFieldPassed1 = isCustomFieldPassed

        if (Utils.hasData(Utils.assign(customField.fleet_data, customField.data))) {
            for (i in 0.until(customField.childItemList.size)) {
                val childItem = customField.childItemList[i]
                if (childItem.value.equals(Utils.assign(customField.fleet_data, customField.data), true)) {
                    childItem.items.forEach { it ->
                        isCustomFieldPassed1 = checkRequiredFields(it, isCustomFieldPassed1, requiredCustomFields)
                        if (it.data_type.equals("Conditional-Checkbox") || it.data_type.equals("Conditional-Dropdown")) {
                            isCustomFieldPassed1 = checkConditionalFieldsRequired(isCustomFieldPassed1, requiredCustomFields, it)
                        }
                    }
                }
            }
        }
        return isCustomFieldPassed1
    }

    //on cloick of calling support number
    fun callSupport(v: View) {
        Utils.openCallDialer(this, Restring.getString(this, R.string.support_phone))
    }

    /**
     * Reads AppManager's fleetInfo rather than the activity's field.
     */
    fun getSignupTemplate(): ArrayList<CustomField> {
        return appManagerInstance.fleetInfo.signup_template_data
    }

    /**
     * Sends only the access token; TeamAndTagsResolver handles the team list.
     */
    private fun getTeamandTagsDetails() {
        val commonParams = CommonParams.Builder()
            .add("access_token", Dependencies.getAccessToken(this@VerificationActivity))
            .build()
        RestClient.getApiInterface(this@VerificationActivity)
            .getTeamTagsOnSignup(commonParams.map)
            .enqueue(TeamAndTagsResolver(this@VerificationActivity))
    }

    /**
     * Selects the team that matches the fleet's saved team, comparing after trimming characters up
     * to space and ignoring case; forEach keeps the last match. Example: teams " North " and
     * "South" with a saved team of north select index 0.
     */
    private fun setTeams(universalPojo: UniversalPojo) {
        layoutTeams.visibility = View.VISIBLE
        tvLabel.text = Restring.getString(this, R.string.select_your_team)
        dropdownList = universalPojo.teams
        spnCustomFieldValues.adapter = ArrayAdapter(this, R.layout.layout_custom_field_drop_down_list_item, dropdownList!!)
        spnCustomFieldValues.onItemSelectedListener = this
        (0 until dropdownList!!.size)
            .filter { fleetInfo!!.getSelectedTeam(this@VerificationActivity).trim { c -> c <= ' ' }
                .equals(dropdownList!![it].trim { c -> c <= ' ' }, ignoreCase = true) }
            .forEach { lastPosition = it }
        spnCustomFieldValues.setSelection(lastPosition)
        // Team selection is enabled only outside profile mode.
        layoutTeams.isEnabled = !isProfile //Enabled if in not Profile allowed
    }

    /**
     * Mirrors the choice into tvDropDownValue, which submitTemplate sends as the team.
     */
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, l: Long) {
        tvDropDownValue.text = dropdownList!![position]
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {
    }

    /**
     * On a touch up or move while an EditText has focus, makes the content view focusable in touch
     * mode and calls clearFocus on it. It hides the keyboard when the touch falls outside the
     * field. Screen coordinates are mapped into the parent's frame. Example: left 20, screen x
     * 100, rawX 90 gives x = 10, which is below left, so the touch is outside.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        var handled = false
        try {
            val view = currentFocus
            if (ev != null && view != null && (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_MOVE) && view is EditText) {
                val scrCoords = IntArray(2)
                view.getLocationOnScreen(scrCoords)
                val x = ev.rawX + view.left - scrCoords[0]
                val y = ev.rawY + view.top - scrCoords[1]
                findViewById<View>(android.R.id.content).isFocusableInTouchMode = true
                findViewById<View>(android.R.id.content).clearFocus()
                if (x < view.left || x > view.right || y < view.top || y > view.bottom) {
                    Utils.hideSoftKeyboard(this)
                }
            }
            // An exception before or during this call is logged and the event is reported as
            // unhandled.
            handled = super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return handled
    }
}
