/*
 * Request whose body is push_id plus the inherited area code.
 */
package com.caldelia.tggy.net.model.account;

import com.caldelia.tggy.net.model.BaseRequest;

public final class SetPushIdRequest extends BaseRequest {
    /**
     * 推送的注册ID
     */
    public String push_id;
}
