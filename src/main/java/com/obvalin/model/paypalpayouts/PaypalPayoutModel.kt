/*
 * Holds one payout recipient's name, bank or UPI details, contact, address and payout URL, plus an
 * optional list of BankData entries.
 */
package com.obvalin.model.paypalpayouts

/**
 * Every field has a default, so an instance can be built with no arguments; only bank_codes may be
 * null.
 */
data class PaypalPayoutModel(
    val payout_id: String = "",
    val fleet_id: Int = 0,
    val first_name: String = "",
    val last_name: String = "",
    val bank_account_number: String = "",
    val bank_code: String = "",
    val upi_id: String = "",
    val contact: String = "",
    val email_id: String = "",
    val address: String = "",
    val administrative_area: String = "",
    val postal_code: String = "",
    val payout_url: String = "",
    val city: String = "",
    val country: String = "",
    val bank_codes: ArrayList<BankData>? = null
)
