/*
 * Gives DeviceUtil's device id through the INSTANCE object, and the static deviceId() shortcut
 * delegates to that same object.
 */
package com.caldelia.tggy.core.util;

import com.business.util.DeviceUtil;

/**
 * The device id sent in request headers.
 */
public class DeviceIdentity {

    public static final DeviceIdentity INSTANCE = new DeviceIdentity();

    public String getDeviceId() {
        return DeviceUtil.getDeviceId();
    }

    public static String deviceId() {
        return INSTANCE.getDeviceId();
    }
}
