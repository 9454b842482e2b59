package com.business.ui.bar;

import android.app.Activity;

/** Status bar control (a type-2 object of {@link SystemBars}). */
public interface ServiceBinder {

    void setColor(Activity activity, int color);

    /** True: dark icons. */
    void setEnabled(Activity activity, boolean dark);
}
