/*
 * Sends one order_id to ApiConstants.ThirdParty.target, the same endpoint and key that
 * CheckOrderResultRequest uses; order_id is null until set.
 */
package com.caldelia.tggy.net.request.thirdparty;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public final class QueryOrderRequest extends BaseRequest {

    @RequestParam(key = "order_id")
    public String order_id;

    public QueryOrderRequest() {
        super(ApiConstants.ThirdParty.target);
    }
}
