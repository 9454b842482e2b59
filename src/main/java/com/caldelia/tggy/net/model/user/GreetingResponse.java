/*
 * Response model whose data is a list rather than a single object; each entry holds an icon, a
 * nickname, content and a uid.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.net.model.BaseResponse;

import java.util.List;

public class GreetingResponse extends BaseResponse {

    public static class Data extends BaseResponse {
        public String icon;
        public String nickname;
        public String content;
        public String uid;
    }

    public List<Data> data;

}
