/*
 * Broadcast detail reply whose root is a single InviteData; paging runs over that broadcast's
 * join_users through InviteData.getData.
 */
package com.caldelia.tggy.net.response.broadcast;

import androidx.annotation.Nullable;

import com.caldelia.tggy.net.response.BasePagingResponse;

public final class GetBroadcastDetailResponse extends BasePagingResponse<InviteData.JoinUsers> {

    public InviteData data;

    @Nullable
    @Override
    public InviteData getRootData() {
        return data;
    }

}
