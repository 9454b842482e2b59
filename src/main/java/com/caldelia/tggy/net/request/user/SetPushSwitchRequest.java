/*
 * Request for the push-switch service path that sends one switch, named by switch_type, with its
 * value.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class SetPushSwitchRequest extends BaseRequest {
    @RequestParam(key = "switch_type")
    public String switch_type;

    /**
     * Boxed, so it stays null until set, unlike the primitive int value in the privacy request.
     */
    @RequestParam(key = "switch_value")
    public Integer switch_value;

    public SetPushSwitchRequest() {
        super(ApiConstants.ServicePaths.SET_PUSH_SWITCH);
    }
}
