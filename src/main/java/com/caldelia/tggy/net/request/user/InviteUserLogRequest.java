/*
 * Paged request: the constructor passes offset to BasePagingRequest with the User INVITE_USER_LOG
 * endpoint, but leaves get_type at 0 for the caller to set.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BasePagingRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class InviteUserLogRequest extends BasePagingRequest {

    @RequestParam(key = "get_type")
    public int get_type; //记录类型

    public InviteUserLogRequest(int offset) {
        super(ApiConstants.User.INVITE_USER_LOG, offset);
    }

    /**
     * Source-retention holder for the get_type codes, numbered 1 to 3.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GetType {
        int INVITE = 1;
        int AMOUNT = 2;
        int VIP    = 3;
    }
}
