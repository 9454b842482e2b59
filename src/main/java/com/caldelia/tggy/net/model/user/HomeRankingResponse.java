/*
 * Response model whose data is a list of users, each giving a uid, an icon and a nickname.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.net.model.BaseResponse;

import java.util.List;

public class HomeRankingResponse extends BaseResponse {

    public static class Data extends BaseResponse {
        public String uid;
        public String icon;
        public String nickname;
    }

    public List<Data> data;

}
