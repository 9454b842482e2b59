package com.business.util;

/** The same preference store as {@link SpUtil}, with boolean accessors. */
public final class BoolPrefs extends SpUtil {

    public static boolean getBoolean(String key, boolean defValue) {
        return get(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        put(key, value);
    }
}
