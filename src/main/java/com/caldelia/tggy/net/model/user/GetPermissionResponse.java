/*
 * Response model carrying a permission decision: an integer permission, a title and a message,
 * caution and order types, the current time as a string, a price and an account type. Data is not
 * null-checked.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BaseResponse;

public final class GetPermissionResponse extends BaseResponse {
    public Data data;

    public static final class Data implements BaseModel {
        public int permission;
        public String permission_title;
        public String permission_msg;
        public int caution_type;
        public int order_type;
        public String time_now;
        public int price;
        public int account_type;
    }
}
