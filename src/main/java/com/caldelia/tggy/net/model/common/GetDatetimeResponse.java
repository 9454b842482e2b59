/*
 * Response carrying a current-time string; isValid accepts it only when the base check passes,
 * data exists and time_now parses with the pattern yyyy-MM-dd HH:mm:ss.
 */
package com.caldelia.tggy.net.model.common;

import com.caldelia.tggy.business.time.DateUtils;
import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BaseResponse;

public final class GetDatetimeResponse extends BaseResponse {
    public Data data;

    @Override
    public boolean isValid() {
        if(!super.isValid()||data==null)return false;
        // A result of 0L is taken as a failed parse, so a time_now that does not match the pattern
        // makes the response invalid.
        if(DateUtils.parse(data.time_now,"yyyy-MM-dd HH:mm:ss")==0L)return false;
        return true;
    }

    public static final class Data implements BaseModel {
        public String time_now;
    }
}
