/*
 * Registration request that sends a phone number, check code and password to the constant register
 * path. The inherited authentication value stays as read at construction.
 */
package com.caldelia.tggy.net.request.account;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants.AccountPaths;
import com.caldelia.tggy.net.request.BaseRequest;

public final class RegisterRequest extends BaseRequest {

    public RegisterRequest() {
        super(AccountPaths.REGISTER);
    }

    @RequestParam(key = "phone_number")
    public String phone_number;
    @RequestParam(key = "check_code")
    public String check_code;
    @RequestParam(key = "psw")
    public String psw;
}
