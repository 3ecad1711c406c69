package com.obvalin.model.kycdetails

import com.google.gson.annotations.SerializedName

/**
 * status is a Constants.StripeAccountStatus id. The documents are local file paths to upload.
 */
class Verification {
    var status: Int = 0
    var document: String = ""
    @SerializedName("additional_document")
    var additionalDocument: String = ""
    @SerializedName("document_back")
    var documentBack: String = ""
}
