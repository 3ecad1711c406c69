package com.obvalin.model.incentive

import com.google.gson.annotations.SerializedName
import com.obvalin.retrofit2.model.BaseResponse

class AgentTagBasedResponse(
    @SerializedName("data")
    val dataModel: SubIntensiveResponse = SubIntensiveResponse(0)
) : BaseResponse()
