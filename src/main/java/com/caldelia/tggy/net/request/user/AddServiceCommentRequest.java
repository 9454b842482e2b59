/*
 * Sends a text comment and an int score to the User ADD_SERVICE_COMMENT endpoint; nothing here
 * limits the range of score.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class AddServiceCommentRequest extends BaseRequest {

    @RequestParam(key = "comment")
    public String comment;
    @RequestParam(key = "score")
    public int    score;

    public AddServiceCommentRequest() {
        super(ApiConstants.User.ADD_SERVICE_COMMENT);
    }
}
