/*
 * Calls the applyTop path with a single order_type value, which stays 0 when not assigned.
 */
package com.caldelia.tggy.net.request.homepage;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class ApplyTopRequest extends BaseRequest {
    public ApplyTopRequest() {
        super(ApiConstants.HomepagePaths.applyTop);
    }

    @RequestParam(key = "order_type")
    public int order_type;
}
