package com.caldelia.tggy.business.user.auth;

import com.business.event.BaseEvent;

/**
 * Result of the real-person verification.
 */
public class AuthEvent extends BaseEvent {

    /** 1 confirmed, 0 not. */
    public final int status;
    public final int state;

    public AuthEvent(int status) {
        this.status = status;
        this.state = status;
    }
}
