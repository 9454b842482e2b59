/*
 * Sends the uid of a friend to invite to the inviteAuth path; peer_uid stays null until assigned.
 */
package com.caldelia.tggy.net.request.homepage;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class InviteAuthRequest extends BaseRequest {

    public InviteAuthRequest() {
        super(ApiConstants.HomepagePaths.inviteAuth);
    }

    /**
     * 被邀请的好友uid
     */
    @RequestParam(key = "peer_uid")
    public String peer_uid;
}
