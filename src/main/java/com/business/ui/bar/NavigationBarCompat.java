/*
 * Sets the navigation bar icon theme, immersive layout and full screen for an activity given on
 * each call, and keeps no state of its own. The navigation theme and the layout changes go through
 * setUiFlags, which changes only the bits it is given, while full screen uses a window flag
 * instead.
 */
package com.business.ui.bar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The navigation bar and immersive layout controller (type 3 of {@link SystemBars}).
 */
public class NavigationBarCompat implements NavigationBarStyle, ImmersiveService, Loader {

    /**
     * Reads the decor view's current system UI visibility and sets or clears only the bits in
     * mask, so bits set by other calls, such as the light status bar bit, are kept.
     */
    private static void setUiFlags(Activity activity, int mask, boolean on) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(on ? flags | mask : flags & ~mask);
    }

    @Override
    public void setNavigationBarDarkTheme(Activity activity, boolean dark) {
        // The light navigation bar flag exists only from API 26; on older versions, or with a null
        // activity, the call does nothing.
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setUiFlags(activity, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, dark);
        }
    }

    @Override
    public void setImmersive(Activity activity, boolean immersive) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // Only turning immersive on changes the window: translucency is cleared and bar
        // backgrounds are drawn so that the transparent colour takes effect.
        if (immersive) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // Turning immersive off clears just these two layout bits and leaves the window flags and
        // the bar colour as they were.
        setUiFlags(activity, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, immersive);
    }

    @Override
    public void setStatusBarMode(Activity activity, boolean immersive) {
        setImmersive(activity, immersive);
    }

    @Override
    public void setFullScreen(Activity activity, boolean fullScreen) {
        if (activity == null) {
            return;
        }
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
