package com.obvalin.activities

import android.app.Activity
import android.app.DatePickerDialog
import android.text.Html
import android.view.View
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.google.gson.Gson
import com.obvalin.HomeActivity
import com.obvalin.R
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.fragment.picker.DatePickerFragment
import com.obvalin.listener.OnStripListener
import com.obvalin.model.UniversalPojo
import com.obvalin.model.kycdetails.KycDetails
import com.obvalin.model.kycdetails.StripeCountry
import com.obvalin.plugin.MaterialEditText
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.RestClient
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Log
import com.obvalin.utility.TextUtils
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils
import java.io.IOException
import java.nio.charset.Charset
import java.util.Calendar

/**
 * Collects payout account details for Stripe, PayPal, Razorpay and Paystack, and receives picked
 * dates and KYC field edits through its listeners.
 */
class StripeActivity : BaseActivity(),
    View.OnClickListener,
    DatePickerDialog.OnDateSetListener, OnStripListener {

    private val TAG = CreateTaskActivity::class.java.name

    private lateinit var metBusinessName: MaterialEditText
    private lateinit var metTaxId: MaterialEditText
    private lateinit var cbStripeTnC: AppCompatCheckBox
    internal lateinit var metIndividualEmail: MaterialEditText
    internal lateinit var metIndividualPhoneNo: MaterialEditText
    internal lateinit var metFirstName: MaterialEditText
    internal lateinit var metLastName: MaterialEditText
    internal lateinit var metUPIId: MaterialEditText
    private lateinit var tvDateOfBirth: TextView
    private lateinit var tvDateOfBirthLabel: TextView
    internal lateinit var etPaypalPayoutId: MaterialEditText
    internal lateinit var metAccountNumber: MaterialEditText
    internal lateinit var metBankCode: MaterialEditText
    internal lateinit var ivDelete: ImageView
    internal var kycDetails: KycDetails? = null
    internal var year: Int = 0
    internal var month: Int = 0
    internal var dayOfMonth: Int = 0
    internal var isRegistered: Boolean = false
    internal var isFromSideMenu: Boolean = false
    private var stripeCountries: ArrayList<StripeCountry>? = null

    /**
     * PayPal, Razorpay and Paystack all post to the same registerPayoutAccount endpoint and differ
     * only in the fields sent; payout_method comes from the fleet's payout settings.
     */
    private fun registerPaypalPayoutAccount() {
        val params = CommonParams.Builder()
        params.add("access_token", Dependencies.getAccessToken(this))
        params.add("first_name", Utils.get(metFirstName))
        params.add("last_name", Utils.get(metLastName))
        params.add("paypal_id", Utils.get(etPaypalPayoutId))
        params.add("payout_method", appManager.fleetInfo.payout_object.payout_method)
        val call = RestClient.getApiInterface(this).registerPayoutAccount(params.build().map)
        call.enqueue(RegisterPaypalPayoutAccountCallback(this))
    }

    private fun registerRazorpay() {
        val params = CommonParams.Builder()
        params.add("access_token", Dependencies.getAccessToken(this))
        params.add("first_name", Utils.get(metFirstName))
        params.add("last_name", Utils.get(metLastName))
        params.add("email_id", Utils.get(metIndividualEmail))
        // substringAfter returns the whole text when "+91" is absent, so "+919876543210" is sent
        // as "9876543210" but "9876543210" is sent unchanged.
        params.add("contact", metIndividualPhoneNo.text.toString().substringAfter("+91"))
        params.add("upi_id", Utils.get(metUPIId))
        // Whether the delete icon is showing decides the flag: visible sends isUpdate 1, hidden
        // sends 0.
        params.add("isUpdate", if (ivDelete.visibility == View.VISIBLE) 1 else 0)
        params.add("payout_method", appManager.fleetInfo.payout_object.payout_method)
        val call = RestClient.getApiInterface(this).registerPayoutAccount(params.build().map)
        call.enqueue(RegisterRazorpayCallback(this))
    }

    private fun registerPaystackAccount() {
        val params = CommonParams.Builder()
        params.add("access_token", Dependencies.getAccessToken(this))
        params.add("first_name", Utils.get(metFirstName))
        params.add("last_name", Utils.get(metLastName))
        params.add("bank_account_number", Utils.get(metAccountNumber))
        params.add("bank_code", Utils.get(metBankCode))
        params.add("payout_method", appManager.fleetInfo.payout_object.payout_method)
        val call = RestClient.getApiInterface(this).registerPayoutAccount(params.build().map)
        call.enqueue(RegisterPaystackAccountCallback(this))
    }

    internal fun openHomeScreen() {
        Transition.transit(this, HomeActivity::class.java)
    }

    private fun stvDateOfBirth() {
        val fragment = DatePickerFragment()
        fragment.setListener(this)
        // Capping at the current time keeps a future date of birth from being picked.
        fragment.setMaxDate(System.currentTimeMillis())
        // The stored date is handed back to the picker only when all three parts are non-zero;
        // they stay 0 until onDateSet first runs.
        if (dayOfMonth != 0 && month != 0 && year != 0) {
            fragment.setDay(dayOfMonth)
            fragment.setMonth(month)
            fragment.setYear(year)
        }
        fragment.show(supportFragmentManager, TAG)
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        // Calendar.set keeps the current time of day, but only the date part is formatted below;
        // month is zero-based, as DatePicker gives it.
        calendar.set(year, month, dayOfMonth)
        this.year = year
        this.month = month
        this.dayOfMonth = dayOfMonth
        tvDateOfBirth.text = DateUtils.getInstance().getFormattedDate(
            calendar.time, Dependencies.getDateFormat(this), Dependencies.getLocale(this))
        // Sets the label text again each time a date is picked.
        tvDateOfBirthLabel.text = Html.fromHtml(
            Restring.getString(this, R.string.date_of_birth))
    }

    private fun getCountryCodes() {
        var json: String? = null
        json = try {
            // The whole asset is read into one buffer sized by available(); on IOException json
            // stays null.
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

        // Only the stripeCountry list of the parsed UniversalPojo is kept.
        stripeCountries = Gson().fromJson(json, UniversalPojo::class.java).stripeCountry
        Utils.logRequestBody(stripeCountries)
    }

    private fun validate(): Boolean {
        return when {
            TextUtils.isEmpty(metFirstName) -> {
                Utils.snackBar(
                    this,
                    Restring.getString(this, R.string.first_name) + " " + Restring.getString(
                        this, R.string.can_not_be_empty
                    )
                )
                false
            }
            TextUtils.isEmpty(metLastName) -> {
                Utils.snackBar(
                    this,
                    Restring.getString(this, R.string.last_name) + " " + Restring.getString(
                        this, R.string.empty_name_string_message
                    )
                )
                false
            }
            TextUtils.isEmpty(tvDateOfBirth) -> {
                Utils.snackBar(
                    this,
                    Restring.getString(this, R.string.date_of_birth_cannot_be_empty)
                )
                false
            }
            TextUtils.isEmpty(metAccountNumber) -> {
                Utils.snackBar(
                    this,
                    Restring.getString(this, R.string.bank_details_cannot_be_empty)
                )
                false
            }
            // A visible empty business name is an error before registration, and afterwards
            // only when Stripe still lists it as needed
            TextUtils.isEmpty(metBusinessName) && metBusinessName.visibility == View.VISIBLE
                    && (!isRegistered || kycDetails != null && isListContains(
                        kycDetails!!.fieldsNeeded,
                        Constants.StripeField.BUSINESS_NAME.id)) -> {
                Utils.snackBar(
                    this,
                    Restring.getString(this, R.string.business_name_cannot_be_empty)
                )
                false
            }
            // Tax ID follows the same rule as business name: checked only while visible, and after
            // registration only if Stripe still lists it in fieldsNeeded.
            TextUtils.isEmpty(metTaxId) && metTaxId.visibility == View.VISIBLE
                    && (!isRegistered || kycDetails != null && isListContains(
                        kycDetails!!.fieldsNeeded,
                        Constants.StripeField.BUSSINESS_TAX_ID.id)) -> {
                Utils.snackBar(
                    this,
                    Restring.getString(this, R.string.tax_id_cannot_be_empty)
                )
                false
            }
            // The terms checkbox is required only before registration; a registered account passes
            // here with no check.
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
     * super is not called, so Back never finishes on its own: RESULT_OK is always set, but the
     * screen closes only when opened from the side menu.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        Utils.hideSoftKeyboard(this)
        if (isFromSideMenu)
            Transition.exit(this)
    }

    /**
     * Updates are dropped while kycDetails is null, and keys match case-insensitively; a key with
     * no branch below is ignored.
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
                // A DOCUMENT value is stored as the verification's back image.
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
}
