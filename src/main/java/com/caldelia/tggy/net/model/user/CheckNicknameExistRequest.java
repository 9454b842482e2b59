/*
 * Request body holding the nickname whose existence is to be checked.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.net.model.BaseRequest;

public final class CheckNicknameExistRequest extends BaseRequest {
    public String nickname;
}
