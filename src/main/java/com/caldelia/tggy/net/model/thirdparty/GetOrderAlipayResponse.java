/*
 * Response model for an Alipay order, holding the order info string and the order id.
 */
package com.caldelia.tggy.net.model.thirdparty;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BaseResponse;
import com.caldelia.tggy.util.StringUtil;

public final class GetOrderAlipayResponse extends BaseResponse {
    public Data data;

    public static final class Data implements BaseModel {
        public String order_info;
        public String order_id;
    }

    /**
     * Valid only when the base check passes, data is present, and StringUtil.isNotEmpty accepts
     * both order_info and order_id, so an empty order id rejects the response even if the base
     * check succeeds.
     */
    @Override
    public boolean isValid() {
        if (super.isValid()) {
            return data != null && StringUtil.isNotEmpty(data.order_info) && StringUtil.isNotEmpty(data.order_id);
        }
        return false;
    }
}
