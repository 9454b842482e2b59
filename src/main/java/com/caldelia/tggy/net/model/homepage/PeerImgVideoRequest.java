/*
 * Paged request for the images and videos of the peer in peer_uid.
 */
package com.caldelia.tggy.net.model.homepage;

import com.caldelia.tggy.net.model.BasePagingRequest;

public final class PeerImgVideoRequest extends BasePagingRequest {
    public String peer_uid;

    public PeerImgVideoRequest(int offset, int limit) {
        super(offset, limit);
    }
}
