/*
 * Response model carrying a price, a goods name and a coin count in data. It has no validity
 * override, so data may be null.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.net.model.BaseResponse;

public class CheckCoinResponse extends BaseResponse {

    public static class Data extends BaseResponse {
        public int price;
        public String goods_name;
        public int coin_num;
    }

    public Data data;
}
