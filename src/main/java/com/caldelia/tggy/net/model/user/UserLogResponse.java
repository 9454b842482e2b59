/*
 * Response model whose data is a list of user log entries, each with uid, nickname, icon, sex,
 * creation time and VIP and confirmation flags.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.net.model.BaseResponse;

import java.util.List;

public class UserLogResponse extends BaseResponse {

    public List<ItemUserLog> data;

    public static class ItemUserLog extends BaseResponse {
        public String nickname;
        public int sex;
        public String create_time;
        public String icon;
        public String uid;
        public int is_confirmed;
        public int is_vip;
    }
}
