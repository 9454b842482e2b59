/*
 * Response model whose data holds an index, introductory text and a list of price options.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BaseResponse;

import java.util.List;

public class CoinRechargeResponse extends BaseResponse {

    public static final class PriceInfo implements BaseModel {
        public int price;
        public String statement;
        public String specialty;
        public String normal_price;
        public int type;
        /**
         * Nothing in this class sets isCheck, so it holds whatever was parsed, defaulting to false
         * when not set.
         */
        public boolean isCheck;
    }

    public static final class Data implements BaseModel {
        public int index;
        public String introduce_content;
        public List<PriceInfo> price_list;
    }


    public Data data;
}
