/*
 * Keeps process-wide static references to the Application and to the activities alive in it. init
 * stores the application and registers a Tracker. The Tracker's lifecycle callbacks append each
 * created activity to a weakly held list, record the resumed activity and drop destroyed ones, and
 * the activity getters read that shared state under the class lock. init must run with a non-null
 * application first: until then the context getters return null and getAssets cannot work.
 */
package com.business.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the Application and follows the activities through ActivityLifecycleCallbacks, so helpers
 * without a Context can reach the application and the top activity.
 */
public class AppContextHolder {

    private static Application application;
    private static boolean debug;
    /**
     * Kept in creation order, so the last live entry is the top activity. Weak references let a
     * destroyed activity be collected, and cleared entries are pruned in remove.
     */
    private static final List<WeakReference<Activity>> ACTIVITIES = new ArrayList<>();
    /**
     * The activity last resumed and not yet paused; it is null between a pause and the next
     * resume.
     */
    private static WeakReference<Activity> resumed;

    /**
     * debug is updated on every call, but the tracker is registered only when app is non-null and
     * differs from the stored one, so calling again with the same app does not add a second set of
     * callbacks.
     */
    public static void init(Application app, boolean isDebug) {
        debug = isDebug;
        if (app == null || application == app) {
            return;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(new Tracker());
    }

    public static boolean isDebug() {
        return debug;
    }

    public static Context getContext() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }

    public static AssetManager getAssets() {
        return application.getAssets();
    }

    /**
     * The most recently created activity that is still alive and not finishing, or null.
     */
    public static synchronized Activity getTopActivity() {
        // Scans from newest to oldest, skipping cleared references and finishing activities; for
        // example, the list [A, B finishing] gives A.
        for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
            Activity activity = ACTIVITIES.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * The resumed activity, or the top activity when none is resumed.
     */
    public static synchronized Activity getCurrentActivity() {
        Activity activity = resumed != null ? resumed.get() : null;
        return activity != null ? activity : getTopActivity();
    }

    public static Activity currentActivity() {
        return getCurrentActivity();
    }

    private static synchronized void add(Activity activity) {
        ACTIVITIES.add(new WeakReference<>(activity));
    }

    private static synchronized void remove(Activity activity) {
        // Walks backwards so that removing index i does not shift entries still to visit. Entries
        // whose activity was already collected are dropped in the same pass.
        for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
            Activity item = ACTIVITIES.get(i).get();
            if (item == null || item == activity) {
                ACTIVITIES.remove(i);
            }
        }
        // Clears resumed too, so a destroyed activity is not handed out as the resumed one.
        if (resumed != null && resumed.get() == activity) {
            resumed = null;
        }
    }

    private static synchronized void setResumed(Activity activity) {
        resumed = activity != null ? new WeakReference<>(activity) : null;
    }

    private static final class Tracker implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            setResumed(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Clears resumed only when the paused activity is the one recorded, so a late pause of
            // an older activity, after a newer one has resumed, leaves the newer one in place.
            if (resumed != null && resumed.get() == activity) {
                setResumed(null);
            }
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
}
