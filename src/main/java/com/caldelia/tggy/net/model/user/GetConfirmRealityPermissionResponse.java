/*
 * Response model whose payload is one integer result. It does not override the base validity test,
 * so data is never null-checked.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BaseResponse;

public final class GetConfirmRealityPermissionResponse extends BaseResponse {
    public Data data;

    public static final class Data implements BaseModel {
        public int result;
    }
}
