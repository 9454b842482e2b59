package com.caldelia.tggy.activity.event;

import com.business.event.BaseEvent;

/**
 * Profile data changed and the screens showing it reload.
 */
public class ProfileRefreshEvent extends BaseEvent {

    /** 1 the own profile changed. */
    public final int type;

    public ProfileRefreshEvent(int type) {
        this.type = type;
    }
}
