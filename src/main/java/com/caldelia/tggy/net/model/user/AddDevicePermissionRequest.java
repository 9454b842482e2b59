/*
 * Request body reporting a device permission type together with an integer result.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.net.model.BaseRequest;

public final class AddDevicePermissionRequest extends BaseRequest {
    public int permission_type;
    public int result;
}
