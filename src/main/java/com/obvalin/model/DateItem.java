package com.obvalin.model;

import java.util.Calendar;
import java.util.Locale;

/**
 * One day of the calendar grid. month is zero-based as in Calendar. Days that only pad the grid
 * from the months around are made by create and belong to no month.
 */
public class DateItem {
    private final int day, month, year;

    public DateItem(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public static DateItem create(int day) {
        return new DateItem(day, -1, -1);
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public boolean isTodayDate() {
        Calendar today = Calendar.getInstance();
        return day == today.get(Calendar.DATE) && month == today.get(Calendar.MONTH) && year == today.get(Calendar.YEAR);
    }

    /**
     * For example "2024-03-07 00:00:00".
     */
    public String getSelectedDate() {
        return String.format(Locale.ENGLISH, "%04d-%02d-%02d 00:00:00", year, month + 1, day);
    }
}
