/*
 * Response telling whether the user may start verification; result 1 allows it and 0 does not.
 */
package com.caldelia.tggy.net.response.user;

import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;

/**
 * 验证认证权限
 */
public final class GetConfirmRealityPermissionResponse extends BaseResponse {

    public static final class Data implements Serializable {
        public int result; //  0--没有权限  1--可认证
    }

    public Data data;
}
