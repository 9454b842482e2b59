/*
 * Response whose data is a list of greeting entries, each holding a user's uid, icon, nickname and
 * message content.
 */
package com.caldelia.tggy.net.response.user;

import com.caldelia.tggy.net.response.BaseResponse;

import java.util.List;

//寒暄
public class GreetingResponse extends BaseResponse {

    public static class Data extends BaseResponse {
        public String icon;
        public String nickname;
        public String content;
        public String uid;
    }

    public List<Data> data;
}
