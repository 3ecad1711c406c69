package com.obvalin.model.kycdetails

/**
 * currencies is a comma-separated list of currency codes.
 */
class StripeCountry {
    var name: String = ""
    var code: String = ""
    var currencies: String = ""
}
