/*
 * Asks the peerContact path about a peer's contact, keyed by peer_uid and get_type. confirm_get
 * starts at 0 and visit_from at 1, so a caller that sets only the uid and type still carries those
 * values.
 */
package com.caldelia.tggy.net.request.homepage;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public final class PeerContactRequest extends BaseRequest {

    public PeerContactRequest() {
        super(ApiConstants.HomepagePaths.peerContact);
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
}
