/*
 * Paged InviteData list for the self and peer broadcast view, shaped like GetBroadcastResponse but
 * without banner or pinned lists; getRootData returns RootData, and its getData returns the plain
 * data list.
 */
package com.caldelia.tggy.net.response.broadcast;

import androidx.annotation.Nullable;

import com.caldelia.tggy.net.response.BasePagingResponse;

import java.util.List;

// 查看别人发的广播，和自己相关的广播动态信息更新
public final class GetBroadcastSelfPeerResponse extends BasePagingResponse<InviteData> {

    public RootData data;

    @Nullable
    @Override
    public RootData getRootData() {
        return data;
    }

    public static final class RootData extends BasePagingResponse.RootData<InviteData> {

        public List<InviteData> data;

        @Nullable
        @Override
        public List<InviteData> getData() {
            return data;
        }

    }

}
