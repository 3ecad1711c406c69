/*
 * Fills the payout details form on the Stripe screen from the server's payout model. Each
 * non-empty field is copied into its input. A payout URL launches a web view for a result. A list
 * of bank codes builds a searchable bank name dropdown, backed by activity.hashmap, that writes
 * the chosen bank's code into the bank code field. On the Stripe error status it falls back to the
 * unregistered state, as the KYC resolver does.
 */
package com.obvalin.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import com.obvalin.R
import com.obvalin.WebviewActivity
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants
import com.obvalin.model.paypalpayouts.PaypalPayoutModel
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError

class StripeOrPayPalDetailsFleetResolver(private val activity: StripeActivity) : ResponseResolver<CommonResponse>(activity, true, true) {

    override fun success(commonResponse: CommonResponse) {
        // A literal "{}" counts as no saved details, so the delete icon appears only for real data
        // and only for payout methods 2, 3 or 4.
        if (commonResponse.data != null && commonResponse.data != "{}") {
            if (activity.fleetInfo?.payout_object != null && (activity.fleetInfo?.payout_object?.payout_method == 2 || activity.fleetInfo?.payout_object?.payout_method == 3 || activity.fleetInfo?.payout_object?.payout_method == 4)) {
                activity.ivDelete.visibility = View.VISIBLE
            }
        }
        // The model is parsed whether or not the check above passed.
        val data = commonResponse.toResponseModel(PaypalPayoutModel::class.java) as PaypalPayoutModel

        // Empty values are skipped, so fields are only ever overwritten and never cleared; text
        // already in an input stays.
        if (data.payout_id.isNotEmpty())
            activity.etPaypalPayoutId.setText(data.payout_id)

        if (data.first_name.isNotEmpty())
            activity.metFirstName.setText(data.first_name)

        if (data.last_name.isNotEmpty())
            activity.metLastName.setText(data.last_name)

        if (data.bank_account_number.isNotEmpty())
            activity.metAccountNumber.setText(data.bank_account_number)

        if (data.bank_code.isNotEmpty()) {
            activity.metBankCode.setText(data.bank_code)
        }

        if (data.email_id.isNotEmpty())
            activity.metIndividualEmail.setText(data.email_id)

        if (data.contact.isNotEmpty()) {
            // For RAZORPAY the prefix is added to the stored number, e.g. contact 9876543210 shows
            // as +919876543210; other methods show it as is.
            activity.metIndividualPhoneNo.setText(if (activity.fleetInfo?.payout_object != null && activity.fleetInfo?.payout_object?.payout_method == Constants.PayoutMethods.RAZORPAY.id) "+91" + data.contact else data.contact)
        }

        if (data.address.isNotEmpty())
            activity.metAddress.setText(data.address)

        if (data.postal_code.isNotEmpty())
            activity.metPostalCode.setText(data.postal_code)

        if (data.administrative_area.isNotEmpty())
            activity.metAdminstrativeArea.setText(data.administrative_area)

        if (data.city.isNotEmpty())
            activity.metCity.setText(data.city)

        if (data.country.isNotEmpty())
            activity.metCountry.setText(data.country)

        // A UPI ID that is already saved becomes read-only; without one the field stays editable.
        if (data.upi_id.isNotEmpty()) {
            activity.metUPIId.setText(data.upi_id)
            activity.metUPIId.isEnabled = false
        } else
            activity.metUPIId.isEnabled = true

        if (data.payout_url.isNotEmpty()) {

            // The access token is added as a query parameter, e.g. payout_url P and token T give
            // P?access_token=T; a null fleetInfo throws here.
            val url = "${data.payout_url}?access_token=${activity.fleetInfo!!.access_token}"
            val mIntent = Intent(activity, WebviewActivity::class.java)
            val mBundle = Bundle()
            mBundle.putString("url_webview", url)
            mBundle.putString("header_webview", activity.getString(R.string.Cybersource))

            mIntent.putExtras(mBundle)
            // The result comes back to the activity under WEBVIEW_RESULT, so the activity must
            // check for that same code.
            activity.startActivityForResult(mIntent, Codes.Request.WEBVIEW_RESULT)
        }

        // The elvis binds tighter than the comparison, so this reads (size ?: 0) > 0 and needs at
        // least one bank code.
        if (data.bank_codes != null && data.bank_codes?.size ?: 0 > 0) {
            try {
                val bankItems = ArrayList<String>()
                // Stays -1 when no entry matches the saved bank code; if several entries share
                // that code, the last one wins.
                var selectedPosition = -1

                for (index in 0 until data.bank_codes.size) {
                    bankItems.add(data.bank_codes[index].name)
                    // Keyed by display name, so two banks with the same name keep the later code.
                    activity.hashmap[data.bank_codes[index].name] = data.bank_codes[index].code
                    if (data.bank_code.isNotEmpty()) {
                        if (data.bank_code == data.bank_codes[index].code)
                            selectedPosition = index
                    }
                }

                val adapter = ArrayAdapter(activity, android.R.layout.simple_dropdown_item_1line, bankItems)
                // With a threshold of 1, suggestions show after the first typed character.
                activity.autoCompleteTextView.threshold = 1
                activity.autoCompleteTextView.setAdapter(adapter)

                if (selectedPosition != -1) {
                    // Passing false as the filter flag sets the saved bank's name without opening
                    // the dropdown.
                    activity.autoCompleteTextView.setText(bankItems[selectedPosition], false)
                }

                // Only picking an item updates the bank code; typed text that is never selected
                // leaves metBankCode unchanged.
                activity.autoCompleteTextView.setOnItemClickListener { parent, view, position, id ->
                    val selectedItem = parent.getItemAtPosition(position) as String
                    if (activity.hashmap.containsKey(selectedItem))
                        activity.metBankCode.setText(activity.hashmap[selectedItem])
                }
                activity.clSearchBankName.visibility = View.VISIBLE
                activity.tvBankDetailsLabel.visibility = View.GONE
            } catch (e: Exception) {
                activity.clSearchBankName.visibility = View.GONE
                activity.tvBankDetailsLabel.visibility = View.VISIBLE
                e.printStackTrace()
            }
        } else {
            // With no bank codes the same fallback is used: the plain label is shown and the
            // search box is hidden.
            activity.clSearchBankName.visibility = View.GONE
            activity.tvBankDetailsLabel.visibility = View.VISIBLE
        }
    }

    override fun failure(error: APIError<*>) {
        if (error.statusCode == Codes.StatusCode.STRIPE_ERROR_MESSAGE.statusCode) {
            activity.isRegistered = false
            activity.llStripeTnc.visibility = View.VISIBLE
            activity.tvJobStatus.visibility = View.GONE
        }
    }
}
