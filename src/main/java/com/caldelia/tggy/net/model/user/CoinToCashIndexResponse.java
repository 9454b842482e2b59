/*
 * Response model giving a coin count and an explanation message. It has no validity override, so
 * data may be null.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BaseResponse;

public class CoinToCashIndexResponse extends BaseResponse {
    public Data data;

    public static final class Data implements BaseModel {
        public int coin_num;
        public String explain_msg;
    }
}
