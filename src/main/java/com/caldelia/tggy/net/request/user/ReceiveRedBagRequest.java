/*
 * Sends one order_id to the User RECEIVE_RED_BAG endpoint; RedBagDetailRequest uses the same key
 * with RED_BAG_DETAIL.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public final class ReceiveRedBagRequest extends BaseRequest {

    @RequestParam(key = "order_id")
    public String order_id;

    public ReceiveRedBagRequest() {
        super(ApiConstants.User.RECEIVE_RED_BAG);
    }
}
