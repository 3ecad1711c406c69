/*
 * Ends a Stripe document upload by dismissing the progress dialog on both success and failure; the
 * response content is never read.
 */
package com.obvalin.activities

import com.obvalin.dialog.ProgressDialog
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError

class StripeUploadDocumentResolver(activity: StripeActivity) : ResponseResolver<CommonResponse>(activity, false, true) {
    override fun success(commonResponse: CommonResponse) {
        ProgressDialog.dismiss()
    }

    override fun failure(error: APIError<*>) {
        ProgressDialog.dismiss()
    }
}
