package com.caldelia.tggy.business.time;

import com.caldelia.tggy.util.TimeUtils;

import java.util.Calendar;

/**
 * Dates of the server ("yyyy-MM-dd HH:mm:ss") as milliseconds and calendars.
 */
public class DateUtils {

    /** Milliseconds of the date, 0 when it cannot be read. */
    public static long parse(String date, String pattern) {
        return TimeUtils.parseMillis(date, pattern);
    }

    public static long parseToMillis(String date, String pattern) {
        return parse(date, pattern);
    }

    public static Calendar toCalendar(Long millis) {
        Calendar calendar = Calendar.getInstance();
        if (millis != null) {
            calendar.setTimeInMillis(millis);
        }
        return calendar;
    }

    /** Start of the day; month counts from 1. */
    public static long toTimestamp(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }
}
