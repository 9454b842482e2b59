/*
 * Login result: data holds the session tokens and the profile fields, and isValid decides whether
 * the payload can be used.
 */
package com.caldelia.tggy.net.model.account;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BaseResponse;
import com.caldelia.tggy.business.user.account.UserSession;
import com.caldelia.tggy.util.StringUtil;

public final class LoginResponse extends BaseResponse {
    public Data data;

    @Override
    public boolean isValid() {
        // Both tokens must be non-empty. When UserSession.toBoolean(data_completed) is true, a
        // city_id of 0 fails; when it is false, city_id is not checked at all.
        return super.isValid()
                && data != null
                && StringUtil.isNotEmpty(data.token)
                && StringUtil.isNotEmpty(data.im_token)
                && (UserSession.toBoolean(data.data_completed)
                    ? (data.city_id != 0) : true);
    }

    public static final class Data implements BaseModel {
        public int account_type;
        public int android_in_check;
        public String im_token;
        public String token;
        public String uid;
        public String city_name;
        public String IM_id;
        public int data_completed;
        public int is_vip;
        public int city_id;
        public int sex;
        public int is_confirmed;
        public String nickname;
        public String icon;
    }
}
