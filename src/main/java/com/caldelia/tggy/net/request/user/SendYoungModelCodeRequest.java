/*
 * Takes a phone number in its constructor and sends it as phone_number to the User
 * SEND_YOUNG_MODEL_CODE endpoint.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class SendYoungModelCodeRequest extends BaseRequest {

    @RequestParam(key = "phone_number")
    public String phone_number;

    public SendYoungModelCodeRequest(String phone) {
        super(ApiConstants.User.SEND_YOUNG_MODEL_CODE);
        phone_number = phone;
    }
}
