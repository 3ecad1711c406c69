package com.obvalin.listener

import java.util.Date

/**
 * Receives a Date once it has been fetched.
 */
interface DateListener {
    fun onDateFetched(date: Date)
}
