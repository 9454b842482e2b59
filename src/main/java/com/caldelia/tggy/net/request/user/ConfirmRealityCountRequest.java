/*
 * Carries one img_url string to the User CONFIRM_REALITY_COUNT endpoint; it is null until the
 * caller assigns it.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public final class ConfirmRealityCountRequest extends BaseRequest {

    @RequestParam(key = "img_url")
    public String img_url;

    public ConfirmRealityCountRequest() {
        super(ApiConstants.User.CONFIRM_REALITY_COUNT);
    }
}
