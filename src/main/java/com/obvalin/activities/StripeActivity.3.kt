package com.obvalin.activities

import android.app.DatePickerDialog
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.obvalin.R
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Restring
import com.obvalin.listener.OnStripListener
import com.obvalin.model.FleetInfo
import com.obvalin.plugin.MaterialEditText
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.Utils

class StripeActivity : BaseActivity(), View.OnClickListener, DatePickerDialog.OnDateSetListener, OnStripListener {
    private lateinit var tvStripeTitle: TextView
    internal lateinit var ivDelete: ImageView

    private lateinit var llCountryAndCurrency: LinearLayout
    internal lateinit var llStripeTnc: LinearLayout

    private lateinit var llBack: LinearLayout
    private lateinit var cbStripeTnC: AppCompatCheckBox
    private lateinit var tvSkip: TextView
    internal lateinit var tvJobStatus: TextView
    private var rlDateOfBirth: RelativeLayout? = null
    private lateinit var btnSubmit: Button
    private var rlAccountParent: RelativeLayout? = null
    private lateinit var llRequiredFields: LinearLayout

    internal lateinit var metAddress: MaterialEditText
    internal lateinit var metAdminstrativeArea: MaterialEditText
    internal lateinit var metBankCode: MaterialEditText

    private lateinit var metBusinessName: MaterialEditText
    private lateinit var metBusinessPhoneNumber: MaterialEditText
    internal lateinit var metCity: MaterialEditText
    internal lateinit var metCountry: MaterialEditText

    internal lateinit var metFirstName: MaterialEditText
    internal lateinit var metIndividualEmail: MaterialEditText
    internal lateinit var metIndividualPhoneNo: MaterialEditText
    internal lateinit var metLastName: MaterialEditText
    internal lateinit var etPaypalPayoutId: MaterialEditText
    internal lateinit var metPostalCode: MaterialEditText

    private lateinit var metRoutingNumber: MaterialEditText
    private lateinit var metTaxId: MaterialEditText
    internal lateinit var metAccountNumber: MaterialEditText
    internal lateinit var metUPIId: MaterialEditText
    internal lateinit var tvBankDetailsLabel: TextView
    internal var fleetInfo: FleetInfo? = null
    internal var isRegistered: Boolean = false
    internal var isFromSideMenu: Boolean = false
    private var buttonType: Int = 0

    // region Other Methods

    // Shows the fields that belong to the fleet's payout method
    private fun setData() {
        // Without extras the fleet comes from appManager and buttonType 2 falls into the else
        // branch below, which hides tvSkip.
        val bundle = intent.extras
        if (bundle != null) {
            fleetInfo = bundle.getParcelable(FleetInfo::class.java.name)
            isFromSideMenu = bundle.getBoolean("is_from_side_menu")
            buttonType = bundle.getInt("button_type")
        } else {
            fleetInfo = appManager.fleetInfo
            buttonType = 2
        }


        // appManager's fleet takes precedence over the one passed in the intent. If both are null,
        // the !! on the next branch throws.
        isRegistered = if (appManager.fleetInfo != null) {
            !appManager.fleetInfo.isBankInfoRequired
        } else {
            !fleetInfo!!.isBankInfoRequired
        }

        // Any payout object on appManager's fleet counts as registered, even when
        // isBankInfoRequired says otherwise.
        if (appManager.fleetInfo?.payout_object != null)
            isRegistered = true

        llBack.visibility = if (isFromSideMenu) View.VISIBLE else View.GONE

        getCountryCodes()

        // 0 shows "skip", 1 shows "history", and any other value hides the view.
        when (buttonType) {
            0 -> tvSkip.text = Restring.getString(this, R.string.skip_text)
            1 -> tvSkip.text = Restring.getString(this, R.string.history)
            else -> tvSkip.visibility = View.GONE
        }

        // Registered fleets load their stored details and can delete them. Otherwise the terms
        // block is shown and delete stays hidden.
        if (isRegistered) {
            ivDelete.visibility = View.VISIBLE

            getStripeOrPayPalDetailsFleet()
        } else {
            llStripeTnc.visibility = View.VISIBLE
            Utils.setVisibility(View.GONE, tvJobStatus, ivDelete)
        }

        // This baseline runs after the registration branch, so the payout branches below can still
        // hide ivDelete and the terms views shown above.
        Utils.setVisibility(View.GONE, rlAccountParent, metBusinessName, metBusinessPhoneNumber, metTaxId, llRequiredFields)

        // The payout branches check the intent's fleetInfo rather than appManager's, matching
        // payout_method against the Constants ids.
        if (fleetInfo != null && fleetInfo!!.payout_object != null && fleetInfo!!.payout_object.payout_method == Constants.PayoutMethods.PAYPAL.id) {
            tvStripeTitle.text = fleetInfo!!.payout_object.payout_name
            etPaypalPayoutId.visibility = View.VISIBLE

            // PayPal shows only the payout id field; the bank, identity and terms views are all
            // hidden.
            Utils.setVisibility(View.GONE, ivDelete, tvJobStatus, cbStripeTnC, llStripeTnc, metAccountNumber, metRoutingNumber, llCountryAndCurrency, rlDateOfBirth, rlAccountParent, metIndividualEmail, metIndividualPhoneNo, metBusinessName, metBusinessPhoneNumber, metTaxId, llRequiredFields)
        } else if (fleetInfo != null && fleetInfo!!.payout_object != null && fleetInfo!!.payout_object.payout_method == Constants.PayoutMethods.PAYSTACK.id) {
            tvStripeTitle.text = fleetInfo!!.payout_object.payout_name
            etPaypalPayoutId.visibility = View.GONE
            metBankCode.visibility = View.VISIBLE
            // Paystack keeps the account number and adds the bank code, but drops the routing
            // number and country.
            Utils.setVisibility(View.GONE, ivDelete, tvJobStatus, cbStripeTnC, llStripeTnc, metRoutingNumber, llCountryAndCurrency, rlDateOfBirth, rlAccountParent, metIndividualEmail, metIndividualPhoneNo, metBusinessName, metBusinessPhoneNumber, metTaxId, llRequiredFields)

        } else if (fleetInfo != null && fleetInfo!!.payout_object != null && fleetInfo!!.payout_object.payout_method == Constants.PayoutMethods.RAZORPAY.id) {
            tvStripeTitle.text = fleetInfo!!.payout_object.payout_name


            // Razorpay phone numbers get the fixed +91 prefix, alongside the email and UPI fields.
            Utils.addEditTextPrefix("+91", metIndividualPhoneNo)
            metIndividualPhoneNo.visibility = View.VISIBLE
            metIndividualEmail.visibility = View.VISIBLE
            metUPIId.visibility = View.VISIBLE

            Utils.setVisibility(View.GONE, etPaypalPayoutId, metBankCode, tvBankDetailsLabel, ivDelete, tvJobStatus, cbStripeTnC, llStripeTnc, metRoutingNumber, llCountryAndCurrency, rlDateOfBirth, rlAccountParent, metBusinessName, metBusinessPhoneNumber, metTaxId, llRequiredFields, metAccountNumber, metBankCode)
        } else if (fleetInfo != null && fleetInfo!!.payout_object != null && fleetInfo!!.payout_object.payout_method == Constants.PayoutMethods.CYBERSOURCE.id) {
            tvStripeTitle.text = getString(R.string.Cybersource)
            // Cybersource has no submit button, and every field is disabled below, so the details
            // are display-only.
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
            // Stripe keeps every field the earlier steps left visible.
            tvStripeTitle.text = Restring.getString(this, R.string.stripe_connect)
        }
    }


    // endregion
}
