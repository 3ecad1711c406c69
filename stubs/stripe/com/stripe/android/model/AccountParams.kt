// Stands in for Stripe's AccountParams (com.stripe.android.model): a billing service, not rebuilt. The
// details only go into the token the stand-in makes, so the fields the app leaves null are untyped.
package com.stripe.android.model

data class AccountParams(val tosShownAndAccepted: Boolean, val businessTypeParams: BusinessTypeParams) {

    sealed class BusinessTypeParams {
        data class Individual(
            val address: Any?, val addressKana: Any?, val addressKanji: Any?, val dateOfBirth: DateOfBirth?,
            val email: String?, val firstName: String?, val firstNameKana: String?, val firstNameKanji: String?,
            val gender: String?, val idNumber: String?, val lastName: String?, val lastNameKana: String?,
            val lastNameKanji: String?, val maidenName: String?, val metadata: Any?, val phone: String?,
            val ssnLast4: String?, val verification: Any?
        ) : BusinessTypeParams()
    }

    companion object {
        fun create(tosShownAndAccepted: Boolean, individual: BusinessTypeParams.Individual) = AccountParams(tosShownAndAccepted, individual)
    }
}
