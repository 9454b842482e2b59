/*
 * Sends one peer_uid to the User DEL_FAVOR endpoint, using the same key as AddFavorRequest.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class DelFavorRequest extends BaseRequest {
    @RequestParam(key = "peer_uid")
    public String peer_uid;

    public DelFavorRequest() {
        super(ApiConstants.User.DEL_FAVOR);
    }
}
