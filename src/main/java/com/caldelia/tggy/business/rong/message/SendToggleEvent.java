package com.caldelia.tggy.business.rong.message;

import com.business.event.BaseEvent;

/**
 * The send button of the conversation was pressed with this text.
 */
public class SendToggleEvent extends BaseEvent {

    /** Text to send. */
    public final String text;

    public SendToggleEvent(String text) {
        this.text = text;
    }
}
