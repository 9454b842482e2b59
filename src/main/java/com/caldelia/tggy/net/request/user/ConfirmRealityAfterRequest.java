/*
 * Carries one img_url string to the User CONFIRM_REALITY_AFTER endpoint; ConfirmRealityRequest and
 * ConfirmRealityCountRequest have the same shape for other endpoints.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public final class ConfirmRealityAfterRequest extends BaseRequest {

    @RequestParam(key = "img_url")
    public String img_url;

    public ConfirmRealityAfterRequest() {
        super(ApiConstants.User.CONFIRM_REALITY_AFTER);
    }
}
