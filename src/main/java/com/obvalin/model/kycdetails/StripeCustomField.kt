package com.obvalin.model.kycdetails

/**
 * A Stripe KYC field shown on the payout screen. key is a Constants.StripeField id.
 */
class StripeCustomField(val key: String?, val defaultValue: String?, val labelRes: Int, val isRequired: Boolean) {

    interface StripeCustomFieldListener {
        fun getView(): Any
    }

    private var listener: StripeCustomFieldListener? = null

    val view: Any?
        get() = listener?.getView()

    fun setListener(listener: StripeCustomFieldListener) {
        this.listener = listener
    }
}
