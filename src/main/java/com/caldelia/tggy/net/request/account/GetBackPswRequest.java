/*
 * Resets a password by sending the new password, a phone number and a check code to a constant
 * path.
 */
package com.caldelia.tggy.net.request.account;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants.AccountPaths;
import com.caldelia.tggy.net.request.BaseRequest;

public final class GetBackPswRequest extends BaseRequest {
    public GetBackPswRequest() {
        super(AccountPaths.GET_BACK_PSW);
    }

    @RequestParam(key = "new_psw")
    public String new_psw;
    @RequestParam(key = "phone_number")
    public String phone_number;
    @RequestParam(key = "check_code")
    public String check_code;
}
