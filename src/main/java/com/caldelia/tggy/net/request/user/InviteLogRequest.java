/*
 * Paged request that hands its offset and the User INVITE_LOG endpoint to BasePagingRequest and
 * adds nothing else.
 */
package com.caldelia.tggy.net.request.user;

import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BasePagingRequest;

public class InviteLogRequest extends BasePagingRequest {

    public InviteLogRequest(int offset) {
        super(ApiConstants.User.INVITE_LOG, offset);
    }
}
