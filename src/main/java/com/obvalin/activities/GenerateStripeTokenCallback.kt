/*
 * Receives the Stripe account token result and passes its id either to registration or to the
 * fleet Stripe details update, chosen by the flag given at construction.
 */
package com.obvalin.activities

import com.stripe.android.ApiResultCallback
import com.stripe.android.model.Token
import com.obvalin.utility.Utils

internal class GenerateStripeTokenCallback(private val isRegister: Boolean, private val activity: StripeActivity) : ApiResultCallback<Token> {
    override fun onSuccess(result: Token) {
        if (isRegister) {
            activity.registerStripeAccount(result.id)
        } else {
            activity.updateStripeDetailsFleet(result.id)
        }
    }

    /**
     * Only a snackbar is shown; a null exception message displays as the text "null".
     */
    override fun onError(e: Exception) {
        Utils.snackBar(activity, e.message.toString())
    }

}
