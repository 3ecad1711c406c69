package com.obvalin.model

class CancelReason {
    var reason: String = ""
    var isChecked: Boolean = false
}
