/*
 * Sends one peer_uid to the User ADD_FAVOR endpoint; DelFavorRequest has the identical shape for
 * DEL_FAVOR.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class AddFavorRequest extends BaseRequest {
    @RequestParam(key = "peer_uid")
    public String peer_uid;

    public AddFavorRequest() {
        super(ApiConstants.User.ADD_FAVOR);
    }
}
