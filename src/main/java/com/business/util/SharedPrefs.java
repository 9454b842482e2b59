package com.business.util;

/** The same preference store as {@link SpUtil}, under the other name callers use. */
public final class SharedPrefs extends SpUtil {
}
