package com.obvalin.utility;

import android.content.Context;

import com.obvalin.R;
import com.obvalin.appdata.Dependencies;
import com.obvalin.appdata.Restring;
import com.obvalin.model.DateItem;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers. The week and calendar screens pass days around as text in DAY_FORMAT
 * ("2024-03-04 09:15 AM"); tasks come from the server in SERVER_FORMAT ("2024-03-04 09:15:00").
 */
public class DateUtils {

    public static final String DAY_FORMAT = "yyyy-MM-dd hh:mm a";
    public static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final DateUtils instance = new DateUtils();

    public static DateUtils getInstance() {
        return instance;
    }

    /** "Just now" within a minute, else e.g. "5 minutes ago"; empty when never. */
    public static String getTimeAgo(Context context, long time) {
        long now = System.currentTimeMillis();
        if (time <= 0) return "";
        if (now - time < 60000) return Restring.getString(context, R.string.just_now);
        return android.text.format.DateUtils.getRelativeTimeSpanString(time, now, android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public String getTodaysDate() {
        return getTodaysDate(DAY_FORMAT, Locale.ENGLISH);
    }

    public String getTodaysDate(String format, Locale locale) {
        return new SimpleDateFormat(format, locale).format(new Date());
    }

    public String getTodayDateInUTC(String format) {
        SimpleDateFormat utc = new SimpleDateFormat(format, Locale.ENGLISH);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        return utc.format(new Date());
    }

    public String getFormattedDate(Date date, String format) {
        return getFormattedDate(date, format, Locale.ENGLISH);
    }

    public String getFormattedDate(Date date, String format, Locale locale) {
        return new SimpleDateFormat(format, locale).format(date);
    }

    public String getFormattedDate(Calendar calendar, String format, Locale locale) {
        return getFormattedDate(calendar.getTime(), format, locale);
    }

    /** Parses a SERVER_FORMAT date ("2024-03-04 00:00:00"); null when it isn't one. */
    public Date getDate(String date, Context context) {
        return getDate(date, SERVER_FORMAT);
    }

    public Date getDate(String date, String format) {
        try {
            return new SimpleDateFormat(format, Locale.ENGLISH).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** A task time as the reschedule screen holds it (the app's date and time format) as a Date, now when it can't be read. */
    public Date getRescheduleDate(String date, Context context) {
        Date parsed = getDate(date, Dependencies.getDateAndTimeFormat(context));
        return parsed == null ? new Date() : parsed;
    }

    public String parseDateAs(String date, String inputFormat, String outputFormat) {
        return parseDateAs(date, inputFormat, outputFormat, Locale.ENGLISH);
    }

    /** The date written in outputFormat; the text unchanged when it isn't in inputFormat. */
    public String parseDateAs(String date, String inputFormat, String outputFormat, Locale locale) {
        Date parsed = getDate(date, inputFormat);
        return parsed == null ? date : getFormattedDate(parsed, outputFormat, locale);
    }

    public String parseDateAs(String date, String outputFormat, Context context) {
        return parseDateAs(date, outputFormat, Locale.ENGLISH, context);
    }

    /** A server, DAY_FORMAT or app's date and time format date written in outputFormat; the text unchanged otherwise. */
    public String parseDateAs(String date, String outputFormat, Locale locale, Context context) {
        Date parsed = getDate(date, SERVER_FORMAT);
        if (parsed == null) parsed = getDate(date, DAY_FORMAT);
        if (parsed == null && context != null) parsed = getDate(date, Dependencies.getDateAndTimeFormat(context));
        return parsed == null ? date : getFormattedDate(parsed, outputFormat, locale);
    }

    public String convertToLocal(String date) {
        return convertToLocal(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    }

    /** A local time in the server's ISO format, as UTC in the same format; the text unchanged otherwise. */
    public String convertToUTC(String date) {
        String format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        SimpleDateFormat utc = new SimpleDateFormat(format, Locale.ENGLISH);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date parsed = getDate(date, format);
        return parsed == null ? date : utc.format(parsed);
    }

    /** A UTC time written in format, as local time in the same format; the text unchanged otherwise. */
    public String convertToLocal(String date, String format) {
        SimpleDateFormat utc = new SimpleDateFormat(format, Locale.ENGLISH);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return getFormattedDate(utc.parse(date), format);
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    /** A server time given in UTC, moved by the fleet's offset in minutes. */
    public Calendar convertTimeIntoTimezone(String date, long timeZoneInMinutes, Context context) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat utc = new SimpleDateFormat(SERVER_FORMAT, Locale.ENGLISH);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            calendar.setTime(utc.parse(date));
        } catch (ParseException | NullPointerException e) {
            Log.e("DateUtils", "convertTimeIntoTimezone: " + date);
        }
        calendar.add(Calendar.MINUTE, (int) timeZoneInMinutes);
        Calendar local = Calendar.getInstance();
        local.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        return local;
    }

    /** The Monday of the week of a DAY_FORMAT date; weeks run Monday to Sunday. */
    public String getMondayDate(String date) {
        Calendar calendar = calendar(date);
        int fromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DATE, -fromMonday);
        return format(calendar);
    }

    public String getNextDate(String date) {
        return addDays(date, 1);
    }

    public String getPostDate(String date) {
        return getNextDate(date);
    }

    public String getPreviousDate(String date) {
        return addDays(date, -1);
    }

    public String getPostSixDate(String date) {
        return addDays(date, 6);
    }

    public String getPreSixDate(String date) {
        return addDays(date, -6);
    }

    public String getPostSevenDate(String date) {
        return addDays(date, 7);
    }

    public String getPreSevenDate(String date) {
        return addDays(date, -7);
    }

    /** The short month name of a DAY_FORMAT date, e.g. "Mar". */
    public String getMonthByDate(String date) {
        return new SimpleDateFormat("MMM", Locale.ENGLISH).format(calendar(date).getTime());
    }

    public String getYearByDate(String date) {
        return String.valueOf(calendar(date).get(Calendar.YEAR));
    }

    /** The full month name of a zero-based month, e.g. 2 gives "March". */
    public String getMonthForInt(int month) {
        String[] months = new DateFormatSymbols(Locale.ENGLISH).getMonths();
        return month >= 0 && month <= 11 ? months[month] : "";
    }

    public int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** Zero-based, as in Calendar. */
    public int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** The number of days of a zero-based month. */
    public int getDaysCount(int month, int year) {
        return new java.util.GregorianCalendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Every day of a zero-based month. */
    public ArrayList<DateItem> getAllDatesInMonth(int month, int year) {
        ArrayList<DateItem> days = new ArrayList<>();
        for (int day = 1; day <= getDaysCount(month, year); day++) days.add(new DateItem(day, month, year));
        return days;
    }

    public int get(Calendar calendar, int field) {
        return calendar.get(field);
    }

    private String addDays(String date, int days) {
        Calendar calendar = calendar(date);
        calendar.add(Calendar.DATE, days);
        return format(calendar);
    }

    /** A DAY_FORMAT date as a Calendar; today when the text isn't one. */
    private Calendar calendar(String date) {
        Calendar calendar = Calendar.getInstance();
        Date parsed = getDate(date, DAY_FORMAT);
        if (parsed != null) calendar.setTime(parsed);
        return calendar;
    }

    private String format(Calendar calendar) {
        return new SimpleDateFormat(DAY_FORMAT, Locale.ENGLISH).format(calendar.getTime());
    }
}
