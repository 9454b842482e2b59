/*
 * Binds BaseOffsetRequest to the User GET_BE_FAVOR_DATA endpoint; no parameters are declared here.
 */
package com.caldelia.tggy.net.request.user;

import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseOffsetRequest;

public class GetBeFavorDataRequest extends BaseOffsetRequest {

    public GetBeFavorDataRequest() {
        super(ApiConstants.User.GET_BE_FAVOR_DATA);
    }
}
