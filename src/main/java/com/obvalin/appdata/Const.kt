package com.obvalin.appdata

/**
 * Status codes of server replies that are read from an error_code field.
 */
interface Const {

    interface ErrorCodes {
        companion object {
            const val SUCCESS = 200
            const val SESSION_LOGGED_OUT = 101
        }
    }
}
