package com.obvalin.model.incentive

import com.obvalin.retrofit2.model.BaseResponse

class IncentiveResponse(val data: ArrayList<IncentiveData>? = null) : BaseResponse()
