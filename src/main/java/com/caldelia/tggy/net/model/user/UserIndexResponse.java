/*
 * Response model for the user's own profile: data wraps a SelfInfo with nickname, coin count, VIP
 * and confirmation flags, a list of own images and a summary of recent visitors. isValid adds null
 * checks on data and self_info to the base check.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BaseResponse;

import java.util.List;

public final class UserIndexResponse extends BaseResponse {

    public Data data;

    @Override
    public boolean isValid() {
        // Both nested objects are checked, so once this returns true callers can read
        // data.self_info fields directly; self_image and history_visitor are not checked and may
        // still be null.
        if (super.isValid() && data != null && data.self_info != null) {
            return true;
        }
        return false;
    }

    public static final class Data implements BaseModel {
        public SelfInfo self_info;

        public static final class SelfInfo implements BaseModel {
            public String nickname;
            public int coin_num;
            public int is_single;
            public String deposit_num_str;
            public String service_wechat;
            public String icon;
            public int sex;
            public int age;

            public int city_id;
            public int work;
            public String vip_overdue;
            public int is_vip;
            public int is_confirmed;
            public List<SelfImages> self_image;
            public Visitor history_visitor;
        }


        public static final class SelfImages implements BaseModel {
            public String img_url;
            public int file_status;
            public int is_snap_chat;
        }

        /**
         * Visitor count plus an array of icon strings.
         */
        public static final class Visitor implements BaseModel {
            public int visitor_num;
            public String[] icon;
        }
    }
}
