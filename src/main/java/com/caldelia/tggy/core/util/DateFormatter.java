/*
 * Formats the current time with a pattern, building a new SimpleDateFormat on each call so that no
 * formatter is shared between threads.
 */
package com.caldelia.tggy.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    /** The current time in the pattern. */
    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
