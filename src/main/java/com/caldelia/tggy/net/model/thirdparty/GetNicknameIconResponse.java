/*
 * Response model carrying a uid, a nickname and an icon string in data. It has no validity
 * override, so data may be null after parsing.
 */
package com.caldelia.tggy.net.model.thirdparty;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BaseResponse;

public final class GetNicknameIconResponse extends BaseResponse {
    public Data data;

    public static final class Data implements BaseModel {
        public String uid;
        public String nickname;
        public String icon;
    }
}
