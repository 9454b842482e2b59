/*
 * Broadcast list reply: RootData holds the paged InviteData list plus separate banner and pinned
 * lists, and getRootData hands it to the BasePagingResponse machinery.
 */
package com.caldelia.tggy.net.response.broadcast;

import androidx.annotation.Nullable;

import com.caldelia.tggy.net.response.BasePagingResponse;

import java.util.List;

public final class GetBroadcastResponse extends BasePagingResponse<InviteData> {

    public RootData data;

    @Nullable
    @Override
    public RootData getRootData() {
        return data;
    }

    public static final class RootData extends BasePagingResponse.RootData<InviteData> {

        /**
         * Banner entries reuse every InviteData field and add title, image and link fields.
         */
        public static final class TopItem extends InviteData {
            public String title;
            public String img_url;
            public String link_type;
            public String link_url;
        }

        public List<InviteData> data;
        public List<TopItem> banner_data; // 滑动广播
        public List<InviteData> top_item; // 置顶

        @Nullable
        @Override
        public List<InviteData> getData() {
            return data;
        }

    }

}
