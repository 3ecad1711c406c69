/*
 * Holds a wallet recharge record with its ids, country, currency, name, logo, active flag and
 * timestamps.
 */
package com.obvalin.model

data class RechargeWallet(
    val id:Int,
    val team_id: Int,
    val user_id: Long,
    val payment_id: Int,
    val country_code: String,
    val is_active: Int,
    val created_at: String,
    val updated_at: String,
    val name: String,
    val logo: String,
    val jungle_gateway_id:Int,
    val currency : String
)
