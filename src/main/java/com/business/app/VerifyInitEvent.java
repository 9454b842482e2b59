package com.business.app;

import com.business.event.BaseEvent;

/**
 * Posted (sticky) when the one-tap login SDK has finished initialising.
 */
public class VerifyInitEvent extends BaseEvent {

    public final int code;

    public VerifyInitEvent(int code) {
        this.code = code;
    }
}
