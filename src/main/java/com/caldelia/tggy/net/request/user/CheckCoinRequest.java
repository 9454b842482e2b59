/*
 * Request for the User CHECK_COIN endpoint carrying a file_url string and an int order_type, which
 * defaults to 0.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class CheckCoinRequest extends BaseRequest {

    @RequestParam(key = "file_url")
    public String file_url;

    @RequestParam(key = "order_type")
    public int order_type;

    public CheckCoinRequest() {
        super(ApiConstants.User.CHECK_COIN);
    }
}
