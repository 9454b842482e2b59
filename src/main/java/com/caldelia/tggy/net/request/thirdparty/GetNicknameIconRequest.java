/*
 * Request for the ThirdParty GET_NICKNAME_ICON endpoint carrying a list of peer ids under the key
 * peer_uid.
 */
package com.caldelia.tggy.net.request.thirdparty;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

public final class GetNicknameIconRequest extends BaseRequest {

    @RequestParam(key = "peer_uid")
    public List<String> peer_uid;

    public GetNicknameIconRequest() {
        super(ApiConstants.ThirdParty.GET_NICKNAME_ICON);
        // The list starts empty, not null, so callers can add ids at once.
        this.peer_uid = new ArrayList<>();
    }
}
