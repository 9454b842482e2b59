/*
 * Request for the User GET_LIKE_DATA endpoint that declares its own offset key instead of
 * extending a paging base; offset starts at 0.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class GetLikeDataRequest extends BaseRequest {

    @RequestParam(key = "offset")
    public int offset;

    public GetLikeDataRequest() {
        super(ApiConstants.User.GET_LIKE_DATA);
    }
}
