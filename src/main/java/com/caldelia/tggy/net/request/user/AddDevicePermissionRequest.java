/*
 * Sends a permission_type and a result to the User ADD_DEVICE_PERMISSION endpoint; both are ints
 * and stay 0 if not assigned.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public final class AddDevicePermissionRequest extends BaseRequest {

    @RequestParam(key = "permission_type")
    public int permission_type;
    @RequestParam(key = "result")
    public int result;

    public AddDevicePermissionRequest() {
        super(ApiConstants.User.ADD_DEVICE_PERMISSION);
    }
}
