package com.caldelia.tggy.activity.event;

import com.business.event.BaseEvent;

/**
 * A broadcast was published.
 */
public class AddBroadcastEvent extends BaseEvent {
}
