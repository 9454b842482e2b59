/*
 * Request body that records an action of a given type against a related id.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.net.model.BaseRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class AddActionRequest extends BaseRequest {
    public String related_id;
    @ActionType
    public int action_type;

    /**
     * Source-only marker listing the accepted action_type values 1 to 5. The field stays a plain
     * int, and no runtime check rejects other numbers.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionType {
        int ACTION_TYPE_1 = 1;
        int ACTION_TYPE_2 = 2;
        int ACTION_TYPE_3 = 3;
        int ACTION_TYPE_4 = 4;
        int ACTION_TYPE_5 = 5;
    }
}
