/*
 * Sends peer_uid to the target2 path of HomepagePaths. peer_uid is the only parameter and stays
 * null until assigned.
 */
package com.caldelia.tggy.net.request.homepage;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public final class PeerInfoBasicRequest extends BaseRequest {

    public PeerInfoBasicRequest() {
        super(ApiConstants.HomepagePaths.target2);
    }

    /**
     * 好友的uid
     */
    @RequestParam(key = "peer_uid")
    public String peer_uid;
}
