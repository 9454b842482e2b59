package com.business.ui.bar;

import android.app.Activity;

/** Immersive layout and full screen (a type-3 object of {@link SystemBars}). */
public interface ImmersiveService {

    /** True: the content is laid out behind a transparent status bar. */
    void setImmersive(Activity activity, boolean immersive);

    void setStatusBarMode(Activity activity, boolean immersive);

    /** True: the status bar is hidden. */
    void setFullScreen(Activity activity, boolean fullScreen);
}
