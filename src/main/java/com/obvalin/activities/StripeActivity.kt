/*
 * Shows a payout-account form for a fleet and sends it to the server. It switches between a full
 * Stripe KYC form and smaller PayPal, Paystack, Razorpay or read-only Cybersource forms, chosen by
 * the fleet's payout method. onCreate binds the views, sets the labels, picks the mode and loads
 * the country list from an asset, then builds the spinners for the Stripe form. updateData fills
 * the form from a KycDetails object and renders the extra fields the details list as needed, and
 * onCustomFieldUpdated writes edits to those fields back into kycDetails by key. Submit validates
 * the form, then registers, updates or first fetches a public key, and picked or photographed
 * documents are uploaded through the custom document views.
 */
package com.obvalin.activities

import android.app.DatePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvalin.R
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Restring
import com.obvalin.listener.OnStripeListener
import com.obvalin.model.FleetInfo
import com.obvalin.model.kycdetails.KycDetails
import com.obvalin.model.kycdetails.StripeCountry
import com.obvalin.model.kycdetails.StripeCustomField
import com.obvalin.plugin.MaterialEditText
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.ImageUtils
import com.obvalin.utility.Utils
import com.obvalin.appdata.Constants
import android.content.Context
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import com.obvalin.appdata.Dependencies
import com.obvalin.model.kycdetails.Verification
import com.obvalin.utility.DateUtils
import com.obvalin.utility.isEmpty
import com.obvalin.utility.isNotEmpty
import java.util.Calendar
import com.obvalin.appdata.Constants.StripeField.*
import com.obvalin.customview.StripeCustomFieldAddress
import com.obvalin.customview.StripeCustomFieldAddressField
import com.obvalin.customview.StripeCustomFieldDocument
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.RestClient
import com.obvalin.utility.Utils.assign
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import com.obvalin.appdata.ApiKeys
import com.obvalin.utility.Log
import com.obvalin.utility.Transition
import android.app.Activity
import android.widget.DatePicker
import com.google.gson.Gson
import com.obvalin.HomeActivity
import com.obvalin.fragment.picker.DatePickerFragment
import com.obvalin.model.UniversalPojo
import java.io.IOException
import java.nio.charset.Charset
import android.content.DialogInterface
import android.widget.EditText
import android.widget.Toast
import com.obvalin.dialog.AlertDialog
import com.obvalin.utility.DocumentUtils
import org.json.JSONException
import org.json.JSONObject
import com.obvalin.dialog.OptionsDialog
import com.obvalin.dialog.ProgressDialog
import com.obvalin.retrofit2.MultipartParams
import java.io.File

/**
 * The activity implements the click, date-set and OnStripeListener callbacks itself. Views, the
 * date picker fragment and any component given this activity as a listener all report back to this
 * one object, so its fields are the shared state for every callback below.
 */
class StripeActivity : BaseActivity(), View.OnClickListener, DatePickerDialog.OnDateSetListener, OnStripeListener {

    /**
     * Used as the log tag and as the tag the date picker fragment is shown under in
     * stvDateOfBirth.
     */
    private val TAG = CreateTaskActivity::class.java.name
    private lateinit var rlDateOfBirth: RelativeLayout
    lateinit var ivDelete: ImageView
    private lateinit var tvDateOfBirth: TextView
    lateinit var clSearchBankName: ConstraintLayout
    private lateinit var tvDateOfBirthLabel: TextView
    lateinit var tvJobStatus: TextView
    private lateinit var cbStripeTnC: AppCompatCheckBox
    lateinit var tvBankDetailsLabel: TextView
    private lateinit var llRequiredFields: LinearLayout
    private lateinit var metBusinessPhoneNumber: MaterialEditText
    private lateinit var metBusinessName: MaterialEditText
    private lateinit var metTaxId: MaterialEditText
    lateinit var metFirstName: MaterialEditText
    lateinit var metUPIId: MaterialEditText
    lateinit var autoCompleteTextView: AutoCompleteTextView
    lateinit var metLastName: MaterialEditText
    lateinit var metBankCode: MaterialEditText
    lateinit var etPaypalPayoutId: MaterialEditText
    lateinit var metAccountNumber: MaterialEditText
    private lateinit var llCountryAndCurrency: LinearLayout
    lateinit var llStripeTnc: LinearLayout
    lateinit var metIndividualEmail: MaterialEditText
    lateinit var metIndividualPhoneNo: MaterialEditText
    lateinit var metCity: MaterialEditText
    lateinit var metAdminstrativeArea: MaterialEditText
    lateinit var metPostalCode: MaterialEditText
    lateinit var metAddress: MaterialEditText
    private lateinit var tvSkip: TextView
    private lateinit var tvStripeTitle: TextView
    private lateinit var btnSubmit: Button
    private lateinit var llBack: LinearLayout
    private lateinit var spnAccountType: Spinner
    private lateinit var spnCurrency: Spinner
    private lateinit var spnCountry: Spinner
    /**
     * Loaded from the bundled country asset by getCountryCodes. setAdapters and updateData index
     * it with a non-null assertion, so it must be loaded before either of them runs.
     */
    private var stripeCountries: ArrayList<StripeCountry>? = null
    private lateinit var tvAccountTypeLabel: TextView
    private lateinit var tvCountryValue: TextView
    private lateinit var tvAccountTypeValue: TextView
    private lateinit var tvCountryLabel: TextView
    private lateinit var tvCurrencyValue: TextView
    private lateinit var tvCurrencyLabel: TextView
    /**
     * Currencies of the selected country, rebuilt on each country selection by splitting its
     * comma-separated list. The currency spinner's positions index into this array, and
     * tvCurrencyValue shows the entry at the selected position.
     */
    private var currencyList: Array<String>? = null
    /**
     * Code of the country chosen in spnCountry. It is sent as bank_account_country on registration
     * and copied into the bank details on update. It stays null until a country selection event
     * fires.
     */
    private var selectedCountryCode: String? = null
    /**
     * Chooses the role of tvSkip: 0 skips to the home screen, 1 opens the history screen, and any
     * other value hides it. It comes from the launch extras, or is 2 when there are none.
     */
    private var buttonType: Int = 0


    /**
     * Spinner positions of the two account types. They match the order in which setAdapters adds
     * the individual and company labels, and registerStripeAccount and getUpdateRequestMap turn
     * the selected position back into the strings "individual" or "company".
     */
    private val COMPANY = 1
    private var INDIVIDUAL = 0

    /**
     * The account's KYC data. Validation, the update request, custom field edits and document
     * uploads all read or write this object, and most of them stop early while it is null.
     */
    var kycDetails: KycDetails? = null
    var fleetInfo: FleetInfo? = null
    /**
     * Model of the additional document field created by addRequiredFields. Its view is cast to
     * StripeCustomFieldDocument when a picked or captured file is uploaded for that field.
     */
    private var additionalStripeCustomField: StripeCustomField? = null
    /**
     * True when the fleet needs no more bank info or already has a payout object. It chooses
     * between the register and update paths on submit, controls the delete and status controls,
     * and relaxes the business and terms checks in validate.
     */
    var isRegistered: Boolean = false
    private var imageUtils: ImageUtils? = null
    lateinit var metCountry: MaterialEditText
    /**
     * Set only from the launch extras. It shows the back control and decides whether onBackPressed
     * actually closes the screen.
     */
    var isFromSideMenu: Boolean = false
    /**
     * Model of the main document field created by addRequiredFields. The permission result and the
     * document picker cast its view to StripeCustomFieldDocument, so it must exist before either
     * of them runs.
     */
    private var stripeCustomField: StripeCustomField? = null
    /**
     * Set through isAdditionalDocSelected. compressAndSaveImageBitmap reads it to decide which
     * document field gets a camera or gallery image.
     */
    private var isAdditionalDoc: Boolean = false
    /**
     * The chosen date of birth. month is zero-based as in Calendar, so it is sent and stored as
     * month + 1. All three values stay 0 until a date is loaded or picked.
     */
    var year: Int = 0
    var month: Int = 0
    var dayOfMonth: Int = 0
    var hashmap = HashMap<String, String>()
    private lateinit var metRoutingNumber: MaterialEditText
    private lateinit var rlAccountParent: RelativeLayout
    /**
     * Keeps a second settings dialog from opening while one is already showing. It is set right
     * after the dialog is shown and cleared by either of its buttons.
     */
    private var isPermissionDialogShowing = false

