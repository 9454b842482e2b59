package com.business.ui.bar;

import android.app.Activity;

/** Navigation bar icon theme (a type-3 object of {@link SystemBars}). */
public interface NavigationBarStyle {

    /** True: dark navigation buttons, for a light navigation bar. */
    void setNavigationBarDarkTheme(Activity activity, boolean dark);
}
