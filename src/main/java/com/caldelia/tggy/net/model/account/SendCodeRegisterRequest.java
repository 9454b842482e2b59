/*
 * Request carrying one phone number plus the inherited area code.
 */
package com.caldelia.tggy.net.model.account;

import com.caldelia.tggy.net.model.BaseRequest;

public final class SendCodeRegisterRequest extends BaseRequest {
    /*手机号 （使用手机号注册）*/
    public String phone_number;
}
