/*
 * Request for the User MAKE_DEPOSIT_ORDER endpoint carrying order_type and peer_uid; order_type is
 * 0 and peer_uid null until the caller sets them.
 */
package com.caldelia.tggy.net.request.thirdparty;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public final class MakeDespoitOrderRequest extends BaseRequest {

    @RequestParam(key = "order_type")
    public int    order_type;
    @RequestParam(key = "peer_uid")
    public String peer_uid;

    public MakeDespoitOrderRequest() {
        super(ApiConstants.User.MAKE_DEPOSIT_ORDER);
    }
}
