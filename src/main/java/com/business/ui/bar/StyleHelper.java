package com.business.ui.bar;

import android.app.Activity;

/** Status bar colour and icon theme (a type-2 object of {@link SystemBars}). */
public interface StyleHelper {

    void setStyle(Activity activity, int color);

    /** True: dark icons. */
    void setFlag(Activity activity, boolean dark);
}
