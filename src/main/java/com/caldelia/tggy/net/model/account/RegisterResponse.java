/*
 * Registration result whose data block holds only a token string.
 */
package com.caldelia.tggy.net.model.account;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BaseResponse;

public final class RegisterResponse extends BaseResponse {
    public Data data;

    public static final class Data implements BaseModel {
        /*登录<token> [string]*/
        public String token;
    }
}