    companion object {
        /**
         * Takes the extension from the path and looks it up in the platform MIME map, so
         * "scan.pdf" gives "application/pdf". It returns null when the extension is missing or
         * unknown. The document picker uses the result as a fallback caption.
         */
        fun getMimeType(url: String?): String? {
            var type: String? = null
            val extension = MimeTypeMap.getFileExtensionFromUrl(url)
            if (extension != null) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            }
            return type
        }

    }

    /**
     * The order of these calls matters. Views must be bound before labels are set on them, and
     * setData loads the country list that setAdapters then indexes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stripe)
        initView()
        setStrings()
        setData()
        setAdapters()
    }

    /**
     * Each required field gets an asterisk appended to its hint, which is rendered through
     * Html.fromHtml, while its floating label keeps the plain text. This method also creates the
     * ImageUtils instance that camera, gallery and document handling rely on later.
     */
    private fun setStrings() {
        setTermsAndConditions()
        metFirstName.hint = Html.fromHtml(Restring.getString(this, R.string.first_name) + Utils.asterisk)
        metFirstName.setFloatingLabelText(Restring.getString(this, R.string.first_name))
        metLastName.hint = Html.fromHtml(Restring.getString(this, R.string.last_name) + Utils.asterisk)
        metLastName.setFloatingLabelText(Restring.getString(this, R.string.last_name))
        tvDateOfBirthLabel.text = Html.fromHtml(Restring.getString(this, R.string.date_of_birth) + Utils.asterisk)
        tvCountryLabel.text = Restring.getString(this, R.string.country)
        tvCurrencyLabel.text = Restring.getString(this, R.string.currency)
        metAccountNumber.hint = Html.fromHtml(Restring.getString(this, R.string.account_number) + Utils.asterisk)
        metAccountNumber.setFloatingLabelText(Restring.getString(this, R.string.account_number))
        etPaypalPayoutId.hint = Html.fromHtml(Restring.getString(this, R.string.paypal_id) + Utils.asterisk)
        etPaypalPayoutId.setFloatingLabelText(Restring.getString(this, R.string.paypal_id))
        metBusinessName.hint = Html.fromHtml(Restring.getString(this, R.string.business_name) + Utils.asterisk)
        metBusinessName.setFloatingLabelText(Restring.getString(this, R.string.business_name))
        metTaxId.hint = Html.fromHtml(Restring.getString(this, R.string.business_tax_id) + Utils.asterisk)
        metTaxId.setFloatingLabelText(Restring.getString(this, R.string.business_tax_id))
        metIndividualEmail.hint = Html.fromHtml(Restring.getString(this, R.string.email) + Utils.asterisk)
        metIndividualEmail.setFloatingLabelText(Restring.getString(this, R.string.email))
        metIndividualPhoneNo.hint = Html.fromHtml(Restring.getString(this, R.string.phone) + Utils.asterisk)
        metIndividualPhoneNo.setFloatingLabelText(Restring.getString(this, R.string.phone))
        metUPIId.hint = Html.fromHtml(Restring.getString(this, R.string.upi_id) + Utils.asterisk)
        metUPIId.setFloatingLabelText(Restring.getString(this, R.string.upi_id))
        tvAccountTypeLabel.text = Restring.getString(this, R.string.account_type)
        (findViewById<View>(R.id.tvBankDetailsLabel) as TextView).setText(R.string.bank_details)
        btnSubmit.text = Restring.getString(this, R.string.submit)
        imageUtils = ImageUtils(this)
    }

    /**
     * Turns the whole translated terms text into one clickable span and appends it after the
     * agreement sentence, with a space before it and a full stop after it. Tapping the span sends
     * the user to Stripe's privacy page through Utils.redirectUserToUrl.
     */
    private fun setTermsAndConditions() {
        val termsAndCondition = Restring.getString(this, R.string.terms_and_conditions).trim()
        val tnc = termsAndCondition
        val spannableString = SpannableString(tnc)

        val termsAndConditions = object : ClickableSpan() {
            override fun onClick(textView: View) {
                Utils.redirectUserToUrl(this@StripeActivity, "https://stripe.com/us/privacy")
            }

            // Keeps the link's colour but removes the underline that ClickableSpan would otherwise
            // draw.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }


        // The span covers the whole string, from index 0 to its length, so every character of the
        // terms text is clickable.
        spannableString.setSpan(termsAndConditions, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val tvStripeTnc1 = findViewById<TextView>(R.id.tvStripeTnc1)
        tvStripeTnc1.text = Restring.getString(this, R.string.i_agree_to_stripe)
        tvStripeTnc1.append(" ")
        tvStripeTnc1.append(spannableString)
        tvStripeTnc1.append(".")
        // Without LinkMovementMethod the TextView would not pass taps to the span. The transparent
        // highlight hides the pressed-state background that would otherwise flash over the text.
        tvStripeTnc1.movementMethod = LinkMovementMethod.getInstance()
        tvStripeTnc1.highlightColor = Color.TRANSPARENT
    }


    /**
     * Binds every view used by the other methods. Because the fields are lateinit, it must run
     * before setStrings, setData or any click handler touches them.
     */
    private fun initView() {

        tvDateOfBirth = findViewById(R.id.tvDateOfBirth)
        rlDateOfBirth = findViewById(R.id.rlDateOf)
        spnCountry = findViewById(R.id.spnCountry)
        spnCurrency = findViewById(R.id.spnCurrency)
        tvCountryValue = findViewById(R.id.tvCountryValue)
        tvCurrencyValue = findViewById(R.id.tvCurrencyValue)
        val rlCountryParent = findViewById<RelativeLayout>(R.id.rlCountryParent)
        val rlCurrencyParent = findViewById<RelativeLayout>(R.id.rlCurrencyParent)
        llBack = findViewById(R.id.llBack)
        tvStripeTitle = findViewById(R.id.tvStripeTitle)
        llStripeTnc = findViewById(R.id.llStripeTnc)
        metAccountNumber = findViewById(R.id.metAccountNumber)
        etPaypalPayoutId = findViewById(R.id.etPaypalPayoutId)
        tvSkip = findViewById(R.id.tvSkip)
        cbStripeTnC = findViewById(R.id.cbStripeTnC)
        spnAccountType = findViewById(R.id.spnAccountType)
        tvAccountTypeValue = findViewById(R.id.tvAccountTypeValue)
        rlAccountParent = findViewById(R.id.rlAccountParent)
        metBusinessName = findViewById(R.id.metBusinessName)
        metRoutingNumber = findViewById(R.id.metRoutingNumber)
        metTaxId = findViewById(R.id.metTaxId)
        btnSubmit = findViewById(R.id.btnSubmit)
        metFirstName = findViewById(R.id.metFirstName)
        metLastName = findViewById(R.id.metLastName)
        llRequiredFields = findViewById(R.id.llRequiredFields)
        tvCountryLabel = findViewById(R.id.tvCountryLabel)
        tvCurrencyLabel = findViewById(R.id.tvCurrencyLabel)
        tvDateOfBirthLabel = findViewById(R.id.tvDateOfBirthLabel)
        tvAccountTypeLabel = findViewById(R.id.tvAccountTypeabel)
        tvJobStatus = findViewById(R.id.tvJobStatus)
        ivDelete = findViewById(R.id.ivDelete)
        metBusinessPhoneNumber = findViewById(R.id.metBusinessPhoneNumber)
        metIndividualEmail = findViewById(R.id.metIndividualEmail)
        metIndividualPhoneNo = findViewById(R.id.metIndividualPhoneNo)
        metUPIId = findViewById(R.id.metUPIId)
        metBankCode = findViewById(R.id.metBankCode)
        llCountryAndCurrency = findViewById(R.id.llCountryAndCurrency)
        tvBankDetailsLabel = findViewById(R.id.tvBankDetailsLabel)
        metPostalCode = findViewById(R.id.metPostalCode)
        metAddress = findViewById(R.id.metAddress)
        metAdminstrativeArea = findViewById(R.id.metAdminstrativeArea)
        metCity = findViewById(R.id.metCity)
        clSearchBankName = findViewById(R.id.clSearchBankName)
        autoCompleteTextView = findViewById(R.id.autoCompleteTextView)
        metCountry = findViewById(R.id.metCountry)
        // Country is fixed on this screen
        rlCountryParent.isEnabled = false
        spnCountry.isEnabled = false


        // Registers this activity as the click handler for every tappable control. onClick then
        // dispatches by view id, so each control listed here needs a matching case there.
        Utils.setOnClickListener(this, ivDelete, rlDateOfBirth, rlCountryParent, rlCurrencyParent,
            tvSkip, llBack, llStripeTnc, rlAccountParent, btnSubmit)
    }

    // region Other Methods

    // Shows the fields that belong to the fleet's payout method
    private fun setData() {
        // Launch extras take priority. Without them the fleet comes from appManager, and
        // buttonType becomes 2 so that tvSkip is hidden further down.
        val bundle = intent.extras
        if (bundle != null) {
            fleetInfo = bundle.getParcelable(FleetInfo::class.java.name)
            isFromSideMenu = bundle.getBoolean("is_from_side_menu")
            buttonType = bundle.getInt("button_type")
        } else {
            fleetInfo = appManager.fleetInfo
            buttonType = 2
        }


        // isRegistered uses appManager's fleet when there is one, and otherwise the passed fleet,
        // which must then be non-null. Any payout object on the app-level fleet then marks the
        // account as registered, whatever its bank flag says.
        isRegistered = if (appManager.fleetInfo != null) {
            !appManager.fleetInfo.isBankInfoRequired
        } else {
            !fleetInfo!!.isBankInfoRequired
        }

        if (appManager.fleetInfo?.payout_object != null)
            isRegistered = true

        // The back control appears only when the screen was opened from the side menu, matching
        // onBackPressed, which closes the screen only in that case.
        llBack.visibility = if (isFromSideMenu) View.VISIBLE else View.GONE

        // Must run before setAdapters and updateData, because both index stripeCountries with
        // non-null assertions.
        getCountryCodes()

        when (buttonType) {
            0 -> tvSkip.text = Restring.getString(this, R.string.skip_text)
            1 -> tvSkip.text = Restring.getString(this, R.string.history)
            else -> tvSkip.visibility = View.GONE
        }

        // A registered account gets the delete control and a request for its current details. An
        // unregistered one shows the terms agreement and hides the status and delete controls.
        if (isRegistered) {
            ivDelete.visibility = View.VISIBLE

            getStripeOrPayPalDetailsFleet()
        } else {
            llStripeTnc.visibility = View.VISIBLE
            Utils.setVisibility(View.GONE, tvJobStatus, ivDelete)
        }

        // The Stripe form starts with account type, business fields and the required-fields
        // container hidden. The account-type listener and updateData reveal them when they apply.
        Utils.setVisibility(View.GONE, rlAccountParent, metBusinessName, metBusinessPhoneNumber, metTaxId, llRequiredFields)

        // Each payout branch sets visibility for its own method. PayPal keeps the name fields and
        // the PayPal id, and hides every bank, date, terms and KYC control, including the delete
        // control.
        if (fleetInfo != null && fleetInfo!!.payout_object != null && fleetInfo!!.payout_object.payout_method == Constants.PayoutMethods.PAYPAL.id) {
            tvStripeTitle.text = fleetInfo!!.payout_object.payout_name
            etPaypalPayoutId.visibility = View.VISIBLE

            Utils.setVisibility(View.GONE, ivDelete, tvJobStatus, cbStripeTnC, llStripeTnc, metAccountNumber, metRoutingNumber, llCountryAndCurrency, rlDateOfBirth, rlAccountParent, metIndividualEmail, metIndividualPhoneNo, metBusinessName, metBusinessPhoneNumber, metTaxId, llRequiredFields)
        } else if (fleetInfo != null && fleetInfo!!.payout_object != null && fleetInfo!!.payout_object.payout_method == Constants.PayoutMethods.PAYSTACK.id) {
            tvStripeTitle.text = fleetInfo!!.payout_object.payout_name
            etPaypalPayoutId.visibility = View.GONE
            metBankCode.visibility = View.VISIBLE
            Utils.setVisibility(View.GONE, ivDelete, tvJobStatus, cbStripeTnC, llStripeTnc, metRoutingNumber, llCountryAndCurrency, rlDateOfBirth, rlAccountParent, metIndividualEmail, metIndividualPhoneNo, metBusinessName, metBusinessPhoneNumber, metTaxId, llRequiredFields)

        } else if (fleetInfo != null && fleetInfo!!.payout_object != null && fleetInfo!!.payout_object.payout_method == Constants.PayoutMethods.RAZORPAY.id) {
            tvStripeTitle.text = fleetInfo!!.payout_object.payout_name


            // The phone field gets the +91 prefix. Submit later counts that prefix in its
            // 13-character length check, and registerRazorpay strips it before sending.
            Utils.addEditTextPrefix("+91", metIndividualPhoneNo)
            metIndividualPhoneNo.visibility = View.VISIBLE
            metIndividualEmail.visibility = View.VISIBLE
            metUPIId.visibility = View.VISIBLE

            Utils.setVisibility(View.GONE, etPaypalPayoutId, metBankCode, tvBankDetailsLabel, ivDelete, tvJobStatus, cbStripeTnC, llStripeTnc, metRoutingNumber, llCountryAndCurrency, rlDateOfBirth, rlAccountParent, metBusinessName, metBusinessPhoneNumber, metTaxId, llRequiredFields, metAccountNumber, metBankCode)
        } else if (fleetInfo != null && fleetInfo!!.payout_object != null && fleetInfo!!.payout_object.payout_method == Constants.PayoutMethods.CYBERSOURCE.id) {
            tvStripeTitle.text = getString(R.string.Cybersource)
            btnSubmit.visibility = View.GONE


            metFirstName.visibility = View.VISIBLE
            metLastName.visibility = View.VISIBLE
            metIndividualPhoneNo.visibility = View.VISIBLE
            metIndividualEmail.visibility = View.VISIBLE
            metPostalCode.visibility = View.VISIBLE
            metAddress.visibility = View.VISIBLE
            metAdminstrativeArea.visibility = View.VISIBLE
            metCity.visibility = View.VISIBLE
            metCountry.visibility = View.VISIBLE


            metFirstName.isEnabled = false
            metLastName.isEnabled = false
            metIndividualPhoneNo.isEnabled = false
            metIndividualEmail.isEnabled = false
            metPostalCode.isEnabled = false
            metAddress.isEnabled = false
            metAdminstrativeArea.isEnabled = false
            metCity.isEnabled = false
            metCountry.isEnabled = false

            Utils.setVisibility(View.GONE, etPaypalPayoutId, metBankCode, tvBankDetailsLabel, ivDelete, tvJobStatus, cbStripeTnC, llStripeTnc, metRoutingNumber, llCountryAndCurrency, rlDateOfBirth, rlAccountParent, metBusinessName, metBusinessPhoneNumber, metTaxId, llRequiredFields, metAccountNumber, metBankCode)
        } else {
            // With no payout object, or a method none of the branches above match, the full Stripe
            // Connect form stays in place.
            tvStripeTitle.text = Restring.getString(this, R.string.stripe_connect)
        }
    }

    /**
     * Fills the Stripe form from fetched details. A null argument goes to onBackPressed instead.
     * Inside this method kycDetails means the parameter, which shadows the field, while
     * updateStatus and addRequiredFields read the field.
     */
    internal fun updateData(kycDetails: KycDetails?) {
        if (kycDetails == null) {
            onBackPressed()
            return
        }

        var code: Int

        val calendar = Calendar.getInstance()
        // The stored month is one-based and Calendar's is zero-based. A stored month of 3 becomes
        // 2 here and is turned back into 3 when it is sent or saved.
        year = kycDetails.legalEntity.dob.year
        month = kycDetails.legalEntity.dob.month - 1
        dayOfMonth = kycDetails.legalEntity.dob.day
        calendar.set(year, month, dayOfMonth)
        val dateString = DateUtils.getInstance().getFormattedDate(calendar.time, Dependencies.getDateFormat(this), Dependencies.getLocale(this))
        tvDateOfBirth.text = dateString
        // The asterisk that marks the label as required is dropped once a formatted date is shown.
        if (isNotEmpty(dateString)) {
            tvDateOfBirthLabel.text = Html.fromHtml(Restring.getString(this@StripeActivity, R.string.date_of_birth))
        } else {
            tvDateOfBirthLabel.text = Html.fromHtml(Restring.getString(this@StripeActivity, R.string.date_of_birth) + Utils.asterisk)
        }
        metFirstName.setText(kycDetails.legalEntity.firstName)
        metLastName.setText(kycDetails.legalEntity.lastName)
        // The variable code is reused as the number of countries. The loop selects the first
        // country whose code matches the bank country, ignoring case; with no match the spinner
        // keeps its current item.
        code = stripeCountries!!.size
        for (i in 0 until code) {
            if (stripeCountries!![i].code.equals(kycDetails.bankDetails.country, true)) {
                spnCountry.setSelection(i)
                break
            }
        }
        metRoutingNumber.setText(kycDetails.bankDetails.routingNumber)
        // Only the stored tail of the account number is shown, after a fixed mask. Later code
        // strips every X and dash before comparing, so "XXXX-XXXX-XXXX-6789" compares as "6789".
        metAccountNumber.setText("XXXX-XXXX-XXXX-" + kycDetails.bankDetails.accountNumber)
        // Any type other than "individual" is treated as a company. In that case the business name
        // is filled in and the tax id handling below applies.
        if (kycDetails.legalEntity.type == "individual") {
            spnAccountType.setSelection(INDIVIDUAL)
            Utils.setVisibility(View.GONE, metIndividualPhoneNo, metIndividualEmail)
        } else {
            spnAccountType.setSelection(COMPANY)
            Utils.setVisibility(View.GONE, metIndividualPhoneNo)
            metBusinessName.setText(kycDetails.legalEntity.businessName)
            // A registered account whose stored tax id is non-zero keeps the tax id hidden.
            // Otherwise the field is shown and prefilled with the stored id, so a stored 0 is
            // displayed for the user to correct.
            if (isRegistered && kycDetails.legalEntity.taxId != 0) {
                metTaxId.visibility = View.GONE
            } else {
                metTaxId.visibility = View.VISIBLE
                metTaxId.setText(Utils.assign(kycDetails.legalEntity.taxId.toString()))
            }
        }
        updateStatus()
        // Reveals the container and rebuilds the extra inputs listed in fieldsNeeded.
        llRequiredFields.visibility = View.VISIBLE
        addRequiredFields(kycDetails.fieldsNeeded)
        // The verification object is replaced with a fresh one only after updateStatus has read
        // its status. Moving this line above that call would change which status is shown and
        // saved.
        val verification = Verification()
        kycDetails.legalEntity.verification = verification
    }

    /**
     * Copies the verification status into the app-level fleet's Stripe details and saves it, then
     * shows the status with the label and colour that StripeAccountStatus maps it to. Both lookups
     * are asserted non-null, so every status the server returns must have a mapping.
     */
    private fun updateStatus() {
        if (kycDetails == null) {
            return
        }

        if (appManager.fleetInfo != null) {
            appManager.fleetInfo.stripeDetails.status = kycDetails!!.legalEntity.verification.status
            Dependencies.saveFleetInfo(applicationContext, appManager.fleetInfo)
            fleetInfo = appManager.fleetInfo
        }
        tvJobStatus.visibility = if (isRegistered) View.VISIBLE else View.GONE
        // The status text is always set, but it is visible only for registered accounts.
        tvJobStatus.setText(Constants.StripeAccountStatus.getStripeFieldByValue(kycDetails!!.legalEntity.verification.status)!!.label)
        tvJobStatus.setTextColor(ContextCompat.getColor(this@StripeActivity, Constants.StripeAccountStatus.getStripeFieldByValue(kycDetails!!.legalEntity.verification.status)!!.colorCode))
    }

    /**
     * Builds the Stripe spinners only. Any payout object makes it return at once, leaving the
     * spinners without adapters or listeners in the payout modes.
     */
    private fun setAdapters() {
        if (fleetInfo != null && fleetInfo!!.payout_object != null)
            return
        val countries = ArrayList<String>()
        for (temp in stripeCountries!!)
            // Each entry reads as name followed by the code in parentheses, for example "Ruritania
            // (RU)". The list positions match stripeCountries, which the listener relies on.
            countries.add(temp.name + " (" + temp.code + ")")
        spnCountry.adapter = ArrayAdapter(this@StripeActivity, R.layout.layout_kyc_spinner_item, countries)
        // Defaults to the last country. For unregistered accounts the loop at the end of this
        // method replaces this with the fleet's country.
        spnCountry.setSelection(countries.size - 1)
        val arrAccountType = ArrayList<String>()
        arrAccountType.add(Restring.getString(this@StripeActivity, R.string.individual))
        arrAccountType.add(Restring.getString(this@StripeActivity, R.string.company))
        spnAccountType.adapter = ArrayAdapter(this@StripeActivity, R.layout.layout_kyc_spinner_item, arrAccountType)

        spnCountry.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                tvCountryValue.text = stripeCountries!![position].name
                // A country's currencies are one comma-separated string, so "eur,usd" becomes
                // ["eur", "usd"]. A new adapter is set on every selection, so the currency choice
                // resets whenever the country changes.
                currencyList = stripeCountries!![position].currencies.split(",".toRegex()).toTypedArray()
                selectedCountryCode = stripeCountries!![position].code
                spnCurrency.adapter = ArrayAdapter(this@StripeActivity, R.layout.layout_kyc_spinner_item, currencyList!!)
                val code: String
                // Preselects the account's own currency when details are loaded and that currency
                // is non-empty, and the fleet's default currency otherwise. The match ignores
                // case; with no match the spinner stays on its first item.
                code = if (kycDetails != null) {
                    if (!Utils.isEmpty(kycDetails!!.bankDetails.currency))
                        kycDetails!!.bankDetails.currency
                    else
                        appManager.fleetInfo.stripeDetails.currency
                } else
                    appManager.fleetInfo.stripeDetails.currency

                for (i in 0 until currencyList!!.size) {
                    if (currencyList!![i].equals(code, true)) {
                        spnCurrency.setSelection(i)
                        break
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        spnAccountType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 (individual) hides the business name and tax id. Position 1 (company)
                // shows the business name, and shows the tax id only under the rule below,
                // clearing it whenever it is shown.
                tvAccountTypeValue.text = arrAccountType[position]
                Utils.setVisibility(if (position == 0) View.GONE else View.VISIBLE, metBusinessName, metTaxId)
                if (position == 0) {
                    Utils.setVisibility(View.GONE, metBusinessName, metTaxId)
                } else {
                    // A registered account hides the tax id unless its stored tax id is still 0
                    if (isRegistered && (kycDetails == null || kycDetails!!.legalEntity.taxId != 0)) {
                        metTaxId.visibility = View.GONE
                    } else {
                        metTaxId.visibility = View.VISIBLE
                        metTaxId.setText("")
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        spnCurrency.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Guards against a selection event whose position lies outside the current
                // currency list, for example while the adapter is being replaced.
                if (currencyList != null && currencyList!!.size > position) {
                    tvCurrencyValue.text = currencyList!![position]
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // An unregistered account starts on the fleet's Stripe country. Because initView disables
        // the country spinner, this choice cannot be changed afterwards.
        if (!isRegistered) {
            val countryCode = appManager.fleetInfo.stripeDetails.country
            val size = stripeCountries!!.size
            for (i in 0 until size) {
                if (stripeCountries!![i].code.equals(countryCode, true)) {
                    spnCountry.setSelection(i)
                    break
                }
            }
        }
    }

    // Loads payout details when a payout object is set, otherwise the Stripe account details
    private fun getStripeOrPayPalDetailsFleet() {
        // Both requests carry the access token. The payout request adds the payout method, the
        // Stripe request adds stripe_connect_version 1, and each reply is handled asynchronously
        // by its own resolver.
        val builder = CommonParams.Builder()
        builder.add("access_token", Dependencies.getAccessToken(this@StripeActivity))
        if (fleetInfo != null && fleetInfo?.payout_object != null) {
            builder.add("payout_method", fleetInfo?.payout_object?.payout_method)
            RestClient.getApiInterface(this@StripeActivity).getPayoutDetailsFleet(builder.build().map)
                    .enqueue(StripeOrPayPalDetailsFleetResolver(this))
        } else {
            builder.add("stripe_connect_version", 1)
            RestClient.getApiInterface(this@StripeActivity).getStripeDetailsFleet(builder.build().map).enqueue(StripeOrPayPalDetailsFleetKycResolver(this))
        }
    }

    // True if any of the keys is in the list, ignoring case
    private fun isListContains(list: ArrayList<String>?, vararg keys: String): Boolean {
        // A null or empty list gives false. Matching ignores case, and the first key found
        // anywhere in the list ends the search, so the single-key branch returns the same answer
        // as the general one. For example, keys ("a", "B") against ["b"] give true.
        if (list != null && list.isNotEmpty()) {
            if (keys.size == 1) {
                for (key in list) {
                    if (keys[0].equals(key, true)) {
                        return true
                    }
                }
            } else {
                for (k in keys) {
                    for (key in list) {
                        if (k.equals(key, true)) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Rebuilds every extra KYC input from the kycDetails field and fieldList. The container is
     * cleared first so repeated calls don't duplicate views. An address group appears if any
     * stored part has a value or any of its keys is listed, and each part is marked required only
     * when its own key is listed.
     */
    private fun addRequiredFields(fieldList: ArrayList<String>?) {
        if (kycDetails == null) {
            return
        }
        llRequiredFields.removeAllViews()
        val addressFields = ArrayList<StripeCustomField>()
        val personalAddressFields = ArrayList<StripeCustomField>()
        val address = kycDetails!!.legalEntity.address
        val personalAddress = kycDetails!!.legalEntity.personalAddress
        if (address != null) {
            if (isNotEmpty(address.city)
                    || isNotEmpty(address.line1)
                    || isNotEmpty(address.line2)
                    || isNotEmpty(address.postalCode)
                    || isNotEmpty(address.state)
                    || isListContains(fieldList, ADDRESS_CITY.id, ADDRESS_LINE_1.id, ADDRESS_LINE_2.id, ADDRESS_POSTAL_CODE.id, ADDRESS_STATE.id)) {

                addressFields.add(StripeCustomField(ADDRESS_CITY.id,
                        assign(address.city), ADDRESS_CITY.label, isListContains(fieldList, ADDRESS_CITY.id)))
                addressFields.add(StripeCustomField(ADDRESS_LINE_1.id,
                        assign(address.line1), ADDRESS_LINE_1.label, isListContains(fieldList, ADDRESS_LINE_1.id)))
                addressFields.add(StripeCustomField(ADDRESS_LINE_2.id,
                        assign(address.line2), ADDRESS_LINE_2.label, isListContains(fieldList, ADDRESS_LINE_2.id)))
                addressFields.add(StripeCustomField(ADDRESS_POSTAL_CODE.id,
                        assign(address.postalCode), ADDRESS_POSTAL_CODE.label, isListContains(fieldList, ADDRESS_POSTAL_CODE.id)))
                addressFields.add(StripeCustomField(ADDRESS_STATE.id,
                        assign(address.state), ADDRESS_STATE.label, isListContains(fieldList, ADDRESS_STATE.id)))
            }
        }
        if (personalAddress != null) {
            if (isNotEmpty(personalAddress.city)
                    || isNotEmpty(personalAddress.line1)
                    || isNotEmpty(personalAddress.line2)
                    || isNotEmpty(personalAddress.postalCode)
                    || isNotEmpty(personalAddress.state)
                    || isListContains(fieldList, PERSONAL_ADDRESS_CITY.id, PERSONAL_ADDRESS_LINE_1.id, PERSONAL_ADDRESS_LINE_2.id, PERSONAL_ADDRESS_POSTAL_CODE.id, PERSONAL_ADDRESS_STATE.id)) {

                personalAddressFields.add(StripeCustomField(PERSONAL_ADDRESS_CITY.id,
                        assign(personalAddress.city), PERSONAL_ADDRESS_CITY.label, isListContains(fieldList, PERSONAL_ADDRESS_CITY.id)))
                personalAddressFields.add(StripeCustomField(PERSONAL_ADDRESS_LINE_1.id,
                        assign(personalAddress.line1), PERSONAL_ADDRESS_LINE_1.label, isListContains(fieldList, PERSONAL_ADDRESS_LINE_1.id)))
                personalAddressFields.add(StripeCustomField(PERSONAL_ADDRESS_LINE_2.id,
                        assign(personalAddress.line2), PERSONAL_ADDRESS_LINE_2.label, isListContains(fieldList, PERSONAL_ADDRESS_LINE_2.id)))
                personalAddressFields.add(StripeCustomField(PERSONAL_ADDRESS_POSTAL_CODE.id,
                        assign(personalAddress.postalCode), PERSONAL_ADDRESS_POSTAL_CODE.label, isListContains(fieldList, PERSONAL_ADDRESS_POSTAL_CODE.id)))
                personalAddressFields.add(StripeCustomField(PERSONAL_ADDRESS_STATE.id,
                        assign(personalAddress.state), PERSONAL_ADDRESS_STATE.label, isListContains(fieldList, PERSONAL_ADDRESS_STATE.id)))
            }
        }
        if (addressFields.isNotEmpty()) {
            val view = StripeCustomFieldAddress(this).render(Restring.getString(this, R.string.address), addressFields)
            llRequiredFields.addView(view)
        }
        if (personalAddressFields.isNotEmpty()) {
            val view = StripeCustomFieldAddress(this).render(Restring.getString(this, R.string.personal_address), personalAddressFields)
            llRequiredFields.addView(view)
        }

        // SSN last 4 and the personal id number appear when a value is already stored or the key
        // is listed. The documents, email and phone numbers below appear only when their key is
        // listed.
        if (isNotEmpty(kycDetails!!.legalEntity.ssnLast4) || isListContains(fieldList, SSN_LAST_4.id)) {
            var view = StripeCustomFieldAddressField(this).render(StripeCustomField(SSN_LAST_4.id,
                    assign(kycDetails!!.legalEntity.ssnLast4), SSN_LAST_4.label, isListContains(fieldList, SSN_LAST_4.id)))
            llRequiredFields.addView(view)
        }
        if (isNotEmpty(kycDetails!!.legalEntity.personalIdNumber) || isListContains(fieldList, PERSONAL_ID_NUMBER.id)) {
            var view = StripeCustomFieldAddressField(this).render(StripeCustomField(PERSONAL_ID_NUMBER.id,
                    assign(kycDetails!!.legalEntity.personalIdNumber), PERSONAL_ID_NUMBER.label, isListContains(fieldList, PERSONAL_ID_NUMBER.id)))
            llRequiredFields.addView(view)
        }
        if (isListContains(fieldList, DOCUMENT.id)) {
            // The model is kept in a field so a later permission result, document pick or camera
            // upload can reach this field's view.
            stripeCustomField = StripeCustomField(DOCUMENT.id,
                    assign(kycDetails!!.legalEntity.verification.document), DOCUMENT.label, isListContains(fieldList, DOCUMENT.id))
            var view = StripeCustomFieldDocument(this).render(imageUtils, stripeCustomField!!, isListContains(fieldList, DOCUMENT.id), false)
            llRequiredFields.addView(view)
        }
        if (isListContains(fieldList, ADDITIONAL_DOCUMENT.id)) {
            additionalStripeCustomField = StripeCustomField(ADDITIONAL_DOCUMENT.id,
                    assign(kycDetails!!.legalEntity.verification.additionalDocument), ADDITIONAL_DOCUMENT.label, isListContains(fieldList, ADDITIONAL_DOCUMENT.id))
            // Same as the main document except that the final render argument is true here and
            // false there.
            var view = StripeCustomFieldDocument(this).render(imageUtils, additionalStripeCustomField!!, isListContains(fieldList, ADDITIONAL_DOCUMENT.id), true)
            llRequiredFields.addView(view)
        }
        if (isListContains(fieldList, EMAIL.id)) {
            var view = StripeCustomFieldAddressField(this).render(StripeCustomField(EMAIL.id,
                    assign(kycDetails!!.legalEntity.email, ""), EMAIL.label, isListContains(fieldList, EMAIL.id)))
            llRequiredFields.addView(view)
        }
        if (isListContains(fieldList, PHONE_NUMBER.id)) {
            var view = StripeCustomFieldAddressField(this).render(StripeCustomField(PHONE_NUMBER.id,
                    assign(kycDetails!!.legalEntity.phone, ""), PHONE_NUMBER.label, isListContains(fieldList, PHONE_NUMBER.id)))
            llRequiredFields.addView(view)
        }
        if (isListContains(fieldList, COMPANY_PHONE_NUMBER.id)) {
            var view = StripeCustomFieldAddressField(this).render(StripeCustomField(COMPANY_PHONE_NUMBER.id,
                    assign(kycDetails!!.legalEntity.company_phone, ""), COMPANY_PHONE_NUMBER.label, isListContains(fieldList, COMPANY_PHONE_NUMBER.id)))
            llRequiredFields.addView(view)
        }
    }

    /**
     * Sends edits to a registered Stripe account. validateCustomField must pass first, and it also
     * requires kycDetails. An empty token adds nothing, so the request then holds only the map
     * from getUpdateRequestMap.
     */
    fun updateStripeDetailsFleet(account_token: String) {
        if (!validateCustomField()) {
            return
        }

        val builder = getUpdateRequestMap()
        if (account_token != "") {
            builder!!.add("account_token", account_token)
        }

        RestClient.getApiInterface(this@StripeActivity).updateStripeDetailsFleet(builder!!.build().map)
                .enqueue(StripeUpdateStripeDetailsFleetResolver(this))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        Log.e(TAG, "onRequestPermissionsResult$requestCode")
        // An empty permissions array ends the handling here, before any result is read.
        if (permissions.size == 0) {
            return
        }

        // allowed stays true only when every result is granted, so [granted, denied] gives false.
        var allowed = true
        for (x in grantResults) {
            allowed = allowed && x == PackageManager.PERMISSION_GRANTED
        }
        var previouslyDenied = false
        if (grantResults.isNotEmpty() && !allowed) {
            // A denied permission with no rationale to show and still not granted is treated as
            // set to never ask again. One such permission is enough to offer the settings dialog.
            for (permission in permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        permission)) {
                    //denied
                    Log.e("denied", permission)
                } else {
                    if (ActivityCompat.checkSelfPermission(this@StripeActivity,
                            permission) == PackageManager.PERMISSION_GRANTED) {
                        //allowed
                        Log.e("allowed", permission)
                    } else {
                        //set to never ask again
                        Log.e("set to never ask again", permission)
                        previouslyDenied = true
                    }
                }
            }
            // The dialog links to the app's details page in system settings. Any denial returns
            // after this block, so the document picker below opens only when every permission was
            // granted.
            if (previouslyDenied && !isPermissionDialogShowing) {
                val activity = this
                android.app.AlertDialog.Builder(activity)
                    .setTitle(Restring.getString(activity, R.string.location_permission_necessary))
                    .setMessage(Restring.getString(activity, R.string.location_permission_message))
                    .setPositiveButton(Restring.getString(activity, R.string.go_to_settings_text)) { dialog, which ->
                        //proceed to settings
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intent)
                        activity.isPermissionDialogShowing = false
                    }
                    .setNegativeButton("Cancel") { dialog, which ->
                        activity.isPermissionDialogShowing = false
                    }
                    .setCancelable(false)
                    .create()
                    .show()
                isPermissionDialogShowing = true
            }
            return
        }
        // The Stripe permission request opens the document picker. stripeCustomField must
        // already be set and its view must be a StripeCustomFieldDocument, or this throws.
        if (requestCode == Codes.Permission.STRIPE_PERMISSION) {
            // imageUtils is recreated if it is missing, because onActivityResult later uses it to
            // copy and compress camera and gallery images.
            if (imageUtils == null) {
                imageUtils = ImageUtils(this)
            }
            (stripeCustomField!!.view as StripeCustomFieldDocument).openDocumentDialog()
        }

    }

    /**
     * Requires kycDetails. Its one check forces the user to retype a still-masked account number
     * whenever the bank details on screen no longer match the saved ones.
     */
    private fun validateCustomField(): Boolean {
        if (kycDetails == null) {
            return false
        }
        kycDetails!!.fieldsNeeded
        var errorView: String? = null
        if (kycDetails != null && Utils.isEmpty(errorView)) {
            // A masked account number has to be typed again once the saved bank details differ
            if (!(Utils.get(metAccountNumber).replace("X", "").replace("-", "").equals(kycDetails!!.bankDetails.accountNumber, true) && (kycDetails!!.bankDetails.currency.equals(Utils.get(tvCurrencyValue), true)) && kycDetails!!.bankDetails.routingNumber
                    .equals(Utils.get(metRoutingNumber), true)) && Utils.get(metAccountNumber).contains("X")) {
                metAccountNumber.setText("")
                metAccountNumber.requestFocus()
                Utils.showSoftKeyboard(this, metAccountNumber)
                Utils.snackBar(this, Restring.getString(this, R.string.please_re_enter_account_number))
                return false
            }
        }

        if (Utils.isEmpty(errorView)) {
            return true
        }
        Utils.snackBar(this, errorView.toString() + " " + Restring.getString(this, R.string.can_not_be_empty))
        return false
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivDelete -> {
                deleteAccount()
            }
            R.id.llBack -> Transition.exit(this)
            R.id.tvSkip -> {
                val bundle = Bundle()
                bundle.putParcelable(FleetInfo::class.java.name, fleetInfo)
                // buttonType 1 opens the history screen for a result. buttonType 0 records the
                // skip and goes home. Other values do nothing, since setData hides tvSkip for
                // them.
                if (buttonType==1){
                    Transition.transitForResult(this, StripeHistoryActivity::class.java,548,bundle)
                } else if(buttonType==0){
                    Dependencies.setStripeConnectSkipped(this, true)
                    openHomeScreen()
                }
            }
            R.id.rlCountryParent -> spnCountry.performClick()
            R.id.rlCurrencyParent -> spnCurrency.performClick()
            R.id.rlAccountParent -> spnAccountType.performClick()

            R.id.rlDateOf -> stvDateOfBirth()

            R.id.btnSubmit -> {
                // Payout methods are checked in turn. Each one validates its own fields in order,
                // stops at the first problem with a snackbar, and otherwise registers through its
                // own request and returns.
                if (fleetInfo?.payout_object != null && fleetInfo?.payout_object?.payout_method == Constants.PayoutMethods.PAYPAL.id) {
                    if (isEmpty(metFirstName)) {
                        Utils.snackBar(this,Restring.getString(this, R.string.first_name) + " " + Restring.getString(this, R.string.can_not_be_empty))
                        return
                    } else if (isEmpty(metLastName)) {
                        Utils.snackBar(this, Restring.getString(this, R.string.last_name) + " " + Restring.getString(this, R.string.empty_name_string_message))
                        return
                    } else if (isEmpty(etPaypalPayoutId)) {
                        Utils.snackBar(this, Restring.getString(this, R.string.empty_paypal_string_message))
                        return
                    }
                    registerPaypalPayoutAccount()
                    return
                } else if (fleetInfo?.payout_object != null && fleetInfo?.payout_object?.payout_method == Constants.PayoutMethods.PAYSTACK.id) {
                    if (isEmpty(metFirstName)) {
                        Utils.snackBar(this,Restring.getString(this, R.string.first_name) + " " + Restring.getString(this, R.string.can_not_be_empty))
                        return
                    } else if (isEmpty(metLastName)) {
                        Utils.snackBar(this, Restring.getString(this, R.string.last_name) + " " + Restring.getString(this, R.string.empty_name_string_message))
                        return
                    } else if (isEmpty(metAccountNumber)) {
                        Utils.snackBar(this, Restring.getString(this, R.string.empty_bank_account_number))
                        return
                    } else if (isEmpty(metBankCode)) {
                        Utils.snackBar(this, Restring.getString(this, R.string.empty_bank_code))
                        return
                    }

                    registerPaystackAccount()
                    return
                } else if (fleetInfo?.payout_object != null && fleetInfo?.payout_object?.payout_method == Constants.PayoutMethods.RAZORPAY.id) {
                    if (isEmpty(metIndividualEmail)) {
                        Utils.snackBar(this,Restring.getString(this, R.string.last_name) + " " + Restring.getString(this, R.string.empty_email))
                        return
                    } else if (isEmpty(metFirstName)) {
                        Utils.snackBar(this,Restring.getString(this, R.string.first_name) + " " + Restring.getString(this, R.string.can_not_be_empty))
                        return
                    } else if (isEmpty(metLastName)) {
                        Utils.snackBar(this, Restring.getString(this, R.string.last_name) + " " + Restring.getString(this, R.string.empty_name_string_message))
                        return
                    } else if (isEmpty(metIndividualPhoneNo)) {
                        Utils.snackBar(this, Restring.getString(this, R.string.empty_phone_number))
                        return
                    } else if (metIndividualPhoneNo.text.toString().replace(" ","").length != 13) {
                        Utils.snackBar(this, Restring.getString(this, R.string.phone_number_length))
                        return
                    }  else if (isEmpty(metUPIId)) {
                        Utils.snackBar(this, Restring.getString(this, R.string.empty_upi_id))
                        return
                    } else if (metUPIId.length() < 3 || metUPIId.length() > 100) {
                        Utils.snackBar(this, Restring.getString(this, R.string.upi_length))
                        return
                    }

                    registerRazorpay()
                    return
                }else if (validate()) {
                    when {
                        !isRegistered -> {
                            when {
                                fleetInfo!!.stripeDetails.country.equals("Fr", ignoreCase = true) -> generateStripeToken(true)
                                else -> registerStripeAccount("")
                            }
                        }
                        kycDetails!=null -> {
                            when {
                                fleetInfo!!.stripeDetails.country.equals("Fr", ignoreCase = true) -> generateStripeToken(false)
                                else -> updateStripeDetailsFleet("")
                            }
                        }
                    }

                    Log.e(TAG, "All Data Validated")
                }
            }
        }
    }

    /**
     * @param isRegister-tells whether account is registered or not
     */
    private fun generateStripeToken(isRegister: Boolean) {
        // Asks for the Stripe Connect public key with IS_MERCHANT set to "0". The resolver
        // receives isRegister, the same distinction onClick draws from isRegistered.
        val commonParams = CommonParams.Builder()
        commonParams.add("access_token",Dependencies.getAccessToken(this))
        commonParams.add(ApiKeys.IS_MERCHANT,"0")
        val apiInterface = RestClient.getApiInterface(this).getStripeConnectPublicKey(commonParams.build().map)
        apiInterface.enqueue(GenerateStripeTokenResolver(this, isRegister))
    }

    /**
     * Sends the names and the PayPal id together with the fleet's payout method. onClick has
     * already checked that all three fields are non-empty.
     */
    private fun registerPaypalPayoutAccount() {
        val params = CommonParams.Builder()
        params.add("access_token", Dependencies.getAccessToken(this))
        params.add("first_name", Utils.get(metFirstName))
        params.add("last_name", Utils.get(metLastName))
        params.add("paypal_id", Utils.get(etPaypalPayoutId))
        params.add("payout_method", fleetInfo?.payout_object?.payout_method)
        val call = RestClient.getApiInterface(this).registerPayoutAccount(params.build().map)
        call.enqueue(RegisterPaypalPayoutAccountResolver(this))
    }

    /**
     * contact is the phone text after the +91 prefix; Kotlin's substringAfter returns the whole
     * text when the prefix is missing. isUpdate follows ivDelete's current visibility: 1 when it
     * is visible, 0 otherwise.
     */
    private fun registerRazorpay() {
        val params = CommonParams.Builder()
        params.add("access_token", Dependencies.getAccessToken(this))
        params.add("first_name", Utils.get(metFirstName))
        params.add("last_name", Utils.get(metLastName))
        params.add("email_id", Utils.get(metIndividualEmail))
        params.add("contact", metIndividualPhoneNo.text.toString().substringAfter("+91"))
        params.add("upi_id", Utils.get(metUPIId))
        params.add("isUpdate", if (ivDelete.visibility == View.VISIBLE) 1 else 0)
        params.add("payout_method", fleetInfo?.payout_object?.payout_method)
        val call = RestClient.getApiInterface(this).registerPayoutAccount(params.build().map)
        call.enqueue(RegisterRazorpayResolver(this))
    }

    /**
     * Sends the names, the account number as typed and the bank code, all non-empty after
     * onClick's checks.
     */
    private fun registerPaystackAccount() {
        val params = CommonParams.Builder()
        params.add("access_token", Dependencies.getAccessToken(this))
        params.add("first_name", Utils.get(metFirstName))
        params.add("last_name", Utils.get(metLastName))
        params.add("bank_account_number", Utils.get(metAccountNumber))
        params.add("bank_code", Utils.get(metBankCode))
        params.add("payout_method", fleetInfo?.payout_object?.payout_method)
        val call = RestClient.getApiInterface(this).registerPayoutAccount(params.build().map)
        call.enqueue(RegisterPaystackAccountResolver(this))
    }

    /**
     * Used after skipping and after a result that should end this flow.
     */
    internal fun openHomeScreen() {
        Transition.transit(this, HomeActivity::class.java)
    }

    /**
     * Opens the date picker with the current time as the latest allowed date, so a future date of
     * birth can't be chosen. The choice comes back through onDateSet.
     */
    private fun stvDateOfBirth() {
        val fragment = DatePickerFragment()
        fragment.setListener(this)
        fragment.setMaxDate(System.currentTimeMillis())
        // The stored date is handed back to the picker only when the day and year are non-zero;
        // they stay 0 until onDateSet first runs.
        if (dayOfMonth != 0 && year != 0) {
            fragment.setDay(dayOfMonth)
            fragment.setMonth(month)
            fragment.setYear(year)
        }
        fragment.show(supportFragmentManager, TAG)
    }

    /**
     * Keeps the picker's zero-based month unchanged in the field, shows the date in the user's
     * date format and locale, and drops the asterisk from the label.
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(year, month, dayOfMonth)
        this.year = year
        this.month = month
        this.dayOfMonth = dayOfMonth
        tvDateOfBirth.text = DateUtils.getInstance().getFormattedDate(
            calendar.time, Dependencies.getDateFormat(this), Dependencies.getLocale(this))
        tvDateOfBirthLabel.text = Html.fromHtml(
            Restring.getString(this, R.string.date_of_birth))
    }

    /**
     * Reads the whole asset into memory, using available() as the buffer size, decodes it as UTF-8
     * and parses it with Gson into the country list. An IOException is only logged and leaves json
     * null.
     */
    private fun getCountryCodes() {
        var json: String? = null
        json = try {
            val `is` = this.assets.open("stripe_country.json")
            val size = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            buffer.toString(Charset.forName("UTF-8"))
        } catch (ex: IOException) {
            ex.printStackTrace()
            null
        }

        stripeCountries = Gson().fromJson(json, UniversalPojo::class.java).stripeCountry
        Utils.logRequestBody(stripeCountries)
    }

    /**
     * Runs the checks in order and reports only the first one that fails. The business name and
     * tax id count only while visible, and the terms checkbox is checked only before registration.
     * A registered form that passes the earlier checks is valid.
     */
    private fun validate(): Boolean {
        return when {
            isEmpty(metFirstName) -> {
                Utils.snackBar(
                    this,
                    Restring.getString(this, R.string.first_name) + " " + Restring.getString(
                        this, R.string.can_not_be_empty
                    )
                )
                false
            }
            isEmpty(metLastName) -> {
                Utils.snackBar(
                    this,
                    Restring.getString(this, R.string.last_name) + " " + Restring.getString(
                        this, R.string.empty_name_string_message
                    )
                )
                false
            }
            // tvDateOfBirth stays empty until a date is loaded by updateData or picked in
            // onDateSet.
            isEmpty(tvDateOfBirth) -> {
                Utils.snackBar(
                    this,
                    Restring.getString(this, R.string.date_of_birth_cannot_be_empty)
                )
                false
            }
            isEmpty(metAccountNumber) -> {
                Utils.snackBar(
                    this,
                    Restring.getString(this, R.string.bank_details_cannot_be_empty)
                )
                false
            }
            // A visible empty business name is an error before registration, and afterwards
            // only when Stripe still lists it as needed
            isEmpty(metBusinessName) && metBusinessName.visibility == View.VISIBLE
                    && (!isRegistered || kycDetails != null && isListContains(
                        kycDetails!!.fieldsNeeded,
                        Constants.StripeField.BUSINESS_NAME.id)) -> {
                Utils.snackBar(
                    this,
                    Restring.getString(this, R.string.business_name_cannot_be_empty)
                )
                false
            }
            isEmpty(metTaxId) && metTaxId.visibility == View.VISIBLE
                    && (!isRegistered || kycDetails != null && isListContains(
                        kycDetails!!.fieldsNeeded,
                        Constants.StripeField.BUSSINESS_TAX_ID.id)) -> {
                Utils.snackBar(
                    this,
                    Restring.getString(this, R.string.tax_id_cannot_be_empty)
                )
                false
            }
            // Only an unregistered account must tick the terms checkbox; the snackbar for it
            // passes an extra 0 argument.
            !isRegistered -> {
                when {
                    !cbStripeTnC.isChecked -> {
                        Utils.snackBar(
                            this,
                            Restring.getString(this, R.string.please_agree_with_terms_and_conditions),
                            0
                        )
                        false
                    }
                    else -> true
                }
            }
            else -> {
                true
            }
        }
    }

    /**
     * Always sets RESULT_OK and hides the keyboard, but closes the screen only when it was opened
     * from the side menu; otherwise the back press leaves the user here. updateData's null case
     * goes through this same path.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        Utils.hideSoftKeyboard(this)
        if (isFromSideMenu)
            Transition.exit(this)
    }

    /**
     * Writes an edited custom field into kycDetails, matching its key without regard to case.
     * Unknown keys and a null kycDetails are ignored. The DOCUMENT key sets documentBack, which
     * uploadDocument later sends as the main document's stripe_purpose.
     */
    override fun onCustomFieldUpdated(fieldKey: String, value: String) {
        Log.e(TAG, ("\n     " +
                "\n     Stripe Key :: $fieldKey" +
                "Stripe Value :: $value" +
                "\n     ").trimIndent())
        if (kycDetails != null) {
            when {
                fieldKey.equals(Constants.StripeField.ADDRESS_CITY.id, ignoreCase = true) ->
                    kycDetails!!.legalEntity.address.city = value
                fieldKey.equals(Constants.StripeField.ADDRESS_LINE_1.id, ignoreCase = true) ->
                    kycDetails!!.legalEntity.address.line1 = value
                fieldKey.equals(Constants.StripeField.ADDRESS_LINE_2.id, ignoreCase = true) ->
                    kycDetails!!.legalEntity.address.line2 = value
                fieldKey.equals(Constants.StripeField.ADDRESS_POSTAL_CODE.id, ignoreCase = true) ->
                    kycDetails!!.legalEntity.address.postalCode = value
                fieldKey.equals(Constants.StripeField.ADDRESS_STATE.id, ignoreCase = true) ->
                    kycDetails!!.legalEntity.address.state = value
                fieldKey.equals(Constants.StripeField.PERSONAL_ADDRESS_CITY.id, ignoreCase = true) ->
                    kycDetails!!.legalEntity.personalAddress.city = value
                fieldKey.equals(Constants.StripeField.PERSONAL_ADDRESS_LINE_1.id, ignoreCase = true) ->
                    kycDetails!!.legalEntity.personalAddress.line1 = value
                fieldKey.equals(Constants.StripeField.PERSONAL_ADDRESS_LINE_2.id, ignoreCase = true) ->
                    kycDetails!!.legalEntity.personalAddress.line2 = value
                fieldKey.equals(Constants.StripeField.PERSONAL_ADDRESS_POSTAL_CODE.id,
                    ignoreCase = true) ->
                    kycDetails!!.legalEntity.personalAddress.postalCode = value
                fieldKey.equals(Constants.StripeField.PERSONAL_ADDRESS_STATE.id, ignoreCase = true) ->
                    kycDetails!!.legalEntity.personalAddress.state = value
                fieldKey.equals(Constants.StripeField.SSN_LAST_4.id, ignoreCase = true) ->
                    kycDetails!!.legalEntity.ssnLast4 = value
                fieldKey.equals(Constants.StripeField.PERSONAL_ID_NUMBER.id, ignoreCase = true) ->
                    kycDetails!!.legalEntity.personalIdNumber = value
                fieldKey.equals(Constants.StripeField.DOCUMENT.id, ignoreCase = true) ->
                    kycDetails!!.legalEntity.verification.documentBack = value
                fieldKey.equals(Constants.StripeField.EMAIL.id, ignoreCase = true) ->
                    kycDetails!!.legalEntity.email = value
                fieldKey.equals(Constants.StripeField.PHONE_NUMBER.id, ignoreCase = true) ->
                    kycDetails!!.legalEntity.phone = value
                fieldKey.equals(Constants.StripeField.COMPANY_PHONE_NUMBER.id, ignoreCase = true) ->
                    kycDetails!!.legalEntity.company_phone = value
            }
        }
    }

    fun registerStripeAccount(account_token: String) {
        // Strips every X and dash, so a masked value left unchanged sends only its visible tail.
        val accountNumberEditable = Utils.get(*arrayOf<EditText>(metAccountNumber)).replace("X", "").replace("-", "")
        // The zero-based month becomes one-based, so a stored 2 sends dob_month 3.
        val dobMonth = month + 1

        val commonParams = CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("bank_account_currency", Utils.get(tvCurrencyValue))
                .add("bank_account_country", selectedCountryCode)
                .add("bank_account_number", accountNumberEditable)

                .add("dob_month", dobMonth)
                .add("dob_day", dayOfMonth)
                .add("dob_year", year)

                .add("first_name", Utils.get(*arrayOf<EditText>(metFirstName)))
                .add("last_name", Utils.get(*arrayOf<EditText>(metLastName)))

                .add("bank_account_type", if (spnAccountType.selectedItemPosition == INDIVIDUAL) "individual" else "company")

        // routing_number is added only when the field has data, and account_token only when it is
        // non-empty.
        if (Utils.hasData(Utils.get(*arrayOf<EditText>(metRoutingNumber)))) {
            commonParams.add("routing_number", Utils.get(*arrayOf<EditText>(metRoutingNumber)))
        }
        if (account_token != "") {
            commonParams.add("account_token", account_token)
        }

        val call = RestClient.getApiInterface(this).registerStripeAccount(commonParams.build().map)
        call.enqueue(RegisterStripeAccountResolver(this))

    }

    /**
     * Writes the form into kycDetails, then serializes it with Gson and removes the parts that are
     * not to be sent. Bank details travel only when the account number, currency or routing number
     * differ from the saved values, compared without case. Without kycDetails it returns an empty
     * builder; a JSON error returns null.
     */
    private fun getUpdateRequestMap(): CommonParams.Builder? {
        var isBankDetailsUpdated = false
        val mapBuilder = CommonParams.Builder()
        if (kycDetails == null) return mapBuilder

        val accountNumberEditable = Utils.get(*arrayOf<EditText>(metAccountNumber)).replace("X", "").replace("-", "")

        if (!accountNumberEditable.equals(kycDetails!!.bankDetails.accountNumber, ignoreCase = true)
                || !kycDetails!!.bankDetails.currency.equals(Utils.get(tvCurrencyValue), ignoreCase = true)
                || !kycDetails!!.bankDetails.routingNumber.equals(Utils.get(*arrayOf<EditText>(metRoutingNumber)), ignoreCase = true)) {
            isBankDetailsUpdated = true
        }

        // kycDetails is overwritten even when nothing changed, so the next comparison sees these
        // values as the saved ones.
        kycDetails!!.bankDetails.accountNumber = accountNumberEditable
        kycDetails!!.bankDetails.country = selectedCountryCode
        kycDetails!!.bankDetails.currency = Utils.get(tvCurrencyValue)
        kycDetails!!.bankDetails.routingNumber = Utils.get(*arrayOf<EditText>(metRoutingNumber))

        kycDetails!!.legalEntity.dob.day = dayOfMonth
        kycDetails!!.legalEntity.dob.month = month + 1
        kycDetails!!.legalEntity.dob.year = year
        // Position INDIVIDUAL maps to "individual", and every other position to "company".
        kycDetails!!.legalEntity.type = if (spnAccountType.selectedItemPosition == INDIVIDUAL) "individual" else "company"
        kycDetails!!.legalEntity.firstName = Utils.get(*arrayOf<EditText>(metFirstName))
        kycDetails!!.legalEntity.lastName = Utils.get(*arrayOf<EditText>(metLastName))
        kycDetails!!.legalEntity.businessName = Utils.get(*arrayOf<EditText>(metBusinessName))
        kycDetails!!.legalEntity.taxId = Utils.get(*arrayOf<EditText>(metTaxId))

        try {
            // The legal entity always loses address, SSN last 4 and verification. The tax id and
            // personal id number stay only when fieldsNeeded lists them, and fields_needed itself
            // is always dropped. These are the JSON key names the serialized KycDetails is
            // expected to use.
            val jo = JSONObject(Gson().toJson(kycDetails))
            jo.getJSONObject("legal_entity").remove("address")
            if (!isListContains(kycDetails!!.fieldsNeeded, Constants.StripeField.BUSSINESS_TAX_ID.id))
                jo.getJSONObject("legal_entity").remove("business_tax_id")
            if (!isListContains(kycDetails!!.fieldsNeeded, Constants.StripeField.PERSONAL_ID_NUMBER.id))
                jo.getJSONObject("legal_entity").remove("personal_id_number")
            jo.getJSONObject("legal_entity").remove("ssn_last_4")
            jo.remove("fields_needed")
            jo.getJSONObject("legal_entity").remove("verification")

            // Example: only the date of birth changed, so bank_details is dropped and the map
            // holds just the access token and legal_entity.
            if (!isBankDetailsUpdated) {
                jo.remove("bank_details")
            } else {
                mapBuilder.add("bank_details", jo.get("bank_details"))
            }

            mapBuilder.add("access_token", Dependencies.getAccessToken(this))
            mapBuilder.add("legal_entity", jo.get("legal_entity"))
            return mapBuilder

        } catch (e: JSONException) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * Handles RESULT_OK results only. Any other result code, including a cancel, reaches neither a
     * case below nor the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Utils.hideSoftKeyboard(this)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {

                /*Open home screen if the launching intent asks for it*/
                539 -> {
                    // Without extras the home screen is not opened.
                    if (intent.extras?.getBoolean("OPEN_HOME_SCREEN") == true) {
                        openHomeScreen()
                    }
                }

                Codes.Request.OPEN_CAMERA_ADD_IMAGE -> {
                    // Unlike the gallery case, no file is copied before compressing.
                    compressAndSaveImageBitmap()
                }

                /*Copy the picked image, then compress and save it*/
                Codes.Request.OPEN_GALLERY_ADD_IMAGE -> {
                    try {
                        // The picked URI is copied first. An IOException from the copy shows a
                        // try-again message and skips the upload.
                        imageUtils!!.copyFileFromUri(data!!.data)
                        compressAndSaveImageBitmap()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        Utils.snackBar(this, "${Restring.getString(this, R.string.could_not_read_from_source_text)} , ${Restring.getString(this, R.string.please_try_again_later)}", 0)
                    }
                }

                /*Document picked for the custom field*/
                Codes.Request.OPEN_DOCUMENT_PICKER -> {
                    // The URI is resolved to a file path. Only the listed image, CSV, PDF, Excel
                    // and Word types are uploaded; any other type, or a path with no resolvable
                    // type, shows the unsupported-document alert.
                    var filePath: String? = null
                    val fileUri = data!!.data
                    filePath = DocumentUtils.getFilePath(this, fileUri!!)
                    if (!Utils.isEmpty(filePath) && Utils.getMimeType(filePath!!) != null) {
                        val mimeType = Utils.getMimeType(filePath)
                        when (mimeType) {
                            "image/png", "image/jpeg", "image/gif", "text/csv", "text/comma-separated-values", "application/pdf", "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/msword", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> if (stripeCustomField != null) {
                                val caption: String?
                                caption = if (Utils.hasData(data.getStringExtra("captions"))) {
                                    val array = data.getStringExtra("captions")!!.split("&&".toRegex()).toTypedArray()
                                    array[2]
                                } else {
                                    getMimeType(filePath)
                                }
                                (stripeCustomField!!.view as StripeCustomFieldDocument).uploadCustomFieldDocument(filePath, caption)
                            }
                            else -> AlertDialog.Builder(this@StripeActivity)
                                    .message(Restring.getString(this, R.string.unsupported_documented_added))
                                    .button(Restring.getString(this, R.string.ok_text))
                                    .listener(object : AlertDialog.Listener {
                                        override fun performPostAlertAction(purpose: Int, backpack: Bundle?) {
                                        }
                                    }).build().show()
                        }
                    } else {
                        AlertDialog.Builder(this@StripeActivity)
                                .message(Restring.getString(this, R.string.unsupported_documented_added))
                                .button(Restring.getString(this, R.string.ok_text))
                                .listener(object : AlertDialog.Listener {
                                    override fun performPostAlertAction(purpose: Int, backpack: Bundle?) {
                                    }
                                }).build().show()
                    }

                }
                /*Document picked for the additional custom field*/
                557 -> {
                    var filePath: String? = null
                    val fileUri = data!!.data
                    filePath = DocumentUtils.getFilePath(this, fileUri!!)
                    // Same handling as the document picker, but the upload goes to additionalStripeCustomField.
                    if (!Utils.isEmpty(filePath) && Utils.getMimeType(filePath!!) != null) {
                        // The same type list and caption rules as the main document picker apply
                        // to this request code.
                        val mimeType = Utils.getMimeType(filePath)
                        when (mimeType) {
                            "image/png", "image/jpeg", "image/gif", "text/csv", "text/comma-separated-values", "application/pdf", "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/msword", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> if (additionalStripeCustomField != null) {
                                val caption: String?
                                caption = if (Utils.hasData(data.getStringExtra("captions"))) {
                                    val array = data.getStringExtra("captions")!!.split("&&".toRegex()).toTypedArray()
                                    array[2]
                                } else {
                                    getMimeType(filePath)
                                }
                                (additionalStripeCustomField!!.view as StripeCustomFieldDocument).uploadCustomFieldDocument(filePath, caption)
                            }
                            else -> AlertDialog.Builder(this@StripeActivity)
                                    .message(Restring.getString(this, R.string.unsupported_documented_added))
                                    .button(Restring.getString(this, R.string.ok_text))
                                    .listener(object : AlertDialog.Listener {
                                        override fun performPostAlertAction(purpose: Int, backpack: Bundle?) {
                                        }
                                    }).build().show()
                        }
                    } else {
                        AlertDialog.Builder(this@StripeActivity)
                                .message(Restring.getString(this, R.string.unsupported_documented_added))
                                .button(Restring.getString(this, R.string.ok_text))
                                .listener(object : AlertDialog.Listener {
                                    override fun performPostAlertAction(purpose: Int, backpack: Bundle?) {
                                    }
                                }).build().show()
                    }
                }
                568 -> {
                    val bundle = data?.extras
                    // Success is shown only when the result bundle has isSuccess set to true; a
                    // missing bundle counts as not verified. The home screen opens either way.
                    if(bundle!=null && bundle.getBoolean("isSuccess",false)){
                        Toast.makeText(this, getString(R.string.account_register_successfully), Toast.LENGTH_SHORT).show()
                    }else{
                        Toast.makeText(this, getString(R.string.please_verify_your), Toast.LENGTH_SHORT).show()
                    }
                    openHomeScreen()
                }
                else -> {
                    super.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    /**
     * Compresses the image ImageUtils holds. A null path shows an error anchored to rlParent;
     * otherwise the image goes to the additional or main document field, chosen by
     * isAdditionalDoc, and is uploaded as "image/pjpeg".
     */
    private fun compressAndSaveImageBitmap() {
        val imagePath = imageUtils!!.compressImage()
        when {
            imagePath == null -> // Could not compress image
                Utils.snackBar(
                    this,
                    Restring.getString(this, R.string.could_not_read_from_source_text),
                    findViewById(R.id.rlParent),
                    0
                )
            isAdditionalDoc -> (additionalStripeCustomField!!.view as StripeCustomFieldDocument).uploadCustomFieldDocument(
                imagePath,
                "image/pjpeg"
            )
            else -> (stripeCustomField!!.view as StripeCustomFieldDocument).uploadCustomFieldDocument(
                imagePath,
                "image/pjpeg"
            )
        }
    }

    /**
     * Stores a non-empty path as the main or additional document of kycDetails and uploads it at
     * once. An empty path or a null kycDetails does nothing.
     */
    override fun updateDocument(path: String, isAdditionalDoc: Boolean) {
        kycDetails?.run {
            if (!Utils.isEmpty(path)) {
                if (!isAdditionalDoc) {
                    legalEntity.verification.document = path
                } else {
                    legalEntity.verification.additionalDocument = path
                }
                uploadDocument(isAdditionalDoc)
            }
        }
    }

    /**
     * Inside run, legalEntity belongs to kycDetails. The progress dialog is shown before the
     * multipart request. The main document sends documentBack, set through onCustomFieldUpdated,
     * as its stripe_purpose, while the additional one sends "additional_verification".
     */
    private fun uploadDocument(isAdditionalDoc: Boolean) {
        kycDetails?.run {
            ProgressDialog.show(this@StripeActivity)
            val builder = MultipartParams.Builder()
            builder.add("access_token", Dependencies.getAccessToken(this@StripeActivity))
            if (isAdditionalDoc) {
                builder.add("stripe_purpose", "additional_verification")
                builder.addFile(
                    "stripe_additional_doc",
                    File(legalEntity.verification.additionalDocument)
                )
            } else {
                builder.addFile(
                    "stripe_doc",
                    File(legalEntity.verification.document)
                )
                val documentBack = if (this@StripeActivity.kycDetails != null)
                    this@StripeActivity.kycDetails!!.legalEntity.verification.documentBack
                else
                    ""
                builder.add("stripe_purpose", documentBack)
            }
            RestClient.getApiInterface(this@StripeActivity)
                .updateStripeDocsFleet(builder.build().map)
                .enqueue(StripeUploadDocumentResolver(this@StripeActivity))
        }
    }

    /**
     * Asks for confirmation before deleting anything. The negative action does nothing.
     */
    private fun deleteAccount() {
        OptionsDialog.Builder(this)
            .message(Restring.getString(this, R.string.do_you_want_to_delete_you_account))
            .positiveButton(Restring.getString(this, R.string.ok_text))
            .negativeButton(Restring.getString(this, R.string.cancel_text))
            .listener(object : OptionsDialog.Listener {
                override fun performPositiveAction(purpose: Int, backpack: Bundle?) {
                    // With no payout object or payout method 0, the Stripe account is deleted by
                    // its account id, which is empty when no details are loaded. Every other
                    // method deletes its payout account instead.
                    if (fleetInfo?.payout_object == null || fleetInfo?.payout_object?.payout_method == 0) {
                        val builder = CommonParams.Builder()
                        builder.add("access_token", Dependencies.getAccessToken(this@StripeActivity))
                        builder.add("account_id", if (kycDetails != null) kycDetails!!.accountId else "")
                        RestClient.getApiInterface(this@StripeActivity)
                            .deleteStripeAccount(builder.build().map)
                            .enqueue(StripeDeleteAccountResolver(this@StripeActivity))
                    } else {
                        this@StripeActivity.deletePayoutAccount()
                    }
                }

                override fun performNegativeAction(purpose: Int, backpack: Bundle?) {
                }
            }).build().show()
    }

    /**
     * Sends only the access token and the fleet's payout method.
     */
    private fun deletePayoutAccount() {
        val builder = CommonParams.Builder()
        builder.add("access_token", Dependencies.getAccessToken(this))
        builder.add("payout_method", fleetInfo?.payout_object?.payout_method)
        RestClient.getApiInterface(this)
            .deletePayoutAccount_(builder.build().map)
            .enqueue(DeletePayoutAccountResolver(this))
    }

    /**
     * Records the flag that compressAndSaveImageBitmap uses to choose which document field
     * receives the next camera or gallery image.
     */
    override fun isAdditionalDocSelected(isAdditionalDoc: Boolean) {
        this.isAdditionalDoc = isAdditionalDoc
    }

    /**
     * Passes the url and header to StripeWebviewActivity under request code 539. An OK result for
     * that code opens the home screen only when the launching intent set OPEN_HOME_SCREEN.
     */
    internal fun openWebView(url: String?, header: String?) {
        val bundle = Bundle()
        bundle.putString("url_webview", url)
        bundle.putString("header_webview", header)
        Transition.transitForResult(
            this,
            StripeWebviewActivity::class.java,
            539,
            bundle
        )
    }
}
