/*
 * Requests one page of broadcasts for a given broadcast id and peer uid from the target2 path,
 * with a caller-chosen page size.
 */
package com.caldelia.tggy.net.request.broadcast;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BasePagingRequest;

public final class GetBroadcastSelfPeerRequest extends BasePagingRequest {
    public GetBroadcastSelfPeerRequest(int page, int limit) {
        super(ApiConstants.BroadcastPaths.target2, page);
        // Field initializers run before this body, so the limit passed in always replaces the 20
        // default.
        this.limit = limit;
    }

    /**
     * 约会ID
     */
    @RequestParam(key = "boradcast_id")
    public String boradcast_id;

    /**
     * 好友uid
     */
    @RequestParam(key = "peer_uid")
    public String peer_uid;

    /**
     * 分页大小
     */
    @RequestParam(key = "limit")
    public int limit = 20;

}
