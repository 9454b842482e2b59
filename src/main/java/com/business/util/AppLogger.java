package com.business.util;

/** Same log output as {@link Logger}, under the other name callers use. */
public final class AppLogger extends Logger {

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }
}
