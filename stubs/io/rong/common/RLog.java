// Stand-in for RongCloud IMLib (io.rong.common.RLog): the SDK's error log, written to android.util.Log
// while rlog.RLog lets errors through.
package io.rong.common;

import android.util.Log;

public class RLog {

    public static void e(String tag, String msg) {
        if (io.rong.common.rlog.RLog.isLoggable(io.rong.common.rlog.RLog.E)) {
            Log.e(tag, msg == null ? "" : msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (io.rong.common.rlog.RLog.isLoggable(io.rong.common.rlog.RLog.E)) {
            Log.e(tag, msg == null ? "" : msg, tr);
        }
    }
}
