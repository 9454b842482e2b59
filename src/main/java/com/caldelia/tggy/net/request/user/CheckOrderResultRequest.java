/*
 * Sends one order_id to ApiConstants.ThirdParty.target, the same endpoint and key that
 * QueryOrderRequest uses.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public final class CheckOrderResultRequest extends BaseRequest {

    @RequestParam(key = "order_id")
    public String order_id;

    public CheckOrderResultRequest() {
        super(ApiConstants.ThirdParty.target);
    }
}
