package com.obvalin.utility

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The week screens page by Monday-started weeks of days written as DateUtils.DAY_FORMAT. */
class DateUtilsTest {
    private val dates = DateUtils.getInstance()

    @Test
    fun weeksStartOnMonday() {
        assertEquals("2024-03-04 09:30 AM", dates.getMondayDate("2024-03-06 09:30 AM"))
        assertEquals("2024-03-04 09:30 AM", dates.getMondayDate("2024-03-10 09:30 AM"))
        assertEquals("2024-03-11 09:30 AM", dates.getMondayDate("2024-03-11 09:30 AM"))
    }

    @Test
    fun weekPagingCrossesMonthsYearsAndLeapDays() {
        assertEquals("2024-03-04 12:00 AM", dates.getPostSevenDate("2024-02-26 12:00 AM"))
        assertEquals("2024-02-26 12:00 AM", dates.getPreSevenDate("2024-03-04 12:00 AM"))
        assertEquals("2024-03-03 12:00 AM", dates.getPostSixDate("2024-02-26 12:00 AM"))
        assertEquals("2024-02-27 12:00 AM", dates.getPreSixDate("2024-03-04 12:00 AM"))
        assertEquals("2024-03-01 12:00 AM", dates.getNextDate("2024-02-29 12:00 AM"))
        val newYearWeek = dates.getPostSixDate("2024-12-30 12:00 AM")
        assertEquals("2025-01-05 12:00 AM", newYearWeek)
        assertEquals("2025", dates.getYearByDate(newYearWeek))
    }

    @Test
    fun weekHeaderMonthsAndTodaysHighlight() {
        assertEquals("Feb", dates.getMonthByDate("2024-02-26 12:00 AM"))
        assertEquals("Mar", dates.getMonthByDate(dates.getPostSixDate("2024-02-26 12:00 AM")))
        assertEquals("March", dates.getMonthForInt(2))
        val today = dates.todaysDate
        assertTrue(dates.getMonthForInt(dates.currentMonth).contains(dates.getMonthByDate(today)))
        assertEquals(dates.currentYear.toString(), dates.getYearByDate(today))
    }

    @Test
    fun monthGridDays() {
        assertEquals(29, dates.getDaysCount(1, 2024))
        assertEquals(31, dates.getDaysCount(11, 2023))
        val february = dates.getAllDatesInMonth(1, 2024)
        assertEquals(29, february.size)
        assertEquals("2024-02-01 00:00:00", february[0].selectedDate)
    }

    @Test
    fun unreadableDatesAreShownAsTheyCame() {
        assertEquals("N/A", dates.parseDateAs("N/A", "dd MMM", null as android.content.Context?))
        assertEquals("04 Mar 2024", dates.parseDateAs("2024-03-04 12:00 AM", "dd MMM yyyy", null as android.content.Context?))
        assertEquals("2024-03-04", dates.parseDateAs("2024-03-04 09:30 AM", "yyyy-MM-dd hh:mm a", "yyyy-MM-dd"))
    }
}
