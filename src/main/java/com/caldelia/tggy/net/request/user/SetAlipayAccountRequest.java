/*
 * Sends an account string and a name under alipay_account and alipay_name to the User
 * SET_ALIPAY_ACCOUNT endpoint; both stay null until set.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public final class SetAlipayAccountRequest extends BaseRequest {

    @RequestParam(key = "alipay_account")
    public String alipay_account;
    @RequestParam(key = "alipay_name")
    public String alipay_name;

    public SetAlipayAccountRequest() {
        super(ApiConstants.User.SET_ALIPAY_ACCOUNT);
    }
}
