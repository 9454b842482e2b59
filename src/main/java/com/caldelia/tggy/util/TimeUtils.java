package com.caldelia.tggy.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Current time and parsing of the server's dates.
 */
public class TimeUtils {

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long timestamp() {
        return now();
    }

    /**
     * Milliseconds of the date in the pattern, 0 when it cannot be read.
     */
    public static long parseMillis(String date, String pattern) {
        if (date == null) {
            return 0L;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }
}
