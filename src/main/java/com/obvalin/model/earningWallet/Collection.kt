package com.obvalin.model.earningWallet

/**
 * The amount collected on a day, next to Earning.
 */
data class Collection(
    val amount: Double
) : java.io.Serializable
