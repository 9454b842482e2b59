/*
 * Models the detail reply for one red packet. isValid accepts it only when the base check passes
 * and the data block, sender info and receiver info are all present, so a caller that checks it
 * first can read both users without null tests.
 */
package com.caldelia.tggy.net.response.user;

import androidx.annotation.IntDef;

import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class RedBagDetailResponse extends BaseResponse {
    public Data data;

    @Override
    public boolean isValid() {
        return super.isValid() && data != null && data.sendUserInfo != null && data.receiveUserInfo != null;
    }

    public final static class Data implements Serializable {
        public String redPackageID;
        public String money;
        /**
         * Holds one of the Status values: 0, 1 or -1.
         */
        public int status;
        public String content;
        public UserInfo sendUserInfo;
        public UserInfo receiveUserInfo;

        public final static class UserInfo implements Serializable {
            public String name;
            public int sex;
            public String portrait;
        }

        /**
         * With SOURCE retention the annotation only guides lint and the compiler and is absent at
         * run time.
         */
        @IntDef({Status.UNOPENED, Status.OPENED, Status.EXPIRED})
        @Retention(RetentionPolicy.SOURCE)
        public @interface Status {
            int UNOPENED = 0;
            int OPENED = 1;
            int EXPIRED = -1;
        }
    }
}
