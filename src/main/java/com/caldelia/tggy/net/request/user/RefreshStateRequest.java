/*
 * Sends a location and a city_id to the User REFRESH_STATE endpoint; the location is a nested
 * Coordinate whose fields carry their own keys.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public final class RefreshStateRequest extends BaseRequest {

    /**
     * 地理位置
     */
    @RequestParam(key = "location")
    public Coordinate location;
    @RequestParam(key = "city_id")
    public int        city_id;

    public RefreshStateRequest() {
        super(ApiConstants.User.REFRESH_STATE);
    }

    /**
     * Holds longitude and latitude as floats under lon and lat; location stays null until the
     * caller creates and assigns one.
     */
    public static final class Coordinate {

        @RequestParam(key = "lon")
        public float lon;

        @RequestParam(key = "lat")
        public float lat;
    }
}
