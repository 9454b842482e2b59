/*
 * Request for the User COIN_TO_CASH_INDEX endpoint with one get_type code.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class CoinToCashIndexRequest extends BaseRequest {

    /**
     * The only constructor overwrites this initial 1 with its argument.
     */
    @RequestParam(key = "get_type")
    public int get_type = 1;

    public CoinToCashIndexRequest(int get_type) {
        super(ApiConstants.User.COIN_TO_CASH_INDEX);
        this.get_type = get_type;
    }
}
