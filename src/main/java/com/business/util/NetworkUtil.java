/*
 * Reduces the active network to a short type name, and derives connectivity from that name alone.
 */
package com.business.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The kind of the active network: "wifi", "mobile", "ethernet", "other" or "none". */
public final class NetworkUtil {

    public static String getNetworkType(Context context) {
        // A null context, a missing connectivity service, no active network or a disconnected one
        // all end in none, so the result is never null.
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ethernet";
            default:
                return "other";
        }
    }

    public static boolean isConnected(Context context) {
        // True for every type but none, including other.
        return !"none".equals(getNetworkType(context));
    }
}
