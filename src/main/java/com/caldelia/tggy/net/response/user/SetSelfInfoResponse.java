/*
 * Models the reply to saving one's own profile, which returns a service and a public WeChat
 * contact.
 */
package com.caldelia.tggy.net.response.user;

import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;

public class SetSelfInfoResponse extends BaseResponse {
    public Data data;

    public static class Data implements Serializable {
        public String service_wechat;//服务微信
        public String public_wechat;
    }

}
