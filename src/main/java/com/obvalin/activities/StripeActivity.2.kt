package com.obvalin.activities

import android.app.DatePickerDialog
import android.view.View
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
import com.obvalin.listener.OnStripListener
import com.obvalin.plugin.MaterialEditText
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.Utils

/**
 * One activity object serves as click, date-set and OnStripListener callback, so each callback has
 * to tell its source apart by the view or arguments it receives.
 */
class StripeActivity : BaseActivity(), View.OnClickListener, DatePickerDialog.OnDateSetListener,
    OnStripListener {

    private lateinit var tvStripeTitle: TextView
    /**
     * Non-private lateinit views can be read from outside the class, but only after initView has
     * run; earlier access throws UninitializedPropertyAccessException.
     */
    lateinit var metFirstName: MaterialEditText
    lateinit var metLastName: MaterialEditText
    private lateinit var tvDateOfBirth: TextView
    lateinit var metIndividualPhoneNo: MaterialEditText
    lateinit var metIndividualEmail: MaterialEditText
    lateinit var ivDelete: ImageView
    private lateinit var spnAccountType: Spinner
    private lateinit var tvAccountTypeValue: TextView
    /**
     * Nullable, unlike the lateinit views, so these two can be read before initView without
     * throwing.
     */
    private var rlAccountParent: RelativeLayout? = null
    private var rlDateOfBirth: RelativeLayout? = null
    private lateinit var spnCountry: Spinner
    private lateinit var spnCurrency: Spinner
    private lateinit var tvCountryValue: TextView
    private lateinit var tvCurrencyValue: TextView
    lateinit var metUPIId: MaterialEditText
    lateinit var clSearchBankName: ConstraintLayout
    lateinit var etPaypalPayoutId: MaterialEditText
    lateinit var autoCompleteTextView: AutoCompleteTextView
    private lateinit var llCountryAndCurrency: LinearLayout
    private lateinit var btnSubmit: Button
    private lateinit var tvAccountTypeLabel: TextView
    private lateinit var llRequiredFields: LinearLayout
    private lateinit var metBusinessName: MaterialEditText
    private lateinit var metBusinessPhoneNumber: MaterialEditText
    private lateinit var llBack: LinearLayout
    private lateinit var tvCountryLabel: TextView
    private lateinit var tvCurrencyLabel: TextView
    private lateinit var tvDateOfBirthLabel: TextView
    lateinit var llStripeTnc: LinearLayout
    lateinit var metAccountNumber: MaterialEditText
    private lateinit var metRoutingNumber: MaterialEditText
    private lateinit var cbStripeTnC: AppCompatCheckBox
    lateinit var tvJobStatus: TextView
    private lateinit var metTaxId: MaterialEditText
    lateinit var tvBankDetailsLabel: TextView
    private lateinit var tvSkip: TextView
    lateinit var metBankCode: MaterialEditText

    lateinit var metCountry: MaterialEditText

    lateinit var metAdminstrativeArea: MaterialEditText
    lateinit var metCity: MaterialEditText
    lateinit var metPostalCode: MaterialEditText
    lateinit var metAddress: MaterialEditText


    /**
     * Must run after the activity's layout is set. Each non-null view property fails with a
     * NullPointerException at its assignment if its id is absent from that layout.
     */
    private fun initView() {

        tvDateOfBirth = findViewById(R.id.tvDateOfBirth)
        rlDateOfBirth = findViewById(R.id.rlDateOf)
        spnCountry = findViewById(R.id.spnCountry)
        spnCurrency = findViewById(R.id.spnCurrency)
        tvCountryValue = findViewById(R.id.tvCountryValue)
        tvCurrencyValue = findViewById(R.id.tvCurrencyValue)
        // Kept local because they are only needed here, to disable the country row and register
        // clicks.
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
        // A disabled view does not deliver clicks, so the country row passed to the click
        // registration below stays inert while it is disabled.
        spnCountry.isEnabled = false


        // Registration comes after every lookup. Moving it earlier would read lateinit views such
        // as tvSkip before assignment and throw.
        Utils.setOnClickListener(this, ivDelete, rlDateOfBirth, rlCountryParent, rlCurrencyParent,
            tvSkip, llBack, llStripeTnc, rlAccountParent, btnSubmit)
    }

}
