/*
 * Models the login reply: a Data payload of session, IM, profile, invite, VIP and mode flags,
 * wrapped by BaseResponse, with isValid adding checks on that payload before callers rely on it.
 */
package com.caldelia.tggy.net.response.account;

import com.caldelia.tggy.util.ValidationUtils;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;

public final class LoginResponse extends BaseResponse {

    public Data data;

    @Override
    public boolean isValid() {
        return super.isValid() &&
            data != null &&
            ValidationUtils.isNotEmpty(data.token) &&
            ValidationUtils.isNotEmpty(data.im_token) &&
            (!Gender.isCompleted(data.data_completed) || data.city_id != 0);
    }

    public static final class Data implements Serializable {
        public String token;
        public String uid;
        public String self_uid;
        public String invite_code;
        public int invite_code_price;
        public String invite_code_msg;
        public int is_vip; // 0未开通 1已开通
        public int city_id;
        public String city_name;
        public int order_type;
        public int account_type; // 0非vip 1是非on见面
        public String im_token;
        public String IM_id;
        public String nickname;
        public String icon;
        public int sex;
        public int data_completed; // 0未填写 1已填写
        public int is_confirmed; // 0非提亲 1是提亲
        public int invite_code_completed; // 0去填写邀请码 1跳过填写邀请码
        public int need_confirm; // 0不需要 1需要；判断第二次开屏弹窗的标识
        public int android_in_check;
        public int minor_mode_on; // 1：开启未成年人模式, 0：关闭
    }

}
