package com.caldelia.tggy.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon mode of an activity (or of a page's own status-bar view).
 * Light mode means dark icons on a light bar.
 */
public class StatusBarHelper {

    private static final StatusBarHelper INSTANCE = new StatusBarHelper();

    protected StatusBarHelper() {
    }

    public static StatusBarHelper getInstance() {
        return INSTANCE;
    }

    /** Dark icons (light == true) or light icons on the activity's status bar. */
    public void setLightStatusBar(Activity activity, boolean light) {
        if (activity == null) {
            return;
        }
        setLightStatusBar(activity.getWindow().getDecorView(), light);
    }

    public void setLightMode(Activity activity, boolean light) {
        setLightStatusBar(activity, light);
    }

    public void setStatusBarMode(Activity activity, boolean light) {
        setLightStatusBar(activity, light);
    }

    /** Sets or clears the light-status-bar flag on the window the view is attached to. */
    public void setLightStatusBar(View view, boolean light) {
        if (view == null) {
            return;
        }
        int flags = view.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        view.setSystemUiVisibility(flags);
    }

    /** Light mode for the activity behind the context, if there is one. */
    public void track(Context context, boolean light) {
        Activity activity = findActivity(context);
        if (activity != null) {
            setLightStatusBar(activity, light);
        }
    }

    public void setStatusBarColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Colours a page's own status-bar view (a view standing where the bar is drawn). */
    public void setStatusBarColor(View statusBarView, int color) {
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(color);
        }
    }

    /** Draws the content behind a bar of the given colour (0: transparent). */
    public void apply(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setStatusBarColor(activity, color);
    }

    /** Whether the activity's content is padded below the status bar (fits system windows). */
    public void setEnabled(Activity activity, boolean fitsSystemWindows) {
        if (activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        content.setFitsSystemWindows(fitsSystemWindows);
        if (content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
    }

    /** A transparent bar over the content, or back to the normal bar below it. */
    public void setTranslucent(Activity activity, boolean translucent) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (translucent) {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | layoutFlags);
            setStatusBarColor(activity, Color.TRANSPARENT);
        } else {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~layoutFlags);
        }
    }

    /** Adds the status bar's height to the view's top padding. */
    public static void setPaddingTop(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(activity),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void fitStatusBar(Activity activity, View view) {
        setPaddingTop(activity, view);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
