package com.caldelia.tggy.business.home;

import com.business.event.BaseEvent;

/**
 * The home list changes city or reloads.
 */
public class CityChangeEvent extends BaseEvent {

    /** 1 refresh, 2 switch to the city in data. */
    public final int type;
    public final Object data;

    public CityChangeEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
