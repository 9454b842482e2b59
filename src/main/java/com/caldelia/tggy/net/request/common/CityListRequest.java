/*
 * Requests the city list from the target path of CheckWordPaths.
 */
package com.caldelia.tggy.net.request.common;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public final class CityListRequest extends BaseRequest {
    public CityListRequest() {
        super(ApiConstants.CheckWordPaths.target);
    }

    /**
     * An int flag that stays 0 unless the caller sets it.
     */
    @RequestParam(key = "return_hot_cities")
    public int return_hot_cities;
}
