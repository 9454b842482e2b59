package com.caldelia.tggy.net.request.user;

import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BasePagingRequest;

/**
 * 积分明细: the page of the account's integral changes at the offset (GetTaskListLogResponse).
 */
public final class GetTaskListLogRequest extends BasePagingRequest {

    public GetTaskListLogRequest(int offset) {
        super(ApiConstants.UserApi.taskListLog, offset);
    }
}
