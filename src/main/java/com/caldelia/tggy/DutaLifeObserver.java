package com.caldelia.tggy;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.business.util.Logger;

/**
 * Follows the whole process going to the foreground and to the background.
 */
public class DutaLifeObserver implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForeground() {
        Logger.d("DutaLifeObserver", "foreground");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onBackground() {
        Logger.d("DutaLifeObserver", "background");
    }
}
