package com.caldelia.tggy.core.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import kotlin.Triple;

/**
 * Width, height and density dpi of the default display: realSize() includes the system bars,
 * size() is the area apps get.
 */
public final class ScreenMetrics {

    private ScreenMetrics() {
    }

    public static Triple<Integer, Integer, Integer> realSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        display().getRealMetrics(metrics);
        return new Triple<>(metrics.widthPixels, metrics.heightPixels, metrics.densityDpi);
    }

    public static Triple<Integer, Integer, Integer> size() {
        DisplayMetrics metrics = new DisplayMetrics();
        display().getMetrics(metrics);
        return new Triple<>(metrics.widthPixels, metrics.heightPixels, metrics.densityDpi);
    }

    private static Display display() {
        WindowManager wm = (WindowManager) AppContext.get().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay();
    }
}
