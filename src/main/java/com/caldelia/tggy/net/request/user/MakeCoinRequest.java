/*
 * Request for the User MAKE_COIN endpoint with an int order_type, a peer_uid and a file_url; the
 * strings stay null until assigned.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class MakeCoinRequest extends BaseRequest {

    @RequestParam(key = "order_type")
    public int order_type;

    @RequestParam(key = "peer_uid")
    public String peer_uid;

    @RequestParam(key = "file_url")
    public String file_url;

    public MakeCoinRequest() {
        super(ApiConstants.User.MAKE_COIN);
    }
}
