/*
 * Today's tag-based incentive total, added to whatever BaseResponse carries.
 */
package com.obvalin.model.incentive

import com.obvalin.retrofit2.model.BaseResponse

data class TagBasedTodayIncentiveResponse(
    val incentives: Double = 0.0
) : BaseResponse()
