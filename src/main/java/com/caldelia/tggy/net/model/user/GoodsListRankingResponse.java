/*
 * Response model with a coin count and a list of goods entries, each having a type, a statement,
 * an integer price and an integer time.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.net.model.BaseResponse;

import java.util.List;

public class GoodsListRankingResponse extends BaseResponse {

    public static class Data extends BaseResponse {
        public int coin_num;
        public List<GoodList> goods_list;
    }

    public static class GoodList extends BaseResponse {
        public int type;
        public String statement;
        public int price;
        public int time;
    }

    /**
     * No validity override exists, so data and goods_list may both be null after parsing.
     */
    public Data data;

}
