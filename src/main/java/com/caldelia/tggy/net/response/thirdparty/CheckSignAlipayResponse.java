/*
 * Response for the Alipay signing check. isValid also requires data to be present, after which
 * check_passed holds the outcome code.
 */
package com.caldelia.tggy.net.response.thirdparty;

import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;

/**
 * 校验第三方服务支付宝签约是否可用
 */
public final class CheckSignAlipayResponse extends BaseResponse {

    @Override
    public boolean isValid() {
        return super.isValid() && data != null;
    }

    public static final class Data implements Serializable {
        public int check_passed;
    }

    public Data data;
}
