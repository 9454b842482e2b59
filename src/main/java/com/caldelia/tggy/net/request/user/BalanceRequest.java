/*
 * Paged balance query: the offset goes to BasePagingRequest with the User BALANCE endpoint, while
 * get_type is stored here under the key get_type.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BasePagingRequest;

public class BalanceRequest extends BasePagingRequest {
    @RequestParam(key = "get_type")
    public int get_type;

    public BalanceRequest(int offset, int get_type) {
        super(ApiConstants.User.BALANCE, offset);
        this.get_type = get_type;
    }
}
