package com.caldelia.tggy.net.response.user;

import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取用户自己的信息
 */
public final class GetSelfInfoResponse extends BaseResponse {

    @Override
    public boolean isValid() {
        // Only data must be present. label and new_user_refuse may still be null.
        return super.isValid() && data != null;
    }

    public static final class Data implements Serializable {
        public String breast;
        /**
         * age, height and weight are ints here but Strings in PeerInfoBasicResponse.
         */
        public int sex; // 性别  0--女  1--男
        public int age; // 年龄
        public int height; // 身高
        public int weight; // 体重
        public int work; // 工作类型id
        public int city_id; //	城市id
        public int account_in_hide; // 账号处于隐藏状态 0--否  1--是
        public int data_in_check; //	资料是否在审核 0--否  1--是
        public List<Integer> label; //	个人标签
        public String in_check_msg;
        public String nickname; //	昵称
        public String pay_type; //	吃饭方式
        public String icon; //	头像url
        public String city_name; //	城市名称
        public String qq; //	qq号
        public String wechat; // 微信号
        public String public_wechat; // 公众号名字
        public String service_wechat; // 微信客服
        /**
         * is_single is an int here but a String in PeerInfoBasicResponse.
         */
        public int is_single; // 是否单身  0--单身  1--非单身
        public int chest_circumference; //	胸围

        public ArrayList<Integer> new_user_refuse; // 拒绝向此类型的新人发起聊天；0：女 1：男 3：无
    }

    public Data data;
}
