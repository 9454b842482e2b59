package com.caldelia.tggy.business.city;

import com.business.event.BaseEvent;

/**
 * The outcome of a location request: whether a city was found, the city, the coordinates, and the
 * request it answers (action, key and type carry the same tag, e.g. "where_location_refresh").
 */
public class LocationEvent extends BaseEvent {

    public final boolean success;
    public final City city;
    public final Float lat;
    public final Float lon;
    public final String action;
    public final String key;
    public final String type;

    public LocationEvent(boolean success, City city, Float lat, Float lon, String tag) {
        this.success = success;
        this.city = city;
        this.lat = lat;
        this.lon = lon;
        this.action = tag;
        this.key = tag;
        this.type = tag;
    }
}
