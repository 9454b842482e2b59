/*
 * Sends one target_uid to the User REMOVE_BLACKLIST endpoint, the same key AddBlacklistRequest
 * uses for ADD_BLACKLIST.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public final class RemoveBlacklistRequest extends BaseRequest {

    @RequestParam(key = "target_uid")
    public String target_uid;

    public RemoveBlacklistRequest() {
        super(ApiConstants.User.REMOVE_BLACKLIST);
    }
}
