/*
 * Response model with two integer flags and their accompanying messages, telling whether the
 * nickname and the contact details may currently be changed.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BaseResponse;

public final class GetSetPermissionNicknameContactResponse extends BaseResponse {
    public Data data;

    public static final class Data implements BaseModel {
        public int is_nickname_can_change;
        public String nickname_msg;
        public int is_contact_can_change;
        public String contact_msg;
    }
}
