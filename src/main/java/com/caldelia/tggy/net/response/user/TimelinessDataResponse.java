/*
 * Models time-limited activity figures. isValid also requires the data block, so after it passes
 * join_num and fire_num can be read directly.
 */
package com.caldelia.tggy.net.response.user;

import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;

/**
 * 时效化数据
 */
public final class TimelinessDataResponse extends BaseResponse {
    public Data data;

    @Override
    public boolean isValid() {
        return super.isValid() && data != null;
    }

    public final static class Data implements Serializable {
        public int join_num; //活动参与人数
        public int fire_num;//热度（代表活动参与人数所产生的”爱心“贡献值）
    }
}
