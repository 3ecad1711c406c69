package com.obvalin.model.payoutModel

import com.google.gson.annotations.SerializedName

/**
 * A Paytm payout transfer. itemType 1 marks the list's loading row.
 */
class TransactionHistoryItem {
    @SerializedName("job_id")
    var jobId: String? = null
    var amount: Double = 0.0
    var status: Int = 0
    @SerializedName("status_message")
    var statusMessage: String? = null
    @SerializedName("creation_datetime")
    var creationDatetime: String = ""
    @Transient
    var itemType: Int = 0
}
