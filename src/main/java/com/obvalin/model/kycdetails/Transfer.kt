package com.obvalin.model.kycdetails

import com.google.gson.annotations.SerializedName

/**
 * A payout transfer. isTransferredIntValue is 0 failed, 1 pending, 2 successful, 3 reversed for
 * payouts; a Stripe transfer is done when it is 1. itemType 1 marks the list's loading row.
 */
class Transfer {
    @SerializedName("job_id")
    var jobId: String? = null
    var amount: Double = 0.0
    var currency: String? = null
    @SerializedName("creation_datetime")
    var creationDatetime: String = ""
    @SerializedName("stripe_response")
    var stripeResponse: String? = null
    @SerializedName("pg_response")
    var pgResponse: String? = null
    @SerializedName("is_transferred")
    var isTransferredIntValue: Int = 0
    val isTransfered: Boolean
        get() = isTransferredIntValue == 1
    @Transient
    var itemType: Int = 0
}
