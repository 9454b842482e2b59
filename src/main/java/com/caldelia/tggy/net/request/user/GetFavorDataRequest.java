/*
 * Binds BaseOffsetRequest to the User GET_FAVOR_DATA endpoint and adds no parameters of its own.
 */
package com.caldelia.tggy.net.request.user;

import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseOffsetRequest;

public class GetFavorDataRequest extends BaseOffsetRequest {

    public GetFavorDataRequest() {
        super(ApiConstants.User.GET_FAVOR_DATA);
    }
}
