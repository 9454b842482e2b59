/*
 * Paged response for a broadcast's details whose root data is a single InviteData; the paged items
 * are that broadcast's JoinUsers, which InviteData.getData returns.
 */
package com.caldelia.tggy.net.model.broadcast;

import androidx.annotation.Nullable;

import com.caldelia.tggy.net.model.BasePagingResponse;

public final class GetBroadcastDetailResponse extends BasePagingResponse<InviteData.JoinUsers> {
    public InviteData data;

    /**
     * Returns the data field as is, so it is null when no data was set.
     */
    @Nullable
    @Override
    public InviteData getRootData() {
        return data;
    }
}
