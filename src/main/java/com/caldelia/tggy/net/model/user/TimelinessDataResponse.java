/*
 * Response model carrying two integer counts, join_num and fire_num, under data.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BaseResponse;

public final class TimelinessDataResponse extends BaseResponse {

    public Data data;

    @Override
    public boolean isValid() {
        // A reply is valid only if the base check passes and data is present, so readers of the
        // counts need no null guard.
        return super.isValid() && data != null;
    }

    public static final class Data implements BaseModel {
        public int join_num;
        public int fire_num;
    }
}
