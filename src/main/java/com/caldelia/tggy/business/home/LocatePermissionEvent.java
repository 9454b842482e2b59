package com.caldelia.tggy.business.home;

import com.business.event.BaseEvent;

/**
 * Answer to the location permission request.
 */
public class LocatePermissionEvent extends BaseEvent {

    public final boolean granted;

    public LocatePermissionEvent(boolean granted) {
        this.granted = granted;
    }
}
