/*
 * Response model whose payload is one integer nickname_exist flag. No override here null-checks
 * data.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BaseResponse;

public final class CheckNicknameExistResponse extends BaseResponse {
    public Data data;

    public static final class Data implements BaseModel {
        public int nickname_exist;
    }
}
