/*
 * Collects payout beneficiary details for one transfer mode, then either saves them to the server
 * or hands them back to the screen that opened it. onCreate reads the mode and any stored
 * PayoutDetails from the intent, binds the fields, sets their labels, shows only that mode's
 * section and prefills it. Save runs validate, builds request params from the visible fields and
 * posts them. A successful save, Back and the close button all end in performBackAction, which
 * rewrites payoutDetails from the same fields and returns it as the result. payoutDetails is
 * shared state: getRequestParams may create it and performBackAction overwrites it.
 */
package com.obvalin.activities

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.obvalin.R
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.model.PayoutDetails
import com.obvalin.plugin.MaterialEditText
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils

class PayTmDetailsActivity : BaseActivity(), View.OnClickListener {
    /**
     * Null when the caller passes no details. getRequestParams creates it when saving. If the user
     * leaves without saving, it stays null and the result bundle carries null.
     */
    private var payoutDetails: PayoutDetails? = null
    /**
     * Stays -1 when the intent has no extras. In that case no section is shown, validate passes,
     * and a save sends only access_token and transferMode -1.
     */
    private var selectedMode = -1

    private var vPaytmDetails: View? = null
    private var vBankDetails: View? = null
    private var vUpiDetails: View? = null

    private lateinit var metName: MaterialEditText
    private lateinit var metUpiPhoneNumber: MaterialEditText
    private lateinit var metAccountNumber: MaterialEditText
    private lateinit var metVPA: MaterialEditText
    private lateinit var metPaytmNumber: MaterialEditText
    private lateinit var metPaytmEmail: MaterialEditText
    private lateinit var metIfsc: MaterialEditText
    private lateinit var metBankPhoneNumber: MaterialEditText
    private var btnSave: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews binds the lateinit fields. setStrings and
        // setData read those fields, so they must run after initViews; reading a lateinit field
        // before it is assigned throws UninitializedPropertyAccessException.
        setContentView(R.layout.activity_paytm_details)

        val bundle = intent.extras
        if (bundle != null) {
            selectedMode = bundle.getInt("payout_mode")
            payoutDetails = bundle.getParcelable("payment_details_data")
        }

