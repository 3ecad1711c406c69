package com.obvalin.listener

interface OnLoginFailedListener {
    fun onLoginFailed(error: Int, message: String)
}
