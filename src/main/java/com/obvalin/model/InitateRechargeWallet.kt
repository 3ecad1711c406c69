/*
 * Carries a wallet recharge redirect URL together with its reference id.
 */
package com.obvalin.model

data class InitateRechargeWallet(
    var redirectURL:String,
    var reference_id:String
)
