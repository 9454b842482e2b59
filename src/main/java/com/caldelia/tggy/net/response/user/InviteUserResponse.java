/*
 * Models the invite-center reply. One data object carries the rule and notice texts, a ranking of
 * inviters, a short list of invite records and summary strings for the rewards and income earned
 * through invites, all as plain public fields.
 */
package com.caldelia.tggy.net.response.user;

import com.business.NoProguard;
import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 邀请中心
 */
public class InviteUserResponse extends BaseResponse {
    public Data data;

    public static final class Data implements Serializable {
        /**
         * 新人红包规则文案
         */
        public String invite_rule;
        /**
         * Each ranking entry holds the inviter's id, avatar, nickname, invite count and income
         * text.
         */
        public List<InviteRank> invite_rank;
        public List<String> light_words;
        /**
         * 已经邀请好友流水，个别展示
         */
        public List<InviteData> fake_invite_data;
        /**
         * 相当于温馨提示
         */
        public List<String> explain_msg;
        /**
         * 用邀请好友赠送的免费*激情币
         */
        public String invite_num_str;
        /**
         * 用邀请好友赠送的免费*vip
         */
        public String vip_days_str;
        /**
         * 您累计共为TA贡献了多少收入？
         */
        public String invite_income_str;

        /**
         * Extends BaseResponse although it is only used as a list element inside the reply.
         */
        public static class InviteRank extends BaseResponse {
            public String peer_uid;
            public String icon;
            public String nickname;
            public int invite_num;
            public String invite_income;
        }


        /**
         * Holds a single invite record: the invited user's id and nickname, the income as text,
         * and the reward type.
         */
        public static class InviteData implements NoProguard {
            public String uid;
            public String nickname;
            /**
             * Income is kept as a string, so no number parsing happens while the reply is read.
             */
            public String income;
            public String operate_type;//获得激情币：1或vip：2
        }
    }
}