        initViews()
        setStrings()
        setData()
    }

    private fun initViews() {
        vPaytmDetails = findViewById(R.id.vPaytmDetails)
        vUpiDetails = findViewById(R.id.vUpiDetails)
        vBankDetails = findViewById(R.id.vBankDetails)
        btnSave = findViewById(R.id.btnSavePaymentDetails)

        metName = findViewById(R.id.metPaytmFirstName)
        metUpiPhoneNumber = findViewById(R.id.metUpiPhoneNumber)
        metAccountNumber = findViewById(R.id.metBankDetailsAccountNumber)
        metVPA = findViewById(R.id.metUpiVpa)
        metPaytmNumber = findViewById(R.id.metPaytmPhoneNumber)
        metPaytmEmail = findViewById(R.id.metPaytmEmail)
        metIfsc = findViewById(R.id.metBankDetailsIfsc)
        metBankPhoneNumber = findViewById(R.id.metBankDetailPhone)
        val llCloseMenu = findViewById<LinearLayout>(R.id.llCloseMenu)
        // This activity is passed as the listener, so clicks on btnSave and llCloseMenu arrive in
        // onClick.
        Utils.setOnClickListener(this, btnSave, llCloseMenu)
    }

    private fun setData() {
        // Only the section matching the mode is made visible; the others keep the visibility set
        // in the layout.
        when (selectedMode) {
            1 -> vUpiDetails!!.visibility = View.VISIBLE
            2 -> vBankDetails!!.visibility = View.VISIBLE
            3 -> vPaytmDetails!!.visibility = View.VISIBLE
        }
        // When the stored details belong to a different mode, the selected mode's fields are
        // blanked. Example: stored transferMode 2, selectedMode 1. The UPI phone and VPA are set
        // to "", and the next block then fills the bank fields from the stored details, even
        // though that section stays hidden.
        payoutDetails?.also { details ->
            if(selectedMode != details.transferMode){
                clearPreviousData(selectedMode)
            }
        }
        payoutDetails?.also { details ->
            when (details.transferMode) {
                1 -> {
                    metUpiPhoneNumber.setText(details.beneficiaryPhoneNo)
                    metVPA.setText(details.beneficiaryVPA)
                }
                2 -> {
                    metAccountNumber.setText(details.beneficiaryAccount)
                    metBankPhoneNumber.setText(details.beneficiaryPhoneNo)
                    metIfsc.setText(details.beneficiaryIFSC)
                }
                3 -> {
                    // For Paytm details, a stored email takes precedence: only the email field is
                    // prefilled. Otherwise the name and phone are prefilled.
                    if (!Utils.isEmpty(details.beneficiaryEmail)) {
                        metPaytmEmail.setText(details.beneficiaryEmail)
                    } else {
                        metName.setText(details.beneficiaryName)
                        metPaytmNumber.setText(details.beneficiaryPhoneNo)
                    }
                }
            }
        }
    }

    private fun setStrings() {
        // Html.fromHtml renders the label plus Utils.asterisk as a styled hint. The floating label
        // uses the plain label without the asterisk.
        metName.hint = Html.fromHtml(Restring.getString(this, R.string.name) + Utils.asterisk)
        metName.setFloatingLabelText(Restring.getString(this, R.string.name));

        metAccountNumber.hint = Html.fromHtml(Restring.getString(this, R.string.account_number) + Utils.asterisk)
        metAccountNumber.setFloatingLabelText(Restring.getString(this, R.string.account_number));

        metIfsc.hint = Html.fromHtml(Restring.getString(this, R.string.ifsc) + Utils.asterisk)
        metIfsc.setFloatingLabelText(Restring.getString(this, R.string.ifsc));

        metBankPhoneNumber.hint = Html.fromHtml(Restring.getString(this, R.string.phone) + Utils.asterisk)
        metBankPhoneNumber.setFloatingLabelText(Restring.getString(this, R.string.phone));

        metUpiPhoneNumber.hint = Html.fromHtml(Restring.getString(this, R.string.phone) + Utils.asterisk)
        metUpiPhoneNumber.setFloatingLabelText(Restring.getString(this, R.string.phone));

        metPaytmNumber.hint = Html.fromHtml(Restring.getString(this, R.string.phone) + Utils.asterisk)
        metPaytmNumber.setFloatingLabelText(Restring.getString(this, R.string.phone));

        metPaytmEmail.hint = Html.fromHtml(Restring.getString(this, R.string.email) + Utils.asterisk)
        metPaytmEmail.setFloatingLabelText(Restring.getString(this, R.string.email));

        metVPA.hint = Html.fromHtml(Restring.getString(this, R.string.vpa) + Utils.asterisk)
        metVPA.setFloatingLabelText(Restring.getString(this, R.string.vpa));
    }

    private fun registerPaymentMethod() {
        // validate already shows the snackbar, so this method only has to stop here.
        if (!validate()) {
            return
        }
        // A successful save calls performBackAction(true), so the caller receives is_data_updated
        // as true. Nothing in this activity runs on failure, and the screen stays open.
        RestClient.getApiInterface(this).registerPaytmAccount(getRequestParams().build().map).enqueue(object : ResponseResolver<CommonResponse>(this, true, true) {
            override fun success(commonResponse: CommonResponse) {
                performBackAction(true)
            }

            override fun failure(error: APIError<*>) {

            }
        })
    }

    private fun getRequestParams(): CommonParams.Builder {
        // Creating the object here lets the submitted values be recorded even when the caller
        // passed no details. performBackAction then returns this object instead of null.
        if (payoutDetails == null) payoutDetails = PayoutDetails()
        val params = CommonParams.Builder()
        params.add("access_token", Dependencies.getAccessToken(this))
        // transferMode is sent for every mode, including -1. Each branch below adds only its own
        // mode's fields.
        params.add("transferMode", selectedMode)
        when (selectedMode) {
            1 -> {
                params.add("beneficiaryPhoneNo", Utils.get(metUpiPhoneNumber))
                params.add("beneficiaryVPA", Utils.get(metVPA))
                payoutDetails!!.transferMode = 1
                payoutDetails!!.beneficiaryPhoneNo = Utils.get(metUpiPhoneNumber)
                payoutDetails!!.beneficiaryVPA = Utils.get(metVPA)
            }
            2 -> {
                params.add("beneficiaryPhoneNo", Utils.get(metBankPhoneNumber))
                params.add("beneficiaryAccount", Utils.get(metAccountNumber))
                params.add("beneficiaryIFSC", Utils.get(metIfsc))
                payoutDetails!!.transferMode = 2
                payoutDetails!!.beneficiaryAccount = Utils.get(metAccountNumber)
                payoutDetails!!.beneficiaryPhoneNo = Utils.get(metBankPhoneNumber)
                payoutDetails!!.beneficiaryIFSC = Utils.get(metIfsc)
            }
            3 -> {
                payoutDetails!!.transferMode = 3
                if (Utils.isEmpty(Utils.get(metPaytmEmail))) {
                    params.add("beneficiaryName", Utils.get(metName))
                    params.add("beneficiaryPhoneNo", Utils.get(metPaytmNumber))
                    payoutDetails!!.beneficiaryName = Utils.get(metName)
                    payoutDetails!!.beneficiaryPhoneNo = Utils.get(metPaytmNumber)
                } else {
                    params.add("beneficiaryEmail", Utils.get(metPaytmEmail))
                    payoutDetails!!.beneficiaryEmail = Utils.get(metPaytmEmail)
                }
            }
        }
        return params
    }

    private fun validate(): Boolean {
        when (selectedMode) {
            // UPI and bank modes require every field of their section to be non-empty. Any other
            // mode value skips validation and returns true.
            1 -> if (Utils.isEmpty(Utils.get(metUpiPhoneNumber)) || Utils.isEmpty(Utils.get(metVPA))) {
                Utils.snackBar(this, Restring.getString(this, R.string.please_enter_required_fields))
                return false
            }
            2 -> if (Utils.isEmpty(Utils.get(metAccountNumber)) || Utils.isEmpty(Utils.get(metBankPhoneNumber)) || Utils.isEmpty(Utils.get(metIfsc))) {
                Utils.snackBar(this, Restring.getString(this, R.string.please_enter_required_fields))
                return false
            }
            3 -> {
                // Paytm needs either name and phone, or an email
                if ((Utils.isEmpty(Utils.get(metName)) || Utils.isEmpty(Utils.get(metPaytmNumber))) && Utils.isEmpty(Utils.get(metPaytmEmail))) {
                    Utils.snackBar(this, Restring.getString(this, R.string.please_enter_required_fields))
                    return false
                }
                // The email format is checked only when an email was entered, so a name-and-phone
                // entry with a blank email passes.
                if (!Utils.isEmpty(Utils.get(metPaytmEmail)) && !Utils.isEmailValid(Utils.get(metPaytmEmail))) {
                    Utils.snackBar(this, Restring.getString(this, R.string.invalid_email))
                    return false
                }
            }
        }
        return true
    }

    override fun onBackPressed() {
        // Back does not go through the default handling; it returns the current field values
        // through performBackAction with isUpdated false.
        performBackAction(false)
    }

    fun performBackAction(isUpdated: Boolean) {
        // All six beneficiary fields are blanked first, then only the selected mode's fields are
        // refilled, so values from another mode are not returned. Example: stored bank details,
        // selectedMode 1. The result has an empty account and IFSC, and the phone and VPA come
        // from the UPI fields. With selectedMode -1 every field ends up blank and transferMode is
        // left unchanged.
        payoutDetails?.also { details ->
            details.beneficiaryEmail = ""
            details.beneficiaryPhoneNo = ""
            details.beneficiaryName = ""
            details.beneficiaryIFSC = ""
            details.beneficiaryAccount = ""
            details.beneficiaryVPA = ""
            when (selectedMode) {
                1 -> {
                    details.transferMode = 1
                    details.beneficiaryPhoneNo = Utils.get(metUpiPhoneNumber)
                    details.beneficiaryVPA = Utils.get(metVPA)
                }
                2 -> {
                    details.transferMode = 2
                    details.beneficiaryAccount = Utils.get(metAccountNumber)
                    details.beneficiaryPhoneNo = Utils.get(metBankPhoneNumber)
                    details.beneficiaryIFSC = Utils.get(metIfsc)
                }
                3 -> {
                    details.transferMode = 3
                    if (Utils.isEmpty(Utils.get(metPaytmEmail))) {
                        details.beneficiaryName = Utils.get(metName)
                        details.beneficiaryPhoneNo = Utils.get(metPaytmNumber)
                    } else {
                        details.beneficiaryEmail = Utils.get(metPaytmEmail)
                    }
                }
            }
        }
        val activity = this
        // The keyboard is hidden before the result is set and the exit transition runs.
        Utils.hideSoftKeyboard(activity)
        val intent = Intent()
        val bundle = Bundle()
        bundle.putBoolean("is_data_updated", isUpdated)
        // The details are returned under the key "payout_mode", the same key the intent used for
        // the incoming int mode.
        bundle.putParcelable("payout_mode", payoutDetails)
        intent.putExtras(bundle)
        // RESULT_OK is returned on every path. Only is_data_updated tells a saved exit apart from
        // Back or close.
        setResult(RESULT_OK, intent)
        Transition.exit(activity)
    }

    override fun onClick(view: View) {
        // Save validates and posts the details. Close returns the current values without saving.
        when (view.id) {
            R.id.btnSavePaymentDetails -> {
                registerPaymentMethod()
            }
            R.id.llCloseMenu -> {
                performBackAction(false)
            }
        }
    }

    /**
     * index is a transfer mode: 1 blanks the UPI fields, 2 the bank fields, 3 the Paytm fields.
     * Any other value leaves every field unchanged.
     */
    private fun clearPreviousData(index: Int) {
        when (index) {
            1 -> {
                metUpiPhoneNumber.setText("")
                metVPA.setText("")
            }
            2 -> {
                metAccountNumber.setText("")
                metBankPhoneNumber.setText("")
                metIfsc.setText("")
            }
            3 -> {
                metPaytmEmail.setText("")
                metName.setText("")
                metPaytmNumber.setText("")
            }
        }
    }

}
