/*
 * Response model whose data object carries an is_coin_enough flag, an explanation message and an
 * image URL.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.net.model.BaseResponse;

public class UpListResponse extends BaseResponse {

    public Data data;

    public static class Data extends BaseResponse {
        public int is_coin_enough;
        public String explain_msg;
        public String img_url;
    }
}
