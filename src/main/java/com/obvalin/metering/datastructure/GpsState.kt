package com.obvalin.metering.datastructure

enum class GpsState {
    ZERO_TWO
}
