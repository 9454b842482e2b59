/*
 * Response carrying the order parameters for the Alipay SDK. isValid rejects it unless data exists
 * and both the order_info and order_id strings are non-empty.
 */
package com.caldelia.tggy.net.response.thirdparty;

import com.caldelia.tggy.util.StringUtils;
import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;

/**
 * 获取支付宝订单信息
 */
public final class GetOrderAlipayResponse extends BaseResponse {

    @Override
    public boolean isValid() {
        return super.isValid() && data != null && StringUtils.isNotEmpty(data.order_info) && StringUtils.isNotEmpty(data.order_id);
    }

    public static final class Data implements Serializable {
        public String order_info;
        public String order_id;
    }

    public Data data; // 支付宝SDK的参数
}
