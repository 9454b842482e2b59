/*
 * Passes the other party's peer_uid to the sendChat path; it is the request's only parameter.
 */
package com.caldelia.tggy.net.request.homepage;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class SendChatRequest extends BaseRequest {

    public SendChatRequest() {
        super(ApiConstants.HomepagePaths.sendChat);
    }

    /**
     * 对方ID
     */
    @RequestParam(key = "peer_uid")
    public String peer_uid;
}
