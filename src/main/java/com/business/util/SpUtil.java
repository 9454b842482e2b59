/*
 * Reads and writes typed values in one SharedPreferences file reached through the application
 * context, each call fetching the file anew.
 */
package com.business.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.business.app.AppContextHolder;

/**
 * Typed get/put on the app's default SharedPreferences file (writes use apply()).
 */
public class SpUtil {

    protected static SharedPreferences prefs() {
        Context context = AppContextHolder.getContext();
        // The name packageName_preferences in private mode is the file that PreferenceManager's
        // default preferences use, so values are shared with code using that API.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static boolean get(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static int get(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void put(String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void put(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void putLong(String key, long value) {
        put(key, value);
    }
}
