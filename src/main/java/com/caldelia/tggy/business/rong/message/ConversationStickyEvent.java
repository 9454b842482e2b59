package com.caldelia.tggy.business.rong.message;

import com.business.event.BaseEvent;

/**
 * The conversation list re-sorts its sticky conversations.
 */
public class ConversationStickyEvent extends BaseEvent {
}
