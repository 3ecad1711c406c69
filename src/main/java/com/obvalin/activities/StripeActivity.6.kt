package com.obvalin.activities

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.obvalin.R
import com.obvalin.appdata.ApiKeys
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.customview.StripeCustomFieldDocument
import com.obvalin.listener.OnStripListener
import com.obvalin.model.FleetInfo
import com.obvalin.model.kycdetails.KycDetails
import com.obvalin.model.kycdetails.StripeCustomField
import com.obvalin.plugin.MaterialEditText
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.RestClient
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.ImageUtils
import com.obvalin.utility.Log
import com.obvalin.utility.TextUtils
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils

class StripeActivity : BaseActivity(), View.OnClickListener, DatePickerDialog.OnDateSetListener, OnStripListener {

    var isRegistered = false
    var fleetInfo: FleetInfo? = null
    var kycDetails: KycDetails?= null
    private var buttonType=0
    private var stripeCustomField: StripeCustomField? = null
    lateinit var metUPIId: MaterialEditText
    lateinit var etPaypalPayoutId: MaterialEditText
    lateinit var metBankCode: MaterialEditText
    lateinit var metAccountNumber: MaterialEditText

    private val TAG = CreateTaskActivity::class.java.name
    lateinit var metFirstName: MaterialEditText
    lateinit var metLastName: MaterialEditText
    lateinit var metIndividualEmail: MaterialEditText
    lateinit var metIndividualPhoneNo: MaterialEditText
    private lateinit var metRoutingNumber: MaterialEditText
    private var isPermissionDialogShowing: Boolean = false
    private var imageUtils: ImageUtils? = null
    private lateinit var spnAccountType: Spinner
    private lateinit var spnCountry: Spinner
    private lateinit var spnCurrency: Spinner
    private lateinit var tvCurrencyValue: TextView

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        Log.e(TAG, "onRequestPermissionsResult$requestCode")
        // An empty permissions array means the request was interrupted, so there is nothing to act
        // on.
        if (permissions.size == 0) {
            return
        }

