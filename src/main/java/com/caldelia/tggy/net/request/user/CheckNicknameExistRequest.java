/*
 * Carries a single nickname string to the User CHECK_NICKNAME_EXIST endpoint; the field is null
 * until the caller sets it.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public final class CheckNicknameExistRequest extends BaseRequest {

    @RequestParam(key = "nickname")
    public String nickname; //昵称

    public CheckNicknameExistRequest() {
        super(ApiConstants.User.CHECK_NICKNAME_EXIST);
    }
}
