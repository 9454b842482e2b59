/*
 * Requests one page of a broadcast's detail: the page number goes to BasePagingRequest with the
 * broadcastDetail path, and broadcast_id picks the broadcast.
 */
package com.caldelia.tggy.net.request.broadcast;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BasePagingRequest;

public final class GetBroadcastDetailRequest extends BasePagingRequest {
    public GetBroadcastDetailRequest(int page) {
        super(ApiConstants.BroadcastPaths.broadcastDetail, page);
    }

    @RequestParam(key = "broadcast_id")
    public int broadcast_id;
}
