/*
 * Response telling whether a nickname exists. There is no isValid override, so data is not
 * null-checked beyond the base check.
 */
package com.caldelia.tggy.net.response.user;

import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;

/**
 * 查找该昵称是否合法并且存在
 */
public final class CheckNicknameExistResponse extends BaseResponse {

    public static final class Data implements Serializable {
        public int nickname_exist; //昵称是否存在  0--不存在  1--存在
    }

    public Data data;
}
