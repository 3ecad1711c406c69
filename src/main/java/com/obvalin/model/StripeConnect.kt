package com.obvalin.model

import com.google.gson.annotations.SerializedName
import com.obvalin.retrofit2.model.BaseResponse

/**
 * Answer to registering or updating a payout account. A hosting page URL means Stripe wants the
 * agent to finish on its own page.
 */
class StripeConnect(val data: Data? = null) : BaseResponse() {
    class Data(
        @SerializedName("stripe_hosting_page_url")
        val stripeHostingPageUrl: String? = null
    )
}
