/*
 * Paged request keyed by a broadcast id and a peer uid, both held as strings, unlike the int
 * broadcast_id of the other broadcast requests.
 */
package com.caldelia.tggy.net.model.broadcast;

import com.caldelia.tggy.net.model.BasePagingRequest;

public final class GetBroadcastSelfPeerRequest extends BasePagingRequest {
    public String boradcast_id;
    public String peer_uid;

    public GetBroadcastSelfPeerRequest(int offset, int limit) {
        super(offset, limit);
    }
}
