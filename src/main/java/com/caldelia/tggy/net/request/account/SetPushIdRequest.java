/*
 * Reports the push id to the constant set-push-id path, using the authentication header value read
 * when the object is built.
 */
package com.caldelia.tggy.net.request.account;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants.AccountPaths;
import com.caldelia.tggy.net.request.BaseRequest;

public final class SetPushIdRequest extends BaseRequest {
    public SetPushIdRequest() {
        super(AccountPaths.SET_PUSH_ID);
    }

    @RequestParam(key = "push_id")
    public String push_id;
}
