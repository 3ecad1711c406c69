package com.obvalin.listener

interface OnStripeListener {
    fun onCustomFieldUpdated(fieldKey: String, value: String)

    fun updateDocument(path: String, isAdditionalDoc: Boolean)

    fun isAdditionalDocSelected(isAdditionalDoc: Boolean)
}
