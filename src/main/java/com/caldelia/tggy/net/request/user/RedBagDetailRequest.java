/*
 * Sends one order_id to the User RED_BAG_DETAIL endpoint; it is null until the caller assigns it.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public final class RedBagDetailRequest extends BaseRequest {

    @RequestParam(key = "order_id")
    public String order_id;

    public RedBagDetailRequest() {
        super(ApiConstants.User.RED_BAG_DETAIL);
    }
}
