/*
 * Response listing purchasable goods with price, duration in days and category, together with the
 * coin balance; the nested types also extend BaseResponse.
 */
package com.caldelia.tggy.net.response.user;

import com.caldelia.tggy.net.response.BaseResponse;

import java.util.List;

public class GoodsListRankingResponse extends BaseResponse {

    public static class GoodList extends BaseResponse {
        public String statement;//优惠文案
        public int price;//价格
        public int time; //商品多少天
        public int type; //商品分类
    }

    public static class Data extends BaseResponse {
        public List<GoodList> goods_list;
        public int coin_num;//番茄币数量
    }

    public Data data;
}
