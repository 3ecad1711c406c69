package com.obvalin.model

import com.obvalin.retrofit2.model.BaseResponse

/**
 * The agent's vehicle capacity: the total and what is still free.
 */
class CapacityResponse(val data: Data? = null) : BaseResponse() {
    class Data(val total_capacity: Double = 0.0, val available_capacity: Double = 0.0)
}
