/*
 * Takes the code in its constructor and sends it as check_code to the User CHECK_YOUNG_MODEL
 * endpoint.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class CheckYoungModelRequest extends BaseRequest {

    @RequestParam(key = "check_code")
    public String check_code;

    public CheckYoungModelRequest(String code) {
        super(ApiConstants.User.CHECK_YOUNG_MODEL);
        check_code = code;
    }
}
