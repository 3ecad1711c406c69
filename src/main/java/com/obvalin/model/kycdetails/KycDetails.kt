package com.obvalin.model.kycdetails

import com.google.gson.annotations.SerializedName

/**
 * The agent's Stripe Connect account as get_stripe_details_fleet sends it. fieldsNeeded lists the
 * Constants.StripeField ids that Stripe still asks for.
 */
class KycDetails {
    @SerializedName("account_id")
    var accountId: String = ""
    @SerializedName("legal_entity")
    var legalEntity = LegalEntity()
    @SerializedName("bank_details")
    var bankDetails = BankDetails()
    @SerializedName("fields_needed")
    var fieldsNeeded: ArrayList<String>? = null
    @SerializedName("stripe_hosting_page_url")
    var stripeHostingPageUrl: String = ""

    class LegalEntity {
        var type: String = ""
        @SerializedName("first_name")
        var firstName: String = ""
        @SerializedName("last_name")
        var lastName: String = ""
        @SerializedName("business_name")
        var businessName: String = ""
        @SerializedName("business_tax_id")
        var taxId: Any? = null
        @SerializedName("ssn_last_4")
        var ssnLast4: String = ""
        @SerializedName("personal_id_number")
        var personalIdNumber: String = ""
        var email: String = ""
        var phone: String = ""
        var company_phone: String = ""
        var dob = Dob()
        var address = Address()
        @SerializedName("personal_address")
        var personalAddress = Address()
        var verification = Verification()
    }

    class Dob {
        var day: Int = 0
        var month: Int = 0
        var year: Int = 0
    }

    class Address {
        var city: String = ""
        var line1: String = ""
        var line2: String = ""
        @SerializedName("postal_code")
        var postalCode: String = ""
        var state: String = ""
    }

    class BankDetails {
        var country: String? = null
        var currency: String = ""
        @SerializedName("routing_number")
        var routingNumber: String = ""
        @SerializedName("account_number")
        var accountNumber: String = ""
    }
}
