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
import com.obvalin.appdata.Restring
import com.obvalin.listener.OnStripListener
import com.obvalin.model.FleetInfo
import com.obvalin.model.kycdetails.KycDetails
import com.obvalin.model.kycdetails.StripeCountry
import com.obvalin.model.kycdetails.StripeCustomField
import com.obvalin.plugin.MaterialEditText
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.ImageUtils
import com.obvalin.utility.Utils

/**
 * Screen for entering Stripe account details: name, date of birth, business, bank, UPI, PayPal and
 * address fields. It handles its own clicks and date-picker results.
 */
class StripeActivity : BaseActivity(), View.OnClickListener, DatePickerDialog.OnDateSetListener, OnStripListener {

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
    private var stripeCountries: ArrayList<StripeCountry>? = null
    private lateinit var tvAccountTypeLabel: TextView
    private lateinit var tvCountryValue: TextView
    private lateinit var tvAccountTypeValue: TextView
    private lateinit var tvCountryLabel: TextView
    private lateinit var tvCurrencyValue: TextView
    private lateinit var tvCurrencyLabel: TextView
    private var currencyList: Array<String>? = null
    private var selectedCountryCode: String? = null
    private var buttonType: Int = 0


    private val COMPANY = 1
    private var INDIVIDUAL = 0

    var kycDetails: KycDetails? = null
    var fleetInfo: FleetInfo? = null
    private var additionalStripeCustomField: StripeCustomField? = null
    var isRegistered: Boolean = false
    private var imageUtils: ImageUtils? = null
    lateinit var metCountry: MaterialEditText
    var isFromSideMenu: Boolean = false
    private var stripeCustomField: StripeCustomField? = null
    private var isAdditionalDoc: Boolean = false
    var year: Int = 0
    var month: Int = 0
    var dayOfMonth: Int = 0
    var hashmap = HashMap<String, String>()
    private lateinit var metRoutingNumber: MaterialEditText
    private lateinit var rlAccountParent: RelativeLayout
    private var isPermissionDialogShowing = false

    companion object {
        /**
         * Maps a URL's file extension to a MIME type, for example "photo.jpg" gives "image/jpeg".
         * It returns null when no type is known for the extension.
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
     * initView must run before setStrings and the other setup calls, because they read lateinit
     * views. Touching those first would throw UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stripe)
        initView()
        setStrings()
        setData()
        setAdapters()
    }

    private fun setStrings() {
        setTermsAndConditions()
        // The hint carries the required-field asterisk, parsed with Html.fromHtml. The floating
        // label is set to the bare text, so the asterisk does not appear once the label floats.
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

    private fun setTermsAndConditions() {
        // Trimming keeps stray whitespace out of the tappable region, so the single space appended
        // before it is the only gap.
        val termsAndCondition = Restring.getString(this, R.string.terms_and_conditions).trim()
        val tnc = termsAndCondition
        val spannableString = SpannableString(tnc)

        val termsAndConditions = object : ClickableSpan() {
            override fun onClick(textView: View) {
                Utils.redirectUserToUrl(this@StripeActivity, "https://stripe.com/us/privacy")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the link colour from the superclass but removes the underline.
                ds.isUnderlineText = false
            }
        }


        // The span covers the whole trimmed terms string, so every character of it opens the
        // privacy page. EXCLUSIVE_EXCLUSIVE keeps the span from growing over text added at either
        // edge, so the trailing "." stays plain.
        spannableString.setSpan(termsAndConditions, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val tvStripeTnc1 = findViewById<TextView>(R.id.tvStripeTnc1)
        // Setting the text first replaces anything already in the view. The appends that follow
        // build "prefix terms." with the span kept on the middle part.
        tvStripeTnc1.text = Restring.getString(this, R.string.i_agree_to_stripe)
        tvStripeTnc1.append(" ")
        tvStripeTnc1.append(spannableString)
        tvStripeTnc1.append(".")
        // Without LinkMovementMethod the TextView never passes taps to the ClickableSpan, and the
        // terms text would not respond.
        tvStripeTnc1.movementMethod = LinkMovementMethod.getInstance()
        // Hides the default highlight drawn over the span while it is pressed.
        tvStripeTnc1.highlightColor = Color.TRANSPARENT
    }

}
