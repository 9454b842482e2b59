/*
 * Registration reply holding one token string in data; it adds no checks beyond BaseResponse.
 */
package com.caldelia.tggy.net.response.account;

import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;

public final class RegisterResponse extends BaseResponse {

    public Data data;

    public static final class Data implements Serializable {
        public String token;
    }

}
