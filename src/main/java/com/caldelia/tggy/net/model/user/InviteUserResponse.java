/*
 * Response model holding rule text, a ranking list, income, count and vip-day strings, a list of
 * light_words and an explanation message.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BaseResponse;

import java.util.List;

public class InviteUserResponse extends BaseResponse {

    public static final class Data implements BaseModel {
        /**
         * 说明内容
         */
        public String invite_rule;
        /**
         * 邀请排行榜
         */
        public List<InviteRank> invite_rank;

        /**
         * 邀请赏银文字
         */
        public String invite_income_str;
        /**
         * 邀请人数文字
         */
        public String invite_num_str;
        /**
         * 赠送会员描述文字
         */
        public String vip_days_str;

        public List<String> light_words;

        public String explain_msg;

        /**
         * One ranking row. invite_income arrives as a string while invite_num is an int, so
         * comparing or summing income needs a parse.
         */
        public static class InviteRank extends BaseResponse {
            public String peer_uid;
            public String nickname;
            public String icon;
            public String invite_income;
            public int invite_num;
        }
    }

    /**
     * No validity override exists, so data and its invite_rank list may be null after parsing.
     */
    public Data data;

}
