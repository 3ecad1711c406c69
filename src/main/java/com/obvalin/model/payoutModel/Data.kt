package com.obvalin.model.payoutModel

import com.google.gson.annotations.SerializedName

class Data {
    @SerializedName("transaction_history")
    val transactionHistory: ArrayList<TransactionHistoryItem>? = null
    @SerializedName("total_count")
    val totalCount: Int = 0
}
