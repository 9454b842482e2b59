/*
 * Models the user home-page reply. One self_info block gathers the profile, balances, VIP state,
 * counters, a customer-service entry, photos, recent visitors and banners. isValid only checks
 * that this block exists; nested parts such as service_data, history_visitor, self_image and
 * banner_data are not checked and may still be null.
 */
package com.caldelia.tggy.net.response.user;

import com.caldelia.tggy.net.response.BaseResponse;
import com.caldelia.tggy.net.response.broadcast.InviteData;

import java.io.Serializable;
import java.util.List;

public final class UserIndexResponse extends BaseResponse {

    public Data data;

    @Override
    public boolean isValid() {
        // A caller that checks this first can read self_info without a null test.
        return super.isValid() && data != null && data.self_info != null;
    }

    public final static class Data implements Serializable {
        public SelfInfo self_info;

        public final static class SelfInfo implements Serializable {
            public String icon;
            /**
             * Declared as Integer rather than int, so it stays null instead of defaulting to 0
             * when the reply omits it.
             */
            public Integer icon_uploaded;
            public int icon_change_need;
            public String nickname;
            public int work;
            public int sex;
            public String vip_overdue;
            public int bought_times;
            public int is_confirmed;
            public int is_real_account;
            public int city_id;
            public int like_num;
            public String phone_number;
            public int is_single;
            public String service_wechat;
            public int age;
            public int coin_num;
            /**
             * The deposit comes as display text, while coin_num is a plain integer.
             */
            public String deposit_num_str;
            public int is_vip;
            public int favor_num;
            public int be_favored_num;
            public ServiceData service_data;
            public List<SelfImages> self_image;
            /**
             * 历史访客信息
             */
            public Visitor history_visitor;
            /**
             * 轮播信息
             */
            public List<TopItem> banner_data;
        }

        public final static class SelfImages implements Serializable {
            public String img_url;
            public int is_self;
            public int is_snap_chat;
            public int file_status;
        }

        /**
         * Extends InviteData from the broadcast package and adds a title, an image and link fields
         * to what that class declares.
         */
        public final static class TopItem extends InviteData {
            public String title;//更多数据
            public String img_url;
            public String link_type;
            public String link_url;
        }

        public final static class ServiceData implements Serializable {
            public String uid;
            public String name;
            public String message;
            public int show;//1展示 0隐藏
        }

        public final static class Visitor implements Serializable {
            /**
             * Holds visitor icons as an array, kept separate from the visitor_num count.
             */
            public String[] icon;
            public int visitor_num;
        }
    }
}
