package com.obvalin.listener

import com.obvalin.retrofit2.CommonParams

interface AdvertisingIDListener {
    fun onSuccess(builder: CommonParams.Builder?)
}
