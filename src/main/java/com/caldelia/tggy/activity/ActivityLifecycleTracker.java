/*
 * Tracks live activities through the lifecycle callbacks as weak references, ordered by when each
 * was last created or resumed, so the most recently resumed one is at the end. Finishing all of
 * them and looking up the top one both read that list.
 */
package com.caldelia.tggy.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the started activities, oldest first, so the application can finish them all or find
 * the one on top.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Weak references let a destroyed activity be collected even if its destroy callback never
     * arrives. Cleared entries are skipped on read and dropped by remove.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public void finishAll() {
        finishAllExcept(null);
    }

    public void finishAllExcept(Activity keep) {
        // Loops over a copy so the list may change while activities are being finished.
        for (WeakReference<Activity> ref : new ArrayList<>(activities)) {
            Activity activity = ref.get();
            if (activity != null && activity != keep && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public Activity getLastActivity() {
        // Walks from the end and skips cleared references. For example, after A is created, B is
        // created and A is resumed, the list is B, A and A is returned.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null) {
                return activity;
            }
        }
        return null;
    }

    private void remove(Activity activity) {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            if (a == null || a == activity) {
                it.remove();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        remove(activity);
        activities.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The resumed activity becomes the last one.
        remove(activity);
        activities.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        remove(activity);
    }
}
