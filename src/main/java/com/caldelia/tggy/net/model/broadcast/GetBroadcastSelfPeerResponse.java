/*
 * Paged response whose root data wraps a plain list of InviteData; getRootData and
 * RootData.getData each return their field as is, so either can be null.
 */
package com.caldelia.tggy.net.model.broadcast;

import androidx.annotation.Nullable;

import com.caldelia.tggy.net.model.BasePagingResponse;

import java.util.List;

public final class GetBroadcastSelfPeerResponse extends BasePagingResponse<InviteData> {
    public RootData data;

    @Nullable
    @Override
    public RootData getRootData() {
        return data;
    }

    /**
     * Same shape as GetBroadcastResponse.RootData, without the banner list.
     */
    public static final class RootData extends BasePagingResponse.RootData<InviteData> {
        public List<InviteData> data;

        @Nullable
        @Override
        public List<InviteData> getData() {
            return data;
        }
    }
}
