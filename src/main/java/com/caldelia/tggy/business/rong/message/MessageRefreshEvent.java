package com.caldelia.tggy.business.rong.message;

import com.business.event.BaseEvent;

/**
 * The message list reloads; type 1 the conversation list.
 */
public class MessageRefreshEvent extends BaseEvent {

    public final int type;

    public MessageRefreshEvent(int type) {
        this.type = type;
    }
}
