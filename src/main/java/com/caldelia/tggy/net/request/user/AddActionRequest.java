/*
 * Reports a user action to the User ADD_ACTION endpoint as an int action_type code plus a
 * related_id string.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class AddActionRequest extends BaseRequest {

    @RequestParam(key = "action_type")
    public int    action_type;
    @RequestParam(key = "related_id")
    public String related_id;

    public AddActionRequest() {
        super(ApiConstants.User.ADD_ACTION);
    }

    /**
     * Source-retention holder for the action_type codes; the constants are compile-time ints
     * assigned straight to action_type, and they jump from 5 to 21.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionType {
        int LIKE_INVITE = 1;
        int JOIN_INVITE = 2;
        int LIKE_USER   = 3;
        int BURN        = 4;
        int SHARE       = 5;
        int CLOCKED     = 21; //今日打卡
    }
}
