/*
 * Request body sending float latitude and longitude inside a nested Location, plus a city id.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BaseRequest;

public final class RefreshStateRequest extends BaseRequest {
    public Location location;
    public int city_id;

    /**
     * The coordinates are float, so they keep only about seven significant digits.
     */
    public static final class Location implements BaseModel {
        public float lat;
        public float lon;
    }
}
