/*
 * Request body with a single integer amount, set through the one declared constructor.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.net.model.BaseRequest;

public class CoinToCashRequest extends BaseRequest {
    public int amount;

    public CoinToCashRequest(int amount) {
        this.amount = amount;
    }
}
