/*
 * Server clock reply carrying time_now as text.
 */
package com.caldelia.tggy.net.response.common;

import com.business.util.DateUtils;

import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;

public final class GetDatetimeResponse extends BaseResponse {

    public Data data;

    @Override
    public boolean isValid() {
        return super.isValid() &&
            data != null &&
            DateUtils.parse(data.time_now, "yyyy-MM-dd HH:mm:ss") != 0L;
    }

    public static final class Data implements Serializable {
        public String time_now;
    }

}
