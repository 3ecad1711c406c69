package com.obvalin.activities

import android.app.DatePickerDialog
import android.content.Context
import android.text.Html
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obvalin.R
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.listener.OnStripListener
import com.obvalin.model.FleetInfo
import com.obvalin.model.kycdetails.KycDetails
import com.obvalin.model.kycdetails.StripeCountry
import com.obvalin.model.kycdetails.Verification
import com.obvalin.plugin.MaterialEditText
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.DateUtils
import com.obvalin.utility.TextUtils
import com.obvalin.utility.Utils
import java.util.Calendar

class StripeActivity : BaseActivity(), View.OnClickListener, DatePickerDialog.OnDateSetListener, OnStripListener {


    /**
     * These positions must match the order in which setAdapters adds the entries: individual
     * first, then company.
     */
    private var INDIVIDUAL = 0
    private val COMPANY = 1

    internal var dayOfMonth = 0

    internal var fleetInfo: FleetInfo? = null

    internal var isRegistered = false

    internal var kycDetails: KycDetails? = null

    internal lateinit var metAccountNumber: MaterialEditText
    private lateinit var metBusinessName: MaterialEditText

    internal lateinit var metFirstName: MaterialEditText

    internal lateinit var metIndividualEmail: MaterialEditText

    internal lateinit var metIndividualPhoneNo: MaterialEditText

    internal lateinit var metLastName: MaterialEditText

    private lateinit var metRoutingNumber: MaterialEditText

    private lateinit var metTaxId: MaterialEditText

    internal var month = 0

    private lateinit var spnAccountType: Spinner
    private lateinit var spnCountry: Spinner
    private lateinit var spnCurrency: Spinner

    private lateinit var tvAccountTypeValue: TextView
    private lateinit var tvCountryValue: TextView
    private lateinit var tvCurrencyValue: TextView

    private lateinit var tvDateOfBirth: TextView

    private lateinit var tvDateOfBirthLabel: TextView

    internal lateinit var tvJobStatus: TextView
    internal var year = 0

    private var currencyList: Array<String>? = null

    private var selectedCountryCode: String? = null

    private var stripeCountries: ArrayList<StripeCountry>? = null

    internal fun updateData(kycDetails: KycDetails?) {
        // Without details there is nothing to show, so the screen is closed.
        if (kycDetails == null) {
            onBackPressed()
            return
        }

        var code: Int

        val calendar = Calendar.getInstance()
        year = kycDetails.legalEntity.dob.year
        // Calendar months are zero-based, so a stored month of 3 is set as 2 (March).
        month = kycDetails.legalEntity.dob.month - 1
        dayOfMonth = kycDetails.legalEntity.dob.day
        calendar.set(year, month, dayOfMonth)
        val dateString = DateUtils.getInstance().getFormattedDate(calendar.time, Dependencies.getDateFormat(this), Dependencies.getLocale(this))
        tvDateOfBirth.text = dateString
        if (TextUtils.isNotEmpty(dateString)) {
            tvDateOfBirthLabel.text = Html.fromHtml(Restring.getString(this@StripeActivity, R.string.date_of_birth))
        } else {
            tvDateOfBirthLabel.text = Html.fromHtml(Restring.getString(this@StripeActivity, R.string.date_of_birth) + Utils.asterisk)
        }
        metFirstName.setText(kycDetails.legalEntity.firstName)
        metLastName.setText(kycDetails.legalEntity.lastName)
        // Countries are matched case-insensitively. With no match, the current selection stays.
        code = stripeCountries!!.size
        for (i in 0 until code) {
            if (stripeCountries!![i].code.equals(kycDetails.bankDetails.country, true)) {
                spnCountry.setSelection(i)
                break
            }
        }
        metRoutingNumber.setText(kycDetails.bankDetails.routingNumber)
        // Only the stored account digits are shown, after a fixed mask prefix.
        metAccountNumber.setText("XXXX-XXXX-XXXX-" + kycDetails.bankDetails.accountNumber)
        // Only the exact string "individual" selects the individual type. Any other value,
        // including other casing, is treated as a company.
        if (kycDetails.legalEntity.type == "individual") {
            spnAccountType.setSelection(INDIVIDUAL)
            Utils.setVisibility(View.GONE, metIndividualPhoneNo, metIndividualEmail)
        } else {
            spnAccountType.setSelection(COMPANY)
            Utils.setVisibility(View.GONE, metIndividualPhoneNo)
            metBusinessName.setText(kycDetails.legalEntity.businessName)
            if (isRegistered && kycDetails.legalEntity.taxId != 0) {
                metTaxId.visibility = View.GONE
            } else {
                metTaxId.visibility = View.VISIBLE
                metTaxId.setText(Utils.assign(kycDetails.legalEntity.taxId.toString()))
            }
        }
        updateStatus()
        // updateStatus reads the field kycDetails and must run before this line. It reads
        // verification.status, and this line swaps in a fresh Verification. If both refer to the
        // same object, moving this line earlier changes the status that is shown and saved.
        val verification = Verification()
        kycDetails.legalEntity.verification = verification
    }


