/*
 * A single earning amount, marked Serializable so it can go through Java object serialization.
 */
package com.obvalin.model.earningWallet

data class Earning(
    val amount: Double
) : java.io.Serializable
