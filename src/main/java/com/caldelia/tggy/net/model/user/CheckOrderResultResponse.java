/*
 * Response model carrying a wechat string, a message and an integer result for an order.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BaseResponse;

public class CheckOrderResultResponse extends BaseResponse {
    public Data data;

    public static final class Data implements BaseModel {
        public String wechat;
        public String msg;
        public int result;
    }

    /**
     * Only the base check is applied and data is not tested, so callers must guard against a null
     * payload.
     */
    @Override
    public boolean isValid() {
        return super.isValid();
    }
}
