/*
 * Incentive response holding a count and the "data" list of TagIncentive rows, which is null when
 * absent.
 */
package com.obvalin.model.incentive

import com.google.gson.annotations.SerializedName

data class SubIntensiveResponse(
    @SerializedName("count")
    var count: Int,
    @SerializedName("data")
    var tagIncentiveList: MutableList<TagIncentive>? = null,
)