    private fun updateStatus() {
        if (kycDetails == null) {
            return
        }

        // The status is copied into the shared fleet info and saved before the label is updated.
        if (appManager.fleetInfo != null) {
            appManager.fleetInfo.stripeDetails.status = kycDetails!!.legalEntity.verification.status
            Dependencies.saveFleetInfo(applicationContext, appManager.fleetInfo)
            fleetInfo = appManager.fleetInfo
        }
        tvJobStatus.visibility = if (isRegistered) View.VISIBLE else View.GONE
        // This throws when the verification status has no matching StripeAccountStatus entry.
        tvJobStatus.text = Constants.StripeAccountStatus.getStripeFieldByValue(kycDetails!!.legalEntity.verification.status)!!.label
        tvJobStatus.setTextColor(ContextCompat.getColor(this@StripeActivity, Constants.StripeAccountStatus.getStripeFieldByValue(kycDetails!!.legalEntity.verification.status)!!.colorCode))
    }

    private fun setAdapters() {
        // When a payout object exists, no adapters or listeners are installed on any spinner.
        if (fleetInfo != null && fleetInfo!!.payout_object != null)
            return
        val countries = ArrayList<String>()
        for (temp in stripeCountries!!)
            countries.add(temp.name + " (" + temp.code + ")")
        spnCountry.adapter = ArrayAdapter(this@StripeActivity, R.layout.layout_kyc_spinner_item, countries)
        // By default the last country in the list is selected.
        spnCountry.setSelection(countries.size - 1)
        val arrAccountType = ArrayList<String>()
        arrAccountType.add(Restring.getString(this@StripeActivity, R.string.individual))
        arrAccountType.add(Restring.getString(this@StripeActivity, R.string.company))
        spnAccountType.adapter = ArrayAdapter(this@StripeActivity, R.layout.layout_kyc_spinner_item, arrAccountType)

        spnCountry.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                tvCountryValue.text = stripeCountries!![position].name
                // The currencies are split on commas with no trimming, so "usd,eur" gives two
                // entries, while "usd, eur" gives " eur". The comparison below does not ignore
                // that space.
                currencyList = stripeCountries!![position].currencies.split(",".toRegex()).toTypedArray()
                selectedCountryCode = stripeCountries!![position].code
                spnCurrency.adapter = ArrayAdapter(this@StripeActivity, R.layout.layout_kyc_spinner_item, currencyList!!)
                val code: String
                // The saved bank currency is preferred when it is non-empty. Otherwise the fleet's
                // Stripe currency is used.
                code = if (kycDetails != null) {
                    if (!Utils.isEmpty(kycDetails!!.bankDetails.currency))
                        kycDetails!!.bankDetails.currency
                    else
                        appManager.fleetInfo.stripeDetails.currency
                } else
                    appManager.fleetInfo.stripeDetails.currency

                // When no currency matches, the new adapter keeps its default selection.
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
                        // A visible tax id field is cleared on each switch to the company type.
                        metTaxId.setText("")
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        spnCurrency.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // This guards against a position outside the current list, since a country change
                // replaces currencyList.
                if (currencyList != null && currencyList!!.size > position) {
                    tvCurrencyValue.text = currencyList!![position]
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Unregistered accounts preselect the fleet's Stripe country. This overrides the
        // last-entry default. A code with no match keeps that default.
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
}
