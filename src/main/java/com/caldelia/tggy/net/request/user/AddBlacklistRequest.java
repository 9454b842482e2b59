/*
 * Names one target_uid for the User ADD_BLACKLIST endpoint; RemoveBlacklistRequest sends the same
 * key to REMOVE_BLACKLIST.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public final class AddBlacklistRequest extends BaseRequest {

    @RequestParam(key = "target_uid")
    public String target_uid;

    public AddBlacklistRequest() {
        super(ApiConstants.User.ADD_BLACKLIST);
    }
}
