// Stands in for Stripe's Android SDK (com.stripe.android): a billing service, not rebuilt.
package com.stripe.android

interface ApiResultCallback<in ResultType> {
    fun onSuccess(result: ResultType)

    fun onError(e: Exception)
}
