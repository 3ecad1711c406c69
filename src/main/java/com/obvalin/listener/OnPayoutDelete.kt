package com.obvalin.listener

interface OnPayoutDelete {
    fun onPayoutDelete()
}
