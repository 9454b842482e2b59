package com.caldelia.tggy.api;

import com.caldelia.tggy.net.request.user.AddDevicePermissionRequest;

/**
 * Reports how the user answered a device permission request.
 */
public final class ReportApi {

    private ReportApi() {
    }

    /** result: 1 allowed, 4 refused. */
    public static AddDevicePermissionRequest permissionResult(int permissionType, int result) {
        AddDevicePermissionRequest request = new AddDevicePermissionRequest();
        request.permission_type = permissionType;
        request.result = result;
        return request;
    }
}
