/*
 * Models the check made before putting a user on a list: an explanatory message, an image and a
 * flag that says whether the user has enough coins.
 */
package com.caldelia.tggy.net.response.user;

import com.caldelia.tggy.net.response.BaseResponse;

/**
 * 上榜可用接口
 */
public class UpListResponse extends BaseResponse {
    public Data data;

    public static class Data extends BaseResponse {

        public String explain_msg;
        public String img_url;
        //激情币数量是否足够 1是足够 0是不足
        public int is_coin_enough;
    }
}
