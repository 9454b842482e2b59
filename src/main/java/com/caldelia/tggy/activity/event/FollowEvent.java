package com.caldelia.tggy.activity.event;

import com.business.event.BaseEvent;

/**
 * The user followed or unfollowed someone.
 */
public class FollowEvent extends BaseEvent {

    public final boolean followed;
    /** uid of the followed user. */
    public final String target;

    public FollowEvent(boolean followed, String target) {
        this.followed = followed;
        this.target = target;
    }
}
