package com.business.ui.bar;

import android.app.Activity;

/** Status bar colour and icon theme (a type-2 object of {@link SystemBars}). */
public interface StatusBarStyle {

    void setStatusBarColor(Activity activity, int color);

    /** True: dark icons, for a light status bar. */
    void setStatusBarDarkTheme(Activity activity, boolean dark);
}
