package com.caldelia.tggy.net.response.thirdparty;

import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 根据UID数组获取头像昵称
 */
public final class GetNicknameIconResponse extends BaseResponse {

    public static final class Data implements Serializable {
        public String nickname; //昵称
        public String icon; //头像
        public String uid; //ID
        /**
         * Defaults to -1 so a missing sex stays distinct from 0, which means female.
         */
        public int sex = -1; //性别 0-女 1-男 2-其他
        public int is_vip; //是否是vip 0--普通用户 1--vip用户
        public int is_confirmed; //是否认证
        public int delete_record; // 聊天删除记录 0--否  1--是
    }

    public List<Data> data;
}
