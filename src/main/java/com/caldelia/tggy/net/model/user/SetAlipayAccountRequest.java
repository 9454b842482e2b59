/*
 * Request body carrying the Alipay account and the holder name to save for the user.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.net.model.BaseRequest;

public final class SetAlipayAccountRequest extends BaseRequest {
    /**
     * 支付宝账号
     */
    public String alipay_account;
    /**
     * 支付宝姓名
     */
    public String alipay_name;
}
