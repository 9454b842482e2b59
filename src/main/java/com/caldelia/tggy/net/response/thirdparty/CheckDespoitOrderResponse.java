/*
 * Response for checking a deposit order's price. isValid adds a non-null data check to the base
 * check, so callers can read price, real_deposit_num and goods_name once it passes.
 */
package com.caldelia.tggy.net.response.thirdparty;

import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;

public final class CheckDespoitOrderResponse extends BaseResponse {

    @Override
    public boolean isValid() {
        return super.isValid() && data != null;
    }

    public static final class Data implements Serializable {
        public float price; //	当前价格
        public float real_deposit_num; // 现价
        public String goods_name;//	商品名称
    }


    public Data data;

}
