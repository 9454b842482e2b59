package com.caldelia.tggy.net.response.user;

import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;

// 获取推送授权设置
public class GetPushSwitchResponse extends BaseResponse {

    public static class Data implements Serializable {

        public int msg_sign_up; //0 关闭 1 开启  报名结果
        public int msg_same_city; //同城异性开关
        public int msg_stranger; // 陌生人异性开关
        public int msg_private; // 回复异性开关
        public int msg_wallet; // msg_wallet 钱包变动
        public int msg_system;// 系统通知
    }

    /**
     * Only the base check applies, so read data only after a null check.
     */
    public Data data;

}
