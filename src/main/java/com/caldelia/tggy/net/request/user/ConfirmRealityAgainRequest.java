/*
 * Sends a list of image URLs under img_urls to the User CONFIRM_REALITY_AGAIN endpoint; no list is
 * created here, so it stays null until assigned.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

import java.util.ArrayList;

public final class ConfirmRealityAgainRequest extends BaseRequest {

    @RequestParam(key = "img_urls")
    public ArrayList<String> img_urls;

    public ConfirmRealityAgainRequest() {
        super(ApiConstants.User.CONFIRM_REALITY_AGAIN);
    }
}
