package com.business.ui.bar;

import android.app.Activity;

/** The factory of {@link SystemBars}, under the other name callers use. */
public final class StatusBarHelper extends SystemBars {

    public static Object create(Activity activity, int type) {
        return obtain(activity, type);
    }
}
