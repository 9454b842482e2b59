/*
 * Carries one img_url string to the User CONFIRM_REALITY endpoint; the caller must assign it
 * before sending or it stays null.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public final class ConfirmRealityRequest extends BaseRequest {

    @RequestParam(key = "img_url")
    public String img_url;

    public ConfirmRealityRequest() {
        super(ApiConstants.User.CONFIRM_REALITY);
    }
}
