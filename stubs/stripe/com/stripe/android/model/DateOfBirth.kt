// Stands in for Stripe's DateOfBirth (com.stripe.android.model): a billing service, not rebuilt.
package com.stripe.android.model

data class DateOfBirth(val day: Int, val month: Int, val year: Int)
