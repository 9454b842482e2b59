/*
 * Parameterless request bound to the goodsListTimes path; it adds no fields to BaseRequest.
 */
package com.caldelia.tggy.net.request.common;

import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class GoodsListTimesRequest extends BaseRequest {

    public GoodsListTimesRequest() {
        super(ApiConstants.CheckWordPaths.goodsListTimes);
    }
}
