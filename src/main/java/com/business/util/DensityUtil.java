/*
 * Converts between dp and px and gives the screen size from the application's display metrics.
 * Before the application context is set, it falls back to the system metrics.
 */
package com.business.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.business.app.AppContextHolder;

/**
 * dp/px conversion and screen size, from the display metrics of the application.
 */
public class DensityUtil {

    protected static DisplayMetrics metrics() {
        if (AppContextHolder.getContext() != null) {
            return AppContextHolder.getContext().getResources().getDisplayMetrics();
        }
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5, which is 28 px.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int toPx(float dp) {
        return dp2px(dp);
    }

    public static int px2dp(float px) {
        return (int) (px / metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
