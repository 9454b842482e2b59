package com.business.ui.bar;

import android.app.Activity;

/**
 * Factory of the system bar controllers: type 2 is the status bar ({@link StatusBarCompat}),
 * type 3 the navigation bar and immersive layout ({@link NavigationBarCompat}).
 */
public class SystemBars {

    public static final int STATUS_BAR = 2;
    public static final int NAVIGATION_BAR = 3;

    private static final StatusBarCompat STATUS = new StatusBarCompat();
    private static final NavigationBarCompat NAVIGATION = new NavigationBarCompat();

    /** The controllers hold no state; the activity is passed to each call. */
    public static Object obtain(Activity activity, int type) {
        switch (type) {
            case STATUS_BAR:
                return STATUS;
            case NAVIGATION_BAR:
                return NAVIGATION;
            default:
                throw new IllegalArgumentException("unknown system bar type " + type);
        }
    }
}
