/*
 * An event holding only whether the requested permission was granted, fixed when it is built.
 */
package com.caldelia.tggy.business.home;

import com.business.event.BaseEvent;

/**
 * Answer to a permission request.
 */
public class PermissionEvent extends BaseEvent {

    public final boolean granted;

    public PermissionEvent(boolean granted) {
        this.granted = granted;
    }
}
