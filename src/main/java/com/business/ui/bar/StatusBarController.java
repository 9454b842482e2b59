package com.business.ui.bar;

import android.app.Activity;

/** Status bar colour and icon theme (a type-2 object of {@link SystemBars}). */
public interface StatusBarController {

    void setDarkMode(Activity activity, boolean dark);

    void setColor(Activity activity, int color);

    void setDarkIcons(Activity activity, boolean dark);
}
