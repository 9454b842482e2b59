/*
 * Request with no parameters, bound to the User GET_PUSH_SWITCH endpoint.
 */
package com.caldelia.tggy.net.request.user;

import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class GetPushSwitchRequest extends BaseRequest {

    public GetPushSwitchRequest() {
        super(ApiConstants.User.GET_PUSH_SWITCH);
    }
}
