package com.caldelia.tggy.business.user.face;

import com.business.event.BaseEvent;

/**
 * A step of the face verification.
 */
public class FaceCommandEvent extends BaseEvent {

    public final int command;

    public FaceCommandEvent(int command) {
        this.command = command;
    }
}
