/*
 * General account request whose path is chosen by the caller. It holds account, check-code, push
 * and password fields that callers fill as their endpoint needs.
 */
package com.caldelia.tggy.net.request;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.business.user.account.AccountConfig;

public class LoginRequestParam extends BaseRequest {

    public LoginRequestParam(String path) {
        super(path);
    }

    @RequestParam(key = "account")
    public String account;

    @RequestParam(key = "check_code")
    public String checkCode;

    @RequestParam(key = "phone_number")
    public String phoneNumber;

    @RequestParam(key = "login_type")
    public int loginType;

    @RequestParam(key = "xinge_id")
    public String xingeId;

    /**
     * Declares area_code again under the same key as the inherited field; both are read from
     * AccountConfig at construction.
     */
    @RequestParam(key = "area_code")
    public String areaCode = AccountConfig.getInstance().getAreaCode();

    @RequestParam(key = "new_psw")
    public String newPsw;

    @RequestParam(key = "psw")
    public String psw;

    @RequestParam(key = "pwd")
    public String pwd;
}
