package com.caldelia.tggy.business.rong.message;

import com.business.event.BaseEvent;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * A user's portrait was tapped in a conversation. Posted by the application's conversation click
 * listener.
 */
public class UserClickInfo extends BaseEvent {

    public final Conversation.ConversationType conversationType;

    /** The tapped user's info; null when the kit does not know the user. */
    public final UserInfo userInfo;

    /** The tapped user's id. */
    public final String userId;

    public UserClickInfo(Conversation.ConversationType conversationType, UserInfo userInfo, String userId) {
        this.conversationType = conversationType;
        this.userInfo = userInfo;
        this.userId = userId;
    }
}
