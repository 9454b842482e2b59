/*
 * Turns text into numbers without throwing: null or unparseable text yields zero, and the integer
 * parsers fall back to float parsing.
 */
package com.business.util;

/**
 * Lenient number parsing: null, blank or malformed text gives 0.
 */
public class NumberUtil {

    public static float parseFloat(String text) {
        if (text == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public static int parseInt(String text) {
        if (text == null) {
            return 0;
        }
        try {
            // Text such as 12.7 fails here, goes through parseFloat and is truncated to 12. A
            // value past the int range, like 3000000000, saturates to Integer.MAX_VALUE in the
            // cast.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return (int) parseFloat(text);
        }
    }

    public static long toLong(String text) {
        if (text == null) {
            return 0L;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return (long) parseFloat(text);
        }
    }

    public static int toInt(Object value) {
        // Numbers convert directly, so a Double 2.9 gives 2; anything else is parsed from its
        // toString.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return value == null ? 0 : parseInt(value.toString());
    }

    public static float toFloat(String text) {
        return parseFloat(text);
    }

    public static float parse(String text) {
        return parseFloat(text);
    }
}
