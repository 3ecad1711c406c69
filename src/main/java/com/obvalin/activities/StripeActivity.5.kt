package com.obvalin.activities

import android.app.DatePickerDialog
import android.view.View
import android.widget.LinearLayout
import com.obvalin.R
import com.obvalin.appdata.Constants.StripeField.*
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.customview.StripeCustomFieldAddress
import com.obvalin.customview.StripeCustomFieldAddressField
import com.obvalin.customview.StripeCustomFieldDocument
import com.obvalin.listener.OnStripListener
import com.obvalin.model.FleetInfo
import com.obvalin.model.kycdetails.KycDetails
import com.obvalin.model.kycdetails.StripeCustomField
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.RestClient
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.ImageUtils
import com.obvalin.utility.TextUtils
import com.obvalin.utility.Utils.assign

class StripeActivity : BaseActivity(), View.OnClickListener, DatePickerDialog.OnDateSetListener, OnStripListener {

    private lateinit var llRequiredFields: LinearLayout

    var fleetInfo: FleetInfo? = null
    var kycDetails: KycDetails? = null
    private var stripeCustomField: StripeCustomField? = null
    private var additionalStripeCustomField: StripeCustomField? = null
    private var imageUtils: ImageUtils? = null

    // Loads payout details when a payout object is set, otherwise the Stripe account details
    private fun getStripeOrPayPalDetailsFleet() {
        val builder = CommonParams.Builder()
        builder.add("access_token", Dependencies.getAccessToken(this@StripeActivity))
        // A set payout object selects the payout-details endpoint. Otherwise the Stripe details
        // are requested with stripe_connect_version 1. Each branch has its own callback.
        if (fleetInfo != null && fleetInfo?.payout_object != null) {
            builder.add("payout_method", fleetInfo?.payout_object?.payout_method)
            RestClient.getApiInterface(this@StripeActivity).getPayoutDetailsFleet(builder.build().map)
                    .enqueue(StripeOrPayPalDetailsFleetCallback(this))
        } else {
            builder.add("stripe_connect_version", 1)
            RestClient.getApiInterface(this@StripeActivity).getStripeDetailsFleet(builder.build().map).enqueue(StripeOrPayPalDetailsFleetCallback2(this))
        }
    }

    // True if any of the keys is in the list, ignoring case
    private fun isListContains(list: ArrayList<String>?, vararg keys: String): Boolean {
        if (list != null && list.isNotEmpty()) {
            // Both branches return on the first case-insensitive match. A null or empty list
            // always gives false, so fields then count as not required.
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

    private fun addRequiredFields(fieldList: ArrayList<String>?) {
        // With no KYC details, nothing is cleared or added and the current views stay as they are.
        if (kycDetails == null) {
            return
        }
        // Cleared first so a repeat call rebuilds the list rather than appending duplicate views.
        llRequiredFields.removeAllViews()
        val addressFields = ArrayList<StripeCustomField>()
        val personalAddressFields = ArrayList<StripeCustomField>()
        val address = kycDetails!!.legalEntity.address
        val personalAddress = kycDetails!!.legalEntity.personalAddress
        if (address != null) {
            // The whole group is built when any stored part has a value or any of its ids is
            // requested. All five fields are then added, each marked required only by its own id.
            // For example, if only ADDRESS_CITY.id is listed and the address is blank, five fields
            // show and only city is required.
            if (TextUtils.isNotEmpty(address.city)
                    || TextUtils.isNotEmpty(address.line1)
                    || TextUtils.isNotEmpty(address.line2)
                    || TextUtils.isNotEmpty(address.postalCode)
                    || TextUtils.isNotEmpty(address.state)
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
            // Same rule as the business address: any stored value or requested id shows all five
            // fields.
            if (TextUtils.isNotEmpty(personalAddress.city)
                    || TextUtils.isNotEmpty(personalAddress.line1)
                    || TextUtils.isNotEmpty(personalAddress.line2)
                    || TextUtils.isNotEmpty(personalAddress.postalCode)
                    || TextUtils.isNotEmpty(personalAddress.state)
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
        // Views appear in the order they are added: address, personal address, SSN, ID number,
        // documents, email, phones.
        if (addressFields.isNotEmpty()) {
            val view = StripeCustomFieldAddress(this).render(Restring.getString(this, R.string.address), addressFields)
            llRequiredFields.addView(view)
        }
        if (personalAddressFields.isNotEmpty()) {
            val view = StripeCustomFieldAddress(this).render(Restring.getString(this, R.string.personal_address), personalAddressFields)
            llRequiredFields.addView(view)
        }

        // SSN and ID number show when a value is already stored, even if not requested. Document,
        // email and phone fields show only when requested.
        if (TextUtils.isNotEmpty(kycDetails!!.legalEntity.ssnLast4) || isListContains(fieldList, SSN_LAST_4.id)) {
            var view = StripeCustomFieldAddressField(this).render(StripeCustomField(SSN_LAST_4.id,
                    assign(kycDetails!!.legalEntity.ssnLast4), SSN_LAST_4.label, isListContains(fieldList, SSN_LAST_4.id)))
            llRequiredFields.addView(view)
        }
        if (TextUtils.isNotEmpty(kycDetails!!.legalEntity.personalIdNumber) || isListContains(fieldList, PERSONAL_ID_NUMBER.id)) {
            var view = StripeCustomFieldAddressField(this).render(StripeCustomField(PERSONAL_ID_NUMBER.id,
                    assign(kycDetails!!.legalEntity.personalIdNumber), PERSONAL_ID_NUMBER.label, isListContains(fieldList, PERSONAL_ID_NUMBER.id)))
            llRequiredFields.addView(view)
        }
        if (isListContains(fieldList, DOCUMENT.id)) {
            // Kept in a property, not a local, so the document field stays reachable after
            // rendering.
            stripeCustomField = StripeCustomField(DOCUMENT.id,
                    assign(kycDetails!!.legalEntity.verification.document), DOCUMENT.label, isListContains(fieldList, DOCUMENT.id))
            var view = StripeCustomFieldDocument(this).render(imageUtils, stripeCustomField!!, isListContains(fieldList, DOCUMENT.id), false)
            llRequiredFields.addView(view)
        }
        if (isListContains(fieldList, ADDITIONAL_DOCUMENT.id)) {
            additionalStripeCustomField = StripeCustomField(ADDITIONAL_DOCUMENT.id,
                    assign(kycDetails!!.legalEntity.verification.additionalDocument), ADDITIONAL_DOCUMENT.label, isListContains(fieldList, ADDITIONAL_DOCUMENT.id))
            // The last argument is true only for the additional document, which tells the two
            // document views apart.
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

    fun updateStripeDetailsFleet(account_token: String) {
        // When validation fails, no request is sent.
        if (!validateCustomField()) {
            return
        }

        val builder = getUpdateRequestMap()
        // An empty token is left out of the request, so the update goes without account_token.
        if (account_token != "") {
            builder!!.add("account_token", account_token)
        }

        RestClient.getApiInterface(this@StripeActivity).updateStripeDetailsFleet(builder!!.build().map)
                .enqueue(StripeUpdateStripeDetailsFleetCallback(this))
    }

}
