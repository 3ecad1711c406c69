package com.obvalin.model

/**
 * Model class for parsing api response for Stripe public key
 */

data class StripePublicKeyResponse(
    val public_key: String
)
