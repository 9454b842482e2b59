package com.caldelia.tggy.core.util;

import android.content.Context;

import com.business.app.AppContextHolder;

/**
 * The application context, set when the application starts.
 */
public final class AppContext {

    private AppContext() {
    }

    public static Context get() {
        return AppContextHolder.getContext();
    }
}
