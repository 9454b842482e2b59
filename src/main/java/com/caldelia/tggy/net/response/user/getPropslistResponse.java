/*
 * Bean of the props list answer: the outer data holds the paging RootData, whose own data list
 * holds one ItemData per prop. The two overrides expose these to the paging base class.
 */
package com.caldelia.tggy.net.response.user;

import androidx.annotation.Nullable;

import com.caldelia.tggy.net.response.BasePagingResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of user/get_props_list and user/get_props_type_list: the user's props, the order type
 * used to buy one and the service account shown for questions.
 */
public final class getPropslistResponse extends BasePagingResponse<getPropslistResponse.RootData.ItemData> {

    public RootData data;

    @Nullable
    @Override
    public RootData getRootData() {
        // May be null, as the annotation allows, when the answer carries no data object.
        return data;
    }

    public static class RootData extends BasePagingResponse.RootData<RootData.ItemData> {
        public String wechat_server_account;
        public int buy_prop_order_type;
        public List<ItemData> data;

        @Nullable
        @Override
        public List<ItemData> getData() {
            // May be null, as the annotation allows, when the page holds no list.
            return data;
        }

        public static class ItemData implements Serializable {
            public int prop_type;
            public String prop_name;
            public String prop_desc;
            public String prop_icon;
            public int left_num;
            public String after_desc;
            public String expire_time;
            public int expires_soon;
        }
    }
}
