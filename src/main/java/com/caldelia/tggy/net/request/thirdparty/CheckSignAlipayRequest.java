/*
 * Carries one string, result, to the ThirdParty CHECK_SIGN_ALIPAY endpoint; result stays null
 * until the caller assigns it before sending.
 */
package com.caldelia.tggy.net.request.thirdparty;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public final class CheckSignAlipayRequest extends BaseRequest {
    @RequestParam(key = "result")
    public String  result;

    public CheckSignAlipayRequest() {
        super(ApiConstants.ThirdParty.CHECK_SIGN_ALIPAY);
    }
}
