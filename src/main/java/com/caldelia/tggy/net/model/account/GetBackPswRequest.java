/*
 * Password-reset request with phone number, verification code and new password, plus the inherited
 * area code.
 */
package com.caldelia.tggy.net.model.account;

import com.caldelia.tggy.net.model.BaseRequest;

public final class GetBackPswRequest extends BaseRequest {
    public String phone_number;
    /*验证码字符串*/
    public String check_code;
    public String new_psw;
}
