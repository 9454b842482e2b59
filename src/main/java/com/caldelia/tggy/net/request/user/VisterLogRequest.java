/*
 * Paged request for the visitor-log service path that takes only an offset.
 */
package com.caldelia.tggy.net.request.user;

import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BasePagingRequest;

public class VisterLogRequest extends BasePagingRequest {

    public VisterLogRequest(int offset) {
        super(ApiConstants.ServicePaths.VISITOR_LOG, offset);
    }
}
