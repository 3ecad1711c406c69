/*
 * Earning for one date plus on-duty time, which reads as "0 hours 0 minutes" when Utils.isEmpty
 * flags it.
 */
package com.obvalin.model.earningWallet

import com.obvalin.utility.Utils

class HourlyEarningData(
    val date: String,
    private val onDutyTime: String,
    val earning: Double
) {

    fun getOnDutyTime(): String {
        Utils.isEmpty(onDutyTime).let {
            return if (it) "0 hours 0 minutes" else onDutyTime
        }
    }
}
