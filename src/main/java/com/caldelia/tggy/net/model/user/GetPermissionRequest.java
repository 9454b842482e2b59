/*
 * Request body asking for a permission decision for an action type, with a related URL and a peer
 * uid.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.net.model.BaseRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class GetPermissionRequest extends BaseRequest {
    public String related_url;
    @PermissionActionType
    public int action_type;
    public String peer_uid;

    /**
     * Source-only set of the allowed action_type values 1 to 7. It exists only at compile time,
     * and the field remains a plain int with no runtime range check.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PermissionActionType {
        int ACTION_TYPE_1 = 1;
        int ACTION_TYPE_2 = 2;
        int ACTION_TYPE_3 = 3;
        int ACTION_TYPE_4 = 4;
        int ACTION_TYPE_5 = 5;
        int ACTION_TYPE_6 = 6;
        int ACTION_TYPE_7 = 7;
    }
}
