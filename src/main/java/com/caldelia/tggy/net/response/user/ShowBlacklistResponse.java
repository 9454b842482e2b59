/*
 * Models a paged blacklist reply. getRootData hands the data block to BasePagingResponse, and
 * RootData.getData exposes its list of blocked users, each with an id, an avatar and a nickname.
 */
package com.caldelia.tggy.net.response.user;

import androidx.annotation.Nullable;

import com.caldelia.tggy.net.response.BasePagingResponse;

import java.io.Serializable;
import java.util.List;

public final class ShowBlacklistResponse extends BasePagingResponse<ShowBlacklistResponse.RootData.ItemData> {

    public RootData data;

    @Nullable
    @Override
    public RootData getRootData() {
        return data;
    }

    public static class RootData extends BasePagingResponse.RootData<RootData.ItemData> implements Serializable {
        public List<ItemData> data;

        @Nullable
        @Override
        public List<ItemData> getData() {
            // May be null when the reply omits the list, as the annotation marks, so the base
            // class must handle that case.
            return data;
        }

        public static class ItemData implements Serializable {
            public String uid;
            public String icon;
            public String nickname;
        }
    }
}
