/*
 * VIP goods reply: Data holds the price tiers, a default index into them, introduction texts, icon
 * blocks and deposit strings. isValid makes sure the default index can be used to pick a tier.
 */
package com.caldelia.tggy.net.response.common;

import com.caldelia.tggy.util.ValidationUtils;
import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

public final class GetGoodsListVipResponse extends BaseResponse {

    public static final class IconData implements Serializable {

        public String content;
        public String title;
        public String img_url;

    }

    public static final class Data implements Serializable {

        public static final class PriceList implements Serializable {

            public String specialty;
            public String statement_front;
            public String statement_rear;
            public int type;
            public int price;
            public String price_cn;
            public String price_each_m_cn;

        }

        /**
         * Zero-based default position in price_list, kept in range by isValid.
         */
        public int index;
        public String wechat_surface;
        public String wechat_surface_msg;
        public List<PriceList> price_list;
        public List<String[]> vip_introduce; // 会员介绍
        public String introduce_content;
        public List<IconData> vip_introduce_outer;
        public List<IconData> vip_introduce_inner;
        public String fail_note;
        public String deposit_num;
        public String real_deposit_num;

    }

    public Data data;

    @Override
    public boolean isValid() {
        return super.isValid() &&
            data != null &&
            ValidationUtils.isNotEmpty(data.price_list) &&
            data.index >= 0 &&
            data.index < data.price_list.size();
    }

}
