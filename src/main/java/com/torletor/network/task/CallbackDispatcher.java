/*
 * Results of requests are posted to the main looper through one shared Handler, so callbacks run
 * after the caller returns, in the order they were posted. Errors first have syncAliases called on
 * them and may be logged on the calling thread, before the post.
 */
package com.torletor.network.task;

import android.os.Handler;
import android.os.Looper;

import com.business.network.NetworkConfig;
import com.business.network.ReportConfig;
import com.business.network.RequestError;
import com.business.network.RequestMonitor;
import com.business.network.ResponseCallback;
import com.business.util.Logger;

/**
 * Delivers RequestTask results on the main thread. Every error also goes to the interceptor's
 * onError, even when the request has no callback.
 */
public final class CallbackDispatcher {

    private static final String TAG = "CallbackDispatcher";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private CallbackDispatcher() {
    }

    public static <T> void dispatchSuccess(final T result, final ResponseCallback<T> callback, RequestError meta) {
        // A success with no callback posts nothing, and the monitor hears nothing of successes at
        // all.
        if (callback == null) {
            return;
        }
        MAIN.post(() -> callback.onSuccess(result));
    }

    public static void dispatchError(final Throwable throwable, final RequestError error, final ResponseCallback<?> callback) {
        if (error != null) {
            // Runs before both the report check and the post, so each of them gets the error after
            // this step.
            error.syncAliases();
        }
        ReportConfig reportConfig = NetworkConfig.getReportConfig();
        // shouldReport decides only the debug log line; the monitor and the callback run either
        // way.
        if (reportConfig != null && reportConfig.shouldReport(error)) {
            Logger.d(TAG, String.valueOf(error));
        }
        MAIN.post(() -> {
            // The monitor is read when the post runs, not when dispatchError was called; a null
            // error is passed on to it as it is.
            RequestMonitor monitor = NetworkConfig.getMonitor();
            if (monitor != null) {
                monitor.onError(error);
            }
            if (callback != null) {
                callback.onFailure(throwable, error);
            }
        });
    }
}
