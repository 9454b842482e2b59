/*
 * Paged response for the broadcast list: getRootData returns a RootData, and its getData returns
 * that RootData's list of InviteData. banner_data holds a separate list of TopItem entries.
 * TopItem extends InviteData, so each banner item carries every broadcast field plus an image URL,
 * a link type, a link URL and a title.
 */
package com.caldelia.tggy.net.model.broadcast;

import androidx.annotation.Nullable;

import com.caldelia.tggy.net.model.BasePagingResponse;

import java.util.List;

public final class GetBroadcastResponse extends BasePagingResponse<InviteData> {
    public RootData data;

    @Nullable
    @Override
    public RootData getRootData() {
        return data;
    }

    /**
     * Holds two lists, but getData exposes only data, so banner_data is never part of the paged
     * items.
     */
    public static final class RootData extends BasePagingResponse.RootData<InviteData> {
        public List<TopItem> banner_data;
        public List<InviteData> data;

        @Nullable
        @Override
        public List<InviteData> getData() {
            return data;
        }

        public static final class TopItem extends InviteData {
            public String img_url;
            public String link_type;
            public String link_url;
            public String title;
        }
    }
}
