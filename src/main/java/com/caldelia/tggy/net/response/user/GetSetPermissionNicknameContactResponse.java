/*
 * Response telling whether the nickname and the contact can be changed, each flag paired with the
 * message to show when a change is refused.
 */
package com.caldelia.tggy.net.response.user;

import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;

/**
 * 获取设置修改权限 昵称/微信号
 */
public final class GetSetPermissionNicknameContactResponse extends BaseResponse {

    public static final class Data implements Serializable {
        public int is_nickname_can_change; //1可修改 0不可修改
        public String nickname_msg; //无修改权限提示
        public int is_contact_can_change; //1可修改 0不可修改
        public String contact_msg; //无修改权限提示
    }

    public Data data;
}
