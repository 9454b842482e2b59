/*
 * Page starts pass straight to AnalyticsHelper. The onResume and onPause calls pair up per
 * activity to report one "page_duration" event each time.
 */
package com.business.stats;

import android.app.Activity;
import android.os.SystemClock;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Page-view tracking: page starts, and the time each activity stayed resumed.
 */
public final class PageTracker {

    /**
     * Weak keys let an activity that is destroyed without pausing drop out of the map.
     */
    private static final Map<Activity, Long> RESUMED_AT = new WeakHashMap<>();

    private PageTracker() {
    }

    public static void trackPage(String page) {
        AnalyticsHelper.onPageStart(page);
    }

    public static void onPageStart(String page) {
        AnalyticsHelper.onPageStart(page);
    }

    public static synchronized void onResume(Activity activity) {
        // A second onResume before onPause restarts the timing.
        RESUMED_AT.put(activity, SystemClock.elapsedRealtime());
    }

    public static synchronized void onPause(Activity activity) {
        // Removing the entry means a repeated onPause reports nothing. A resume at 10000 ms and a
        // pause at 12500 ms give a duration of 2500.
        Long start = RESUMED_AT.remove(activity);
        if (start != null) {
            StatsAgent.getInstance().onEvent("page_duration", EventParams.create()
                    .put("page", activity.getClass().getSimpleName())
                    .put("duration", SystemClock.elapsedRealtime() - start));
        }
    }
}
