package com.obvalin.model

import com.google.gson.annotations.SerializedName

class LoginData {
    @SerializedName("fleet_info")
    var fleetInfo: MutableList<FleetInfo> = ArrayList()
    var popup: Popup? = null
}
