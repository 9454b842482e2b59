/*
 * Response with the live coin balance plus the goods name and price for a tier; Data itself
 * extends BaseResponse.
 */
package com.caldelia.tggy.net.response.user;

import com.caldelia.tggy.net.response.BaseResponse;

//获取番茄币数量
public class CheckCoinResponse extends BaseResponse {

    public static class Data extends BaseResponse {
        public int coin_num;// 实时番茄币
        public String goods_name;// 商品名称
        public int price; //该档位金额
    }

    public Data data;
}
