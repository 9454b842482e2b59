/*
 * Response with a single flag saying whether minor mode is switched on.
 */
package com.caldelia.tggy.net.response.user;

import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;

public class GetYoungModelResponse extends BaseResponse {

    public static class Data implements Serializable {
        public int minor_mode_on; // 是否开启青少年模式：1 开启 0 关闭
    }

    public Data data;

}
