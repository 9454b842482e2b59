/*
 * Sends debug, info and warning lines to android.util.Log, all gated on one shared debug flag.
 * Every overload funnels into d, info or warn, which use the tag App for a null or empty tag and
 * write a null message as the text null.
 */
package com.business.util;

import android.util.Log;

/**
 * android.util.Log wrapper; setDebug(false) turns the debug output off.
 */
public class Logger {

    private static final String DEFAULT_TAG = "App";

    /**
     * Volatile so a setDebug call on one thread is seen by logging calls on any other thread. It
     * starts true, so output is on until it is turned off.
     */
    private static volatile boolean debug = true;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag == null || tag.isEmpty() ? DEFAULT_TAG : tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String msg) {
        d(DEFAULT_TAG, msg);
    }

    /**
     * Uses the class's simple name as the tag, e.g. LoginUtils for com.business.util.LoginUtils.
     */
    public static void log(Class<?> tag, String msg) {
        d(tag == null ? DEFAULT_TAG : tag.getSimpleName(), msg);
    }

    public static void logWithTag(String tag, String msg) {
        d(tag, msg);
    }

    public static void debug(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void info(String tag, String msg) {
        if (debug) {
            Log.i(tag == null || tag.isEmpty() ? DEFAULT_TAG : tag, String.valueOf(msg));
        }
    }

    public static void warn(String msg) {
        if (debug) {
            Log.w(DEFAULT_TAG, String.valueOf(msg));
        }
    }

    /** Logs a milestone (e.g. a start-up step) with the time it was reached. */
    public static void mark(String name) {
        d("Mark", name + " @" + System.currentTimeMillis());
    }
}
