package com.caldelia.tggy.net.model.account;

import com.caldelia.tggy.net.model.BaseRequest;

/**
 * Phone number, verification code and password, plus area_code.
 */
public final class RegisterRequest extends BaseRequest {
    /*手机号 （使用手机号注册）*/
    public String phone_number;
    /*验证码*/
    public String check_code;
    /*密码 [string] （登录密码）*/
    public String psw;
}
