/*
 * Request for the icon-setting service path that carries a single image URL, which the caller
 * assigns to img_url after construction.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public final class SetIconRequest extends BaseRequest {

    public SetIconRequest() {
        super(ApiConstants.ServicePaths.SET_ICON);
    }

    @RequestParam(key = "img_url")
    public String img_url;

}
