package com.caldelia.tggy.activity.event;

import com.business.event.BaseEvent;

/**
 * A list reloads after a change; type 1 the broadcasts.
 */
public class RefreshEvent extends BaseEvent {

    public final int type;

    public RefreshEvent(int type) {
        this.type = type;
    }
}
