/*
 * Turns a successful public key reply into a Stripe account token. It builds a Stripe client from
 * the returned key, fills in an individual's first name, last name and date of birth from the
 * activity's fields, and requests the token. GenerateStripeTokenCallback then sends the token id
 * to registration or to the update.
 */
package com.obvalin.activities

import com.stripe.android.Stripe
import com.stripe.android.model.AccountParams
import com.stripe.android.model.DateOfBirth
import com.obvalin.model.StripePublicKeyResponse
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.Utils

internal class GenerateStripeTokenResolver(private val activity: StripeActivity, private val isRegister: Boolean) : ResponseResolver<CommonResponse>(activity, true, true) {

    override fun success(t: CommonResponse?) {
        // The non-null assertion throws if the resolver is handed a null response.
        val response = t!!.toResponseModel(StripePublicKeyResponse::class.java)
        val stripe = Stripe(activity, response.public_key)

        val fName = Utils.get(activity.metFirstName)
        val lName = Utils.get(activity.metLastName)

        // Only date of birth and first and last name are set. The activity's month is treated as
        // zero-based, so month + 1 turns a stored 4 into 5.
        val acctToken = AccountParams.BusinessTypeParams.Individual(
                null,
                null,
                null,
                DateOfBirth(activity.dayOfMonth, activity.month + 1, activity.year),
                null,
                fName,
                null,
                null,
                null,
                null,
                lName,
                null,
                null,
                null,
                null,
                null,
                null,
                null
        )

        // Passing true marks the terms of service as shown and accepted.
        val accountParams = AccountParams.create(true, acctToken)
        // The request is asynchronous. isRegister travels to the callback, so one token flow
        // serves both registration and update.
        stripe.createAccountToken(accountParams, callback = GenerateStripeTokenCallback(isRegister, activity))
    }

    /**
     * A failed key request does nothing here, so no token is requested.
     */
    override fun failure(error: APIError<*>?) {}
}
