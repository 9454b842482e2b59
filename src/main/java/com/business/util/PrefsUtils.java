package com.business.util;

/** The same preference store as {@link SpUtil}, with a save verb. */
public final class PrefsUtils extends SpUtil {

    public static void save(String key, long value) {
        put(key, value);
    }
}
