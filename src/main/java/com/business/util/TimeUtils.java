package com.business.util;

/** Date parsing as in {@link DateUtils}, under the other name callers use. */
public final class TimeUtils extends DateUtils {

    public static long parseMillis(String text, String pattern) {
        return parse(text, pattern);
    }
}
