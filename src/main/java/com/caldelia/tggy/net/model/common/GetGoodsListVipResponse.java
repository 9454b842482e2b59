/*
 * Response for the VIP goods list: a price list, a default index into it, text fields and a list
 * of string arrays for the introduction. isValid requires the base check, data, a non-empty
 * price_list and an index inside its bounds, so price_list.get(index) is usable once it returns
 * true.
 */
package com.caldelia.tggy.net.model.common;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BaseResponse;
import com.caldelia.tggy.util.StringUtil;

import java.util.List;

public final class GetGoodsListVipResponse extends BaseResponse {
    public Data data;

    @Override
    public boolean isValid() {
        if(!super.isValid()||data==null||!StringUtil.isNotEmpty(data.price_list))return false;
        // Example: with three prices, index 0 to 2 passes, while -1 or 3 fails.
        if(!(data.index>=0&&data.index<data.price_list.size()))return false;
        return true;
    }

    public static final class Data implements BaseModel {
        public int index;
        public String wechat_surface;
        public String wechat_surface_msg;
        public List<PriceList> price_list;
        /**
         * Each element is one String array, giving rows of strings.
         */
        public List<String[]> vip_introduce; // Multidimensional Array
        public String introduce_content;
        public String fail_note;

        public static final class PriceList implements BaseModel {
            public int type;
            public int price;
            public String statement_front;
            public String statement_rear;
            public String price_cn;
            public String specialty;
            public String price_each_m_cn;
        }
    }
}