        var allowed = true
        // allowed stays true only if every result is granted. An empty grantResults leaves it
        // true.
        for (x in grantResults) {
            allowed = allowed && x == PackageManager.PERMISSION_GRANTED
        }
        var previouslyDenied = false
        if (grantResults.isNotEmpty() && !allowed) {
            for (permission in permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        permission)) {
                    //denied
                    Log.e("denied", permission)
                } else {
                    // A denial with no rationale to show is treated as "never ask again" unless
                    // the permission turns out to be granted.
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
            // The flag keeps repeated results from stacking a second settings dialog. Both buttons
            // reset it, and the dialog cannot be cancelled, so one of them always runs.
            if (previouslyDenied && !isPermissionDialogShowing) {
                val activity = this
                AlertDialog.Builder(activity)
                    .setTitle(Restring.getString(activity, R.string.location_permission_necessary))
                    .setMessage(Restring.getString(activity, R.string.location_permission_message))
                    .setPositiveButton(Restring.getString(activity, R.string.go_to_settings_text)) { dialog, which ->
                        //proceed to settings
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                        // Settings is started in its own task.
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
            // Any denial stops here, so the document dialog below opens only after every
            // permission was granted.
            return
        }
        // Request code 11 opens the document picker. stripeCustomField must already be set and its
        // view must be a StripeCustomFieldDocument, or this throws.
        if (requestCode == 11) {
            // ImageUtils is created once and reused on later grants.
            if (imageUtils == null) {
                imageUtils = ImageUtils(this)
            }
            (stripeCustomField!!.view as StripeCustomFieldDocument).openDocumentDialog()
        }

    }

    /**
     * Returns false when no KYC details are loaded, so nothing is submitted without them.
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
                // buttonType 1 opens the history screen for a result with request code 548. Type 0
                // marks Stripe Connect as skipped and goes home. Any other value does nothing.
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
                // Payout methods are checked in order PayPal, Paystack, Razorpay. Only when none
                // matches does the Stripe form go through validate().
                if (fleetInfo?.payout_object != null && fleetInfo?.payout_object?.payout_method == Constants.PayoutMethods.PAYPAL.id) {
                    if (TextUtils.isEmpty(metFirstName)) {
                        Utils.snackBar(this,Restring.getString(this, R.string.first_name) + " " + Restring.getString(this, R.string.can_not_be_empty))
                        return
                    } else if (TextUtils.isEmpty(metLastName)) {
                        Utils.snackBar(this, Restring.getString(this, R.string.last_name) + " " + Restring.getString(this, R.string.empty_name_string_message))
                        return
                    } else if (TextUtils.isEmpty(etPaypalPayoutId)) {
                        Utils.snackBar(this, Restring.getString(this, R.string.empty_paypal_string_message))
                        return
                    }
                    registerPaypalPayoutAccount()
                    return
                } else if (fleetInfo?.payout_object != null && fleetInfo?.payout_object?.payout_method == Constants.PayoutMethods.PAYSTACK.id) {
                    if (TextUtils.isEmpty(metFirstName)) {
                        Utils.snackBar(this,Restring.getString(this, R.string.first_name) + " " + Restring.getString(this, R.string.can_not_be_empty))
                        return
                    } else if (TextUtils.isEmpty(metLastName)) {
                        Utils.snackBar(this, Restring.getString(this, R.string.last_name) + " " + Restring.getString(this, R.string.empty_name_string_message))
                        return
                    } else if (TextUtils.isEmpty(metAccountNumber)) {
                        Utils.snackBar(this, Restring.getString(this, R.string.empty_bank_account_number))
                        return
                    } else if (TextUtils.isEmpty(metBankCode)) {
                        Utils.snackBar(this, Restring.getString(this, R.string.empty_bank_code))
                        return
                    }

                    registerPaystackAccount()
                    return
                } else if (fleetInfo?.payout_object != null && fleetInfo?.payout_object?.payout_method == Constants.PayoutMethods.RAZORPAY.id) {
                    if (TextUtils.isEmpty(metIndividualEmail)) {
                        Utils.snackBar(this,Restring.getString(this, R.string.last_name) + " " + Restring.getString(this, R.string.empty_email))
                        return
                    } else if (TextUtils.isEmpty(metFirstName)) {
                        Utils.snackBar(this,Restring.getString(this, R.string.first_name) + " " + Restring.getString(this, R.string.can_not_be_empty))
                        return
                    } else if (TextUtils.isEmpty(metLastName)) {
                        Utils.snackBar(this, Restring.getString(this, R.string.last_name) + " " + Restring.getString(this, R.string.empty_name_string_message))
                        return
                    } else if (TextUtils.isEmpty(metIndividualPhoneNo)) {
                        Utils.snackBar(this, Restring.getString(this, R.string.empty_phone_number))
                        return
                    } else if (metIndividualPhoneNo.text.toString().replace(" ","").length != 13) {
                        Utils.snackBar(this, Restring.getString(this, R.string.phone_number_length))
                        return
                    }  else if (TextUtils.isEmpty(metUPIId)) {
                        Utils.snackBar(this, Restring.getString(this, R.string.empty_upi_id))
                        return
                    } else if (metUPIId.length() < 3 || metUPIId.length() > 100) {
                        Utils.snackBar(this, Restring.getString(this, R.string.upi_length))
                        return
                    }

                    registerRazorpay()
                    return
                }else if (validate()) {
                    // An unregistered account is registered, and a registered one is updated only
                    // when kycDetails is loaded. A registered account without kycDetails sends
                    // nothing but still reaches the log line below.
                    when {
                        !isRegistered -> {
                            when {
                                // Only country "Fr" (any case) fetches a Stripe token before
                                // registering. Every other country registers directly with an
                                // empty token. fleetInfo must be non-null here or this throws.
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
        // The Stripe public key is requested with IS_MERCHANT "0". The callback receives
        // isRegister to pick between registering and updating once the token exists.
        val commonParams = CommonParams.Builder()
        commonParams.add("access_token",Dependencies.getAccessToken(this))
        commonParams.add(ApiKeys.IS_MERCHANT,"0")
        val apiInterface = RestClient.getApiInterface(this).getStripeConnectPublicKey(commonParams.build().map)
        apiInterface.enqueue(GenerateStripeTokenCallback(this, isRegister))
    }


}
