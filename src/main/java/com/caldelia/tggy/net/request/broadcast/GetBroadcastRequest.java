/*
 * Requests one page of broadcasts for a city from the target path of BroadcastPaths.
 */
package com.caldelia.tggy.net.request.broadcast;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BasePagingRequest;

public final class GetBroadcastRequest extends BasePagingRequest {

    public GetBroadcastRequest(int page) {
        super(ApiConstants.BroadcastPaths.target, page);
    }

    /**
     * A boxed Integer, so it can be left null, unlike city_id, which defaults to 0.
     */
    @RequestParam(key = "sex")
    public Integer sex;

    @RequestParam(key = "city_id")
    public int city_id;

}
