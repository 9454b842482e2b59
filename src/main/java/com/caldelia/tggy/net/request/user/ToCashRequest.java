/*
 * Request for the cash-out service path, with the amount fixed at construction.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class ToCashRequest extends BaseRequest {

    public ToCashRequest(String amount) {
        super(ApiConstants.ServicePaths.TO_CASH);
        this.amount = amount;
    }

    /**
     * Kept as a String, so no numeric parsing or range check happens here.
     */
    @RequestParam(key = "amount")
    public String amount;
}
