package com.business.ui.bar;

import android.app.Activity;

/** The factory of {@link SystemBars}, under the other name callers use. */
public final class ServiceManager extends SystemBars {

    public static Object getService(Activity activity, int type) {
        return obtain(activity, type);
    }
}
