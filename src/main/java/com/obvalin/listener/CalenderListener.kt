package com.obvalin.listener

import com.obvalin.model.DateItem
import com.obvalin.model.DateTasks

interface CalenderListener {
    fun isDateSelected(dateItem: DateItem): Boolean

    fun onDateSelected(date: String)

    fun updateCalender(dateTasks: DateTasks)
}
