/*
 * Weekly earnings summary: per-week report entries plus collection, earning and payout totals.
 */
package com.obvalin.model.earningWallet

data class Data(
    val week_report: List<WeekReport>,
    val week_total_collection: Double,
    val week_total_earning: Double,
    val week_total_payout: Double
)
