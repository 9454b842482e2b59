/*
 * Response for the coin recharge screen: a list of price tiers, intro text and an index.
 */
package com.caldelia.tggy.net.response.user;

import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

//番茄币
public class CoinRechargeResponse extends BaseResponse {
    public static final class Data implements Serializable {
        public List<PriceInfo> price_list;
        public String introduce_content;
        public int index;
    }

    public static final class PriceInfo implements Serializable {
        public int price;
        public String normal_price;
        public int type;
        public String specialty;
        public String statement;
        /**
         * isCheck is a plain boolean in the model and stays false when the JSON omits it.
         */
        public boolean isCheck;
    }

    public Data data;
}
