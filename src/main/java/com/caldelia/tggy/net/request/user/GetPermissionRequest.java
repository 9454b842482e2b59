/*
 * Asks the User GET_PERMISSION endpoint about an action, given as an int action_type code with a
 * peer_uid and a related_url string.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class GetPermissionRequest extends BaseRequest {

    @RequestParam(key = "action_type")
    public int    action_type;
    @RequestParam(key = "peer_uid")
    public String peer_uid;
    @RequestParam(key = "related_url")
    public String related_url;

    public GetPermissionRequest() {
        super(ApiConstants.User.GET_PERMISSION);
    }

    /**
     * Source-retention holder for the action_type codes; the constants are compile-time ints
     * assigned straight to action_type, and no code 7 is defined.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionType {
        int MESSAGE    = 1;
        int CONTACT    = 2;
        int PROFILE    = 3;
        int VIDEO      = 4;
        int INVITE     = 5;
        int BURN       = 6;
        int INDEX_LIST = 8;
    }
}
