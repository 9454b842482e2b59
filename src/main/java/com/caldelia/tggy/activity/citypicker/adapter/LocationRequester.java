package com.caldelia.tggy.activity.citypicker.adapter;

import com.business.event.BaseEvent;

/**
 * The host of the city picker that can locate the device: the picker's located row asks it again
 * after a failure.
 */
public interface LocationRequester {

    /** Starts locating (asking for the permission first when needed). */
    void requestLocation();

    /** The answer of the locator (a LocationEvent). */
    void onLocationResult(BaseEvent event);
}
