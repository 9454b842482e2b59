package com.caldelia.tggy.core.util;

import android.util.TypedValue;

/**
 * dp to pixels with the display metrics of the application.
 */
public final class DimenUtils {

    private DimenUtils() {
    }

    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, AppContext.get().getResources().getDisplayMetrics());
    }

    public static int dpToPxInt(float dp) {
        return Math.round(dpToPx(dp));
    }

    public static int dp(int dp) {
        return dpToPxInt(dp);
    }

    /** A corner radius given in dp, in pixels. */
    public static int getCornerRadius(int dp) {
        return dpToPxInt(dp);
    }

    /** A view size given in dp, in pixels. */
    public static int getSize(int dp) {
        return dpToPxInt(dp);
    }
}
