package com.caldelia.tggy.activity.event;

import com.business.event.BaseEvent;

/**
 * Asks the user page to show or unlock the contact.
 */
public class ShowContactEvent extends BaseEvent {

    /** 1 show, 2 pay, 3 VIP. */
    public final int action;
    public final int type;
    /** Page the request came from. */
    public final String scene;
    public final String target;

    public ShowContactEvent(int action) {
        this(action, null);
    }

    public ShowContactEvent(int action, String fromPage) {
        this.action = action;
        this.type = action;
        this.scene = fromPage;
        this.target = fromPage;
    }
}
