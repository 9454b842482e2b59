/*
 * Carries a single free-text content string to the User ADD_FEEDBACK endpoint; it is null until
 * the caller sets it.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class AddFeedbackRequest extends BaseRequest {

    @RequestParam(key = "content")
    public String content;

    public AddFeedbackRequest() {
        super(ApiConstants.User.ADD_FEEDBACK);
    }
}
