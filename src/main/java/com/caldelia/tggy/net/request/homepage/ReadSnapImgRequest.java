/*
 * Sends a peer's uid and an image URL to the readSnapImg path. Both fields are null until the
 * caller assigns them.
 */
package com.caldelia.tggy.net.request.homepage;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class ReadSnapImgRequest extends BaseRequest {

    public ReadSnapImgRequest() {
        super(ApiConstants.HomepagePaths.readSnapImg);
    }

    /**
     * 好友id
     */
    @RequestParam(key = "peer_uid")
    public String peer_uid;

    /**
     * 照片的地址
     */
    @RequestParam(key = "img_url")
    public String img_url;
}
