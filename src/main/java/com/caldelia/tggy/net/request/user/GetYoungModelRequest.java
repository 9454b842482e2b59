/*
 * Request with no parameters, bound to the User GET_YOUNG_MODEL endpoint.
 */
package com.caldelia.tggy.net.request.user;

import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class GetYoungModelRequest extends BaseRequest {

    public GetYoungModelRequest() {
        super(ApiConstants.User.GET_YOUNG_MODEL);
    }
}
