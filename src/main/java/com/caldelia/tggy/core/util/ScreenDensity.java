package com.caldelia.tggy.core.util;

/**
 * The display's density factor (pixels per dp).
 */
public final class ScreenDensity {

    private ScreenDensity() {
    }

    public static float density() {
        return AppContext.get().getResources().getDisplayMetrics().density;
    }
}
