package com.business.util;

import com.business.stats.AnalyticsHelper;

/** The device id sent with the requests (the same id the statistics use). */
public final class DeviceUtil {

    public static String getDeviceId() {
        return AnalyticsHelper.getDeviceId();
    }
}
