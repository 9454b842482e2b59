/*
 * Sends a phone number to the constant change-password code path, together with the shared base
 * parameters.
 */
package com.caldelia.tggy.net.request.account;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants.AccountPaths;
import com.caldelia.tggy.net.request.BaseRequest;

public final class SendCodeChangePswRequest extends BaseRequest {
    public SendCodeChangePswRequest() {
        super(AccountPaths.SEND_CODE_CHANGE_PSW);
    }

    @RequestParam(key = "phone_number")
    public String phone_number;
}
