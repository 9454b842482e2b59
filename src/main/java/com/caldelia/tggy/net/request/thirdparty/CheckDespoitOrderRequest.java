/*
 * Describes a deposit-order check: one int order_type, sent under the key order_type, for the User
 * CHECK_DEPOSIT_ORDER endpoint, defaulting to 0.
 */
package com.caldelia.tggy.net.request.thirdparty;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public final class CheckDespoitOrderRequest extends BaseRequest {

    @RequestParam(key = "order_type")
    public int order_type;

    public CheckDespoitOrderRequest() {
        super(ApiConstants.User.CHECK_DEPOSIT_ORDER);
    }
}
