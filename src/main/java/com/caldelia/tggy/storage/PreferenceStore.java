/*
 * Wraps one private SharedPreferences file, fetched through the app context on every call rather
 * than cached. Callers share a lazily created singleton. Reads are overloads chosen by the
 * default's type, plus named wrappers and getValue. Every write wrapper funnels into put, which
 * picks the editor method from the value's runtime type and writes with apply, which returns
 * before the disk write ends.
 */
package com.caldelia.tggy.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.business.app.AppContextHolder;

import java.util.Map;
import java.util.Set;

/**
 * The app's key/value settings in one SharedPreferences file. Typed getters take the default's
 * type; put stores by the runtime type of the value.
 */
public class PreferenceStore {

    public static final String FILE_NAME = "tggy_prefs";

    /**
     * Created on the first getInstance call; the synchronized method keeps two threads from making
     * two instances.
     */
    private static PreferenceStore instance;

    protected PreferenceStore() {
    }

    public static synchronized PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    public SharedPreferences getPreferences() {
        return AppContextHolder.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public int get(String key, int def) {
        return getPreferences().getInt(key, def);
    }

    public long get(String key, long def) {
        return getPreferences().getLong(key, def);
    }

    public boolean get(String key, boolean def) {
        return getPreferences().getBoolean(key, def);
    }

    public String get(String key, String def) {
        return getPreferences().getString(key, def);
    }

    public float get(String key, float def) {
        return getPreferences().getFloat(key, def);
    }

    /**
     * Each named getter passes its primitive default on, so overload resolution picks the matching
     * typed get.
     */
    public int getInt(String key, int def) {
        return get(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return get(key, def);
    }

    public long getLong(String key, long def) {
        return get(key, def);
    }

    public String getString(String key, String def) {
        return get(key, def);
    }

    /**
     * Returns def untouched when the key is absent, so a null default can signal "never set". A
     * stored false returns FALSE.
     */
    public Boolean getValue(String key, Boolean def) {
        SharedPreferences sp = getPreferences();
        return sp.contains(key) ? Boolean.valueOf(sp.getBoolean(key, false)) : def;
    }

    public Integer getValue(String key, Integer def) {
        SharedPreferences sp = getPreferences();
        return sp.contains(key) ? Integer.valueOf(sp.getInt(key, 0)) : def;
    }

    /**
     * A null value removes the key, so putString(key, null) deletes it. Example: put("n", 5) boxes
     * to Integer and uses putInt. put("n", 5.0) is a Double, falls to the last branch and stores
     * the text "5.0", so a later get("n", 0f) meets a String and SharedPreferences throws
     * ClassCastException.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            // The cast is unchecked: the set's elements must be Strings.
            editor.putStringSet(key, (Set<String>) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * The primitive is boxed, so put takes the branch of its own type; putLong stores a long, not
     * an int.
     */
    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public void putLong(String key, long value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putValue(String key, Object value) {
        put(key, value);
    }

    /**
     * Same effect as put(key, null).
     */
    public void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }

    public boolean contains(String key) {
        return getPreferences().contains(key);
    }

    public Map<String, ?> getAll() {
        return getPreferences().getAll();
    }
}
