package com.caldelia.tggy.activity.event;

import com.caldelia.tggy.business.city.City;
import com.business.event.BaseEvent;

/**
 * A tab of the main screen was selected.
 */
public class TabSelectEvent extends BaseEvent {

    /** 1 the home tab. */
    public final int type;
    /** City shown on the home tab. */
    public City city;

    public TabSelectEvent(int type) {
        this.type = type;
    }
}
