/*
 * Paged request for one broadcast's details; the constructor hands offset and limit to
 * BasePagingRequest, and the caller then sets broadcast_id.
 */
package com.caldelia.tggy.net.model.broadcast;

import com.caldelia.tggy.net.model.BasePagingRequest;

public final class GetBroadcastDetailRequest extends BasePagingRequest {
    public int broadcast_id;

    public GetBroadcastDetailRequest(int offset, int limit) {
        super(offset, limit);
    }
}
