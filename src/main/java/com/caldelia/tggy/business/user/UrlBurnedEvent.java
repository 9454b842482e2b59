package com.caldelia.tggy.business.user;

import com.business.event.BaseEvent;

/**
 * A burn-after-reading picture was viewed.
 */
public class UrlBurnedEvent extends BaseEvent {

    /** Index of the burned item in the album. */
    public final int position;

    public UrlBurnedEvent(int position) {
        this.position = position;
    }
}
