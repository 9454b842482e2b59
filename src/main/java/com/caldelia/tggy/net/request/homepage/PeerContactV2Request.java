/*
 * Has the same parameters as PeerContactRequest, bound to the peerContactV2 path, plus vip_first,
 * which starts at -1. confirm_get starts at 0 and visit_from at 1 unless changed, and peer_uid and
 * get_type must be set by the caller.
 */
package com.caldelia.tggy.net.request.homepage;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public final class PeerContactV2Request extends BaseRequest {

    public PeerContactV2Request() {
        super(ApiConstants.HomepagePaths.peerContactV2);
    }

    /**
     * 好友的ID
     */
    @RequestParam(key = "peer_uid")
    public String peer_uid;

    /**
     * 是否确认获得联系方式；默认0
     */
    @RequestParam(key = "confirm_get")
    public int confirm_get = 0;

    /**
     * 信息的类型
     */
    @RequestParam(key = "get_type")
    public int get_type;

    /**
     * 查看原因;默认1
     */
    @RequestParam(key = "visit_from")
    public int visit_from = 1;

    /**
     * 是否vip优先；默认-1
     */
    @RequestParam(key = "vip_first")
    public int vip_first = -1;
}
