/*
 * Formats epoch milliseconds and parses text back with a SimpleDateFormat pattern in the default
 * locale and time zone, with a new formatter on each call. Each parse variant goes through parse,
 * which gives 0 for null input, an invalid pattern or text that does not match. The calendar
 * helpers convert between date fields and milliseconds.
 */
package com.business.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date formatting and parsing with SimpleDateFormat patterns. Parsing gives 0 when the text does
 * not match the pattern.
 */
public class DateUtils {

    /**
     * Unlike parse, an invalid pattern here throws IllegalArgumentException.
     */
    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static long parse(String text, String pattern) {
        if (text == null || pattern == null) {
            return 0L;
        }
        try {
            // Parsing starts at the beginning of the text and ignores what follows a match, so
            // "12:30 extra" with pattern HH:mm still succeeds.
            Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
            return date == null ? 0L : date.getTime();
        } catch (ParseException | IllegalArgumentException e) {
            return 0L;
        }
    }

    public static long parseTime(String text, String pattern) {
        return parse(text, pattern);
    }

    public static long parseDateTime(String text, String pattern) {
        return parse(text, pattern);
    }

    public static long parseToMillis(String text, String pattern) {
        return parse(text, pattern);
    }

    public static long parseDate(String text, String pattern) {
        return parse(text, pattern);
    }

    /**
     * For example, 2 days gives 172800000 ms.
     */
    public static long daysToMillis(int days) {
        return TimeUnit.DAYS.toMillis(days);
    }

    public static Calendar toCalendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /** Midnight of the given day; month counts from 1. */
    public static long toTimestamp(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear resets every field, milliseconds included, so the result is exact local midnight;
        // month 1 becomes Calendar month 0, January.
        calendar.clear();
        calendar.set(year, month - 1, day, 0, 0, 0);
        return calendar.getTimeInMillis();
    }

    public static String getCurrentTime() {
        return format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }
}
