/*
 * Requests one page of a peer's album media: the page goes to BasePagingRequest with the
 * peerImgVideo path, and peer_uid names the peer.
 */
package com.caldelia.tggy.net.request.homepage;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BasePagingRequest;

/**
 * 对方相册照片
 */
public final class PeerImgVideoRequest extends BasePagingRequest {
    public PeerImgVideoRequest(int page) {
        super(ApiConstants.HomepagePaths.peerImgVideo, page);
    }

    /**
     * 好友的uid
     */
    @RequestParam(key = "peer_uid")
    public String peer_uid;

}
