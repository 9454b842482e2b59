/*
 * Response model whose top-level data is parsed directly as a list of ItemData. Each item gives a
 * peer uid, a nickname, an icon, sex, registration time text, an amount and a note, plus the
 * integer flags is_confirmed and is_vip.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.net.model.BaseResponse;

import java.util.List;

public class InviteUserLogResponse extends BaseResponse {

    public static class Data extends BaseResponse {
        public int has_more;
        public List<ItemData> data;
    }

    /**
     * Amount and register_time_str are strings, so any arithmetic or date handling on them needs
     * parsing first.
     */
    public static class ItemData extends BaseResponse {
        public String peer_uid;
        public String nickname;
        public String icon;
        public int sex;
        public String register_time_str;
        public String amount;
        public String note;
        public int is_confirmed;
        public int is_vip;
    }

    public List<ItemData> data;

}
