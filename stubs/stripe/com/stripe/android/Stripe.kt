// Stands in for Stripe's Android SDK (com.stripe.android): a billing service, not rebuilt. An account token
// is made on the device from the key and the account details, so the app can go on to register the account.
package com.stripe.android

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.stripe.android.model.AccountParams
import com.stripe.android.model.Token
import java.util.UUID

class Stripe(context: Context, private val publishableKey: String) {

    fun createAccountToken(accountParams: AccountParams, callback: ApiResultCallback<Token>) {
        val id = "ct_" + UUID.nameUUIDFromBytes("$publishableKey $accountParams".toByteArray()).toString().replace("-", "")
        Handler(Looper.getMainLooper()).post { callback.onSuccess(Token(id)) }
    }
}
