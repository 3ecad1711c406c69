package com.obvalin

/**
 * Shared key string. Senders and readers must use this constant so the keys match.
 */
const val IS_SUCCESS = "isSuccess"
