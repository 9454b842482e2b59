/*
 * Takes an int amount in its constructor and sends it under amount to the User COIN_TO_CASH
 * endpoint; being an int, it holds no fractional part.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class CoinToCashRequest extends BaseRequest {

    //提现金额
    @RequestParam(key = "amount")
    public int amount;

    public CoinToCashRequest(int amount) {
        super(ApiConstants.User.COIN_TO_CASH);
        this.amount = amount;
    }
}
