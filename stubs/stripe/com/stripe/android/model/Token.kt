// Stands in for Stripe's Token (com.stripe.android.model): a billing service, not rebuilt.
package com.stripe.android.model

class Token(val id: String)
