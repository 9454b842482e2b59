/*
 * Resolves the install channel from the app's manifest meta-data and caches it in a static field,
 * so the package manager is asked once per process. A lookup error, a missing bundle, or a missing
 * or empty value all fall back to DEFAULT_CHANNEL.
 */
package com.caldelia.tggy.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.business.app.AppContextHolder;

/**
 * The distribution channel, read once from the manifest meta-data "CHANNEL".
 */
public class ChannelUtil {

    public static final String META_CHANNEL = "CHANNEL";
    public static final String DEFAULT_CHANNEL = "official";

    /**
     * Null until the first getChannel call; the synchronized getter fills it once.
     */
    private static String channel;

    public static synchronized String getChannel() {
        if (channel == null) {
            channel = readChannel(AppContextHolder.getContext());
        }
        return channel;
    }

    private static String readChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                // Bundle.get rather than getString: a manifest value written as a number is stored
                // as a number, and toString turns it into text.
                Object value = meta.get(META_CHANNEL);
                if (value != null && !TextUtils.isEmpty(value.toString())) {
                    return value.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fallback is cached too, so a failed read is not retried.
        return DEFAULT_CHANNEL;
    }
}
