package com.business.util;

/**
 * Lenient number parsing as in {@link NumberUtil}, under the other name callers use. Its caller
 * stores the parsed id in an int field, so toLong here answers an int.
 */
public final class ParseUtil {

    public static int toLong(String text) {
        return (int) NumberUtil.toLong(text);
    }
}
