/*
 * Response with the homepage ranking as a list of users, each given by uid, icon and nickname.
 */
package com.caldelia.tggy.net.response.user;

import com.caldelia.tggy.net.response.BaseResponse;

import java.util.List;

//首页排行榜
public class HomeRankingResponse extends BaseResponse {

    public static class Data extends BaseResponse {
        public String uid;
        public String icon;
        public String nickname;
    }

    public List<Data> data;
}
