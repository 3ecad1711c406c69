/*
 * Earnings wallet response holding a status code, a message and the weekly Data payload.
 */
package com.obvalin.model.earningWallet

data class EarningsWallet(
    val data: Data,
    val message: String,
    val status: Int
)
