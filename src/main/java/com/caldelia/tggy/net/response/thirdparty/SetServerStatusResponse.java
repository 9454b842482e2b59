/*
 * Response returning a service status code, held in a NoProguard Data object.
 */
package com.caldelia.tggy.net.response.thirdparty;

import com.business.NoProguard;
import com.caldelia.tggy.net.response.BaseResponse;

public class SetServerStatusResponse extends BaseResponse {

    public static class Data implements NoProguard {
        public int server_status; // 服务状态： 0-不可接待 1-可接待
    }

    public Data data;
}
