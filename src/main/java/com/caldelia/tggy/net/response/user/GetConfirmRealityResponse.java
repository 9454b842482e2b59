/*
 * Response with a verification attempt's outcome. Here result 0 means success, the reverse of the
 * permission check.
 */
package com.caldelia.tggy.net.response.user;

import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;

/**
 * 申请认证
 */
public final class GetConfirmRealityResponse extends BaseResponse {

    public static final class Data implements Serializable {
        public int result; //  0--认证成功  1--认证失败
    }

    public Data data;
}
