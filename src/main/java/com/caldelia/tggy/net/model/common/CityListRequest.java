/*
 * Request for the city list; return_hot_cities is an int flag that the caller sets.
 */
package com.caldelia.tggy.net.model.common;

import com.caldelia.tggy.net.model.BaseRequest;

public final class CityListRequest extends BaseRequest {
    /**
     * 是否需要返回热门城市
     */
    public int return_hot_cities;
}
