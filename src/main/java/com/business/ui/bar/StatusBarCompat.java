/*
 * Colours the status bar and switches its icons between light and dark for an activity given on
 * each call. Every interface method leads to one of two methods: the colour setters to
 * setStatusBarColor, and the dark-icon setters to setLightMode. As a SystemBars subclass it also
 * serves as a factory through create.
 */
package com.business.ui.bar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The status bar controller (type 2 of {@link SystemBars}): background colour and light/dark
 * icons. Also reachable as a factory through {@link #create}.
 */
public class StatusBarCompat extends SystemBars
        implements StatusBarStyle, StatusBarController, StatusBarDelegate, StyleHelper, ServiceBinder {

    /**
     * Returns the shared stateless controllers: type 2 gives the status bar one and type 3 the
     * navigation bar one, and any other type throws IllegalArgumentException from obtain.
     */
    public static Object create(Activity activity, int type) {
        return obtain(activity, type);
    }

    @Override
    public void setStatusBarColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // The window draws the given colour only when bar backgrounds are drawn and translucent
        // status is off, so both flags are fixed before setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Dark icons need API 23 (SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); below that it does nothing. */
    public void setLightMode(Activity activity, boolean dark) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // Only the light status bar bit changes, so the layout bits that NavigationBarCompat sets
        // for immersive mode are kept.
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Each dark-icon setter from here on forwards to setLightMode, so true means dark icons on all
     * of them.
     */
    @Override
    public void setStatusBarDarkTheme(Activity activity, boolean dark) {
        setLightMode(activity, dark);
    }

    @Override
    public void setDarkMode(Activity activity, boolean dark) {
        setLightMode(activity, dark);
    }

    @Override
    public void setColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    @Override
    public void setDarkIcons(Activity activity, boolean dark) {
        setLightMode(activity, dark);
    }

    @Override
    public void setStyle(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    @Override
    public void setFlag(Activity activity, boolean dark) {
        setLightMode(activity, dark);
    }

    @Override
    public void setEnabled(Activity activity, boolean dark) {
        setLightMode(activity, dark);
    }
}
