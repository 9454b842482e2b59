package com.caldelia.tggy.business.city;

/**
 * The location result under the name the home feed subscribes to: see {@link LocationEvent}.
 */
public class LocateEvent extends LocationEvent {

    public LocateEvent(boolean success, City city, Float lat, Float lon, String tag) {
        super(success, city, lat, lon, tag);
    }
}
