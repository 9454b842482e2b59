/*
 * Response model for one red bag's details: an id, a status, content and money strings, and sender
 * and receiver info. isValid also requires data and both user info objects to be present. After a
 * valid check, data.sendUserInfo and data.receiveUserInfo can be read without null guards, though
 * content, money and the strings inside each UserInfo may still be null.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BaseResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class RedBagDetailResponse extends BaseResponse {
    public Data data;

    public static final class Data implements BaseModel {
        public String redPackageID;
        /**
         * 红包状态
         */
        @RedBagStatus
        public int status;
        /**
         * 红包内容
         */
        public String content;
        /**
         * 金额
         */
        public String money;
        /**
         * 发送人
         */
        public UserInfo sendUserInfo;
        /**
         * 接收人
         */
        public UserInfo receiveUserInfo;

        /**
         * Source-only annotation listing the status values -1, 0 and 1. The constant names only
         * restate the numbers, and parsed statuses outside them are not rejected at runtime.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface RedBagStatus {
            int STATUS_NEGATIVE_ONE = -1;
            int STATUS_ZERO = 0;
            int STATUS_ONE = 1;
        }

        /**
         * One shape serves both the sender and the receiver.
         */
        public static final class UserInfo implements BaseModel {
            public String name;
            /**
             * 头像
             */
            public String portrait;
            /**
             * 性别
             */
            public int sex;
        }
    }

    @Override
    public boolean isValid() {
        if (super.isValid()) {
            return data != null && data.sendUserInfo != null && data.receiveUserInfo != null;
        }

        return false;
    }
}
