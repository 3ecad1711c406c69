package com.obvalin.activities

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson
import com.obvalin.R
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.customview.StripeCustomFieldDocument
import com.obvalin.dialog.AlertDialog
import com.obvalin.listener.OnStripListener
import com.obvalin.model.kycdetails.KycDetails
import com.obvalin.model.kycdetails.StripeCustomField
import com.obvalin.plugin.MaterialEditText
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.RestClient
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.DocumentUtils
import com.obvalin.utility.ImageUtils
import com.obvalin.utility.Utils
import java.io.IOException

import org.json.JSONException
import org.json.JSONObject

class StripeActivity : BaseActivity(), View.OnClickListener, DatePickerDialog.OnDateSetListener, OnStripListener {

    companion object {
        /**
         * get the mime type from the attached file url
         */
        fun getMimeType(url: String): String? {
            // Returns null when the URL has no extension or the extension has no known MIME type.
            var type: String? = null
            val extension = MimeTypeMap.getFileExtensionFromUrl(url)
            if (extension != null) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            }
            return type
        }
    }

    /**
     * Spinner position 0 maps to "individual", and every other position maps to "company".
     */
    private var INDIVIDUAL = 0
    var year: Int = 0
    var month: Int = 0
    var dayOfMonth: Int = 0
    private var stripeCustomField: StripeCustomField? = null
    private var additionalStripeCustomField: StripeCustomField? = null
    lateinit var metFirstName: MaterialEditText
    lateinit var metLastName: MaterialEditText
    private lateinit var metBusinessName: MaterialEditText
    private lateinit var metTaxId: MaterialEditText
    private lateinit var tvCurrencyValue: TextView
    lateinit var metAccountNumber: MaterialEditText
    private lateinit var metRoutingNumber: MaterialEditText
    private lateinit var spnAccountType: Spinner
    private var selectedCountryCode: String? = null
    private var imageUtils: ImageUtils? = null

    var kycDetails : KycDetails? = null


    fun registerStripeAccount(account_token: String) {
        // Strips every "X" and "-" so a masked or formatted entry is sent as bare characters, e.g.
        // "XXXX-1234" becomes "1234".
        val accountNumberEditable = Utils.get(*arrayOf<EditText>(metAccountNumber)).replace("X", "").replace("-", "")
        // month is kept zero-based, as DatePickerDialog reports it, so 1 is added here and in the
        // update map, e.g. 0 is sent as 1 for January.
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

        // routing_number is sent only when the field has text.
        if (Utils.hasData(Utils.get(*arrayOf<EditText>(metRoutingNumber)))) {
            commonParams.add("routing_number", Utils.get(*arrayOf<EditText>(metRoutingNumber)))
        }
        // account_token is sent only when it is not an empty string.
        if (account_token != "") {
            commonParams.add("account_token", account_token)
        }

        val call = RestClient.getApiInterface(this).registerStripeAccount(commonParams.build().map)
        call.enqueue(RegisterStripeAccountCallback(this))

    }

    /**
     * Returns an empty builder when kycDetails is null and null when JSON handling fails, so
     * callers must tell these two apart.
     */
    private fun getUpdateRequestMap(): CommonParams.Builder? {
        var isBankDetailsUpdated = false
        val mapBuilder = CommonParams.Builder()
        if (kycDetails == null) return mapBuilder

        val accountNumberEditable = Utils.get(*arrayOf<EditText>(metAccountNumber)).replace("X", "").replace("-", "")

        // The change check must run before the writes below, which overwrite the stored values it
        // compares against. Matching ignores case, and a change in country alone does not count.
        if (!accountNumberEditable.equals(kycDetails!!.bankDetails.accountNumber, ignoreCase = true)
                || !kycDetails!!.bankDetails.currency.equals(Utils.get(tvCurrencyValue), ignoreCase = true)
                || !kycDetails!!.bankDetails.routingNumber.equals(Utils.get(*arrayOf<EditText>(metRoutingNumber)), ignoreCase = true)) {
            isBankDetailsUpdated = true
        }

        // Mutates the held kycDetails in place, so it reflects the form even if the request is
        // never sent.
        kycDetails!!.bankDetails.accountNumber = accountNumberEditable
        kycDetails!!.bankDetails.country = selectedCountryCode
        kycDetails!!.bankDetails.currency = Utils.get(tvCurrencyValue)
        kycDetails!!.bankDetails.routingNumber = Utils.get(*arrayOf<EditText>(metRoutingNumber))

        kycDetails!!.legalEntity.dob.day = dayOfMonth
        kycDetails!!.legalEntity.dob.month = month + 1
        kycDetails!!.legalEntity.dob.year = year
        kycDetails!!.legalEntity.type = if (spnAccountType.selectedItemPosition == INDIVIDUAL) "individual" else "company"
        kycDetails!!.legalEntity.firstName = Utils.get(*arrayOf<EditText>(metFirstName))
        kycDetails!!.legalEntity.lastName = Utils.get(*arrayOf<EditText>(metLastName))
        kycDetails!!.legalEntity.businessName = Utils.get(*arrayOf<EditText>(metBusinessName))
        kycDetails!!.legalEntity.taxId = Utils.get(*arrayOf<EditText>(metTaxId))

        try {
            // The object is round-tripped through Gson into a JSONObject so keys can be dropped
            // before sending. address, ssn_last_4, verification and fields_needed are always
            // removed.
            val jo = JSONObject(Gson().toJson(kycDetails))
            jo.getJSONObject("legal_entity").remove("address")
            // business_tax_id and personal_id_number stay only while fieldsNeeded lists them.
            if (!isListContains(kycDetails!!.fieldsNeeded, Constants.StripeField.BUSSINESS_TAX_ID.id))
                jo.getJSONObject("legal_entity").remove("business_tax_id")
            if (!isListContains(kycDetails!!.fieldsNeeded, Constants.StripeField.PERSONAL_ID_NUMBER.id))
                jo.getJSONObject("legal_entity").remove("personal_id_number")
            jo.getJSONObject("legal_entity").remove("ssn_last_4")
            jo.remove("fields_needed")
            jo.getJSONObject("legal_entity").remove("verification")

            // bank_details goes into the request only when the check above found a change.
            // Otherwise only access_token and legal_entity are sent.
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
     * Every branch runs only for RESULT_OK. Other result codes are ignored, and super is not
     * called for them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Utils.hideSoftKeyboard(this)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {

                /*Open home screen if the launching intent asks for it*/
                539 -> {
                    // Throws if the activity was started without extras.
                    if (intent.extras!!.getBoolean("OPEN_HOME_SCREEN")) {
                        openHomeScreen()
                    }
                }

                514 -> {
                    compressAndSaveImageBitmap()
                }

                /*Copy the picked image, then compress and save it*/
                515 -> {
                    try {
                        // The picked content is copied first because compressAndSaveImageBitmap
                        // works from the file imageUtils holds. A read failure shows a snackbar
                        // instead.
                        imageUtils!!.copyFileFromUri(data!!.data)
                        compressAndSaveImageBitmap()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        Utils.snackBar(this, "${Restring.getString(this, R.string.could_not_read_from_source_text)} , ${Restring.getString(this, R.string.please_try_again_later)}", 0)
                    }
                }

                /*Document picked for the custom field*/
                546 -> {
                    var filePath: String? = null
                    val fileUri = data!!.data
                    filePath = DocumentUtils.getFilePath(this, fileUri!!)
                    // Both a resolvable path and a known MIME type are required. Anything else
                    // shows the unsupported-document dialog.
                    if (!Utils.isEmpty(filePath) && Utils.getMimeType(filePath!!) != null) {
                        val mimeType = Utils.getMimeType(filePath)
                        when (mimeType) {
                            "image/png", "image/jpeg", "image/gif", "text/csv", "text/comma-separated-values", "application/pdf", "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/msword", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> if (stripeCustomField != null) {
                                // Only the listed types are uploaded. If no custom field is set, a
                                // supported file is dropped without any message.
                                val caption: String?
                                caption = if (Utils.hasData(data.getStringExtra("captions"))) {
                                    // Captions are split on "&&" and the third part is used, e.g.
                                    // "a&&b&&c" gives "c". Fewer than three parts throws
                                    // ArrayIndexOutOfBoundsException.
                                    val array = data.getStringExtra("captions")!!.split("&&".toRegex()).toTypedArray()
                                    array[2]
                                } else {
                                    // Without captions, the caption falls back to the MIME type
                                    // guessed from the path's extension, which can be null.
                                    getMimeType(filePath)
                                }
                                (stripeCustomField!!.view as StripeCustomFieldDocument).uploadCustomFieldDocument(filePath, caption)
                            }
                            else -> AlertDialog.Builder(this@StripeActivity)
                                    .message(Restring.getString(this, R.string.unsupported_documented_added))
                                    .button(Restring.getString(this, R.string.ok_text))
                                    .listener(object : AlertDialog.Listener {
                                        override fun onClick(dialog: DialogInterface, which: Int) {
                                            dialog.dismiss()
                                        }
                                    }).build().show()
                        }
                    } else {
                        AlertDialog.Builder(this@StripeActivity)
                                .message(Restring.getString(this, R.string.unsupported_documented_added))
                                .button(Restring.getString(this, R.string.ok_text))
                                .listener(object : AlertDialog.Listener {
                                    override fun onClick(dialog: DialogInterface, which: Int) {
                                        dialog.dismiss()
                                    }
                                }).build().show()
                    }

                }
                /*Document picked for the additional custom field*/
                557 -> {
                    var filePath: String? = null
                    val fileUri = data!!.data
                    filePath = DocumentUtils.getFilePath(this, fileUri!!)
                    // Same handling as 546, but the upload goes to additionalStripeCustomField.
                    if (!Utils.isEmpty(filePath) && Utils.getMimeType(filePath!!) != null) {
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
                                        override fun onClick(dialog: DialogInterface, which: Int) {
                                            dialog.dismiss()
                                        }
                                    }).build().show()
                        }
                    } else {
                        AlertDialog.Builder(this@StripeActivity)
                                .message(Restring.getString(this, R.string.unsupported_documented_added))
                                .button(Restring.getString(this, R.string.ok_text))
                                .listener(object : AlertDialog.Listener {
                                    override fun onClick(dialog: DialogInterface, which: Int) {
                                        dialog.dismiss()
                                    }
                                }).build().show()
                    }
                }
                568 -> {
                    val bundle = data?.extras
                    // A missing bundle or a missing isSuccess counts as failure. The home screen
                    // opens in both cases.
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
}
