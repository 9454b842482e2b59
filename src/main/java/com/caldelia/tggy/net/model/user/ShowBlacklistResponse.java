/*
 * Response model whose data field holds a list of entries, each with icon, nickname and uid
 * strings.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BaseResponse;

import java.util.List;

public final class ShowBlacklistResponse extends BaseResponse {

    public List<Data> data;

    public static final class Data implements BaseModel {
        public String icon;
        public String nickname;
        public String uid;
    }
}
