package com.business.util;

/** Same threads as {@link BackgroundTaskRunner}, under the other name callers use. */
public final class ThreadUtils extends BackgroundTaskRunner {

    public static void runOnMain(Runnable task) {
        runOnMainThread(task);
    }

    public static void runOnBackground(Runnable task) {
        runInBackground(task);
    }
}
