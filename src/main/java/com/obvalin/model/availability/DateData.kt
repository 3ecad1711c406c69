package com.obvalin.model.availability

class DateData(val date: String, val isDateBlocked: Boolean)
