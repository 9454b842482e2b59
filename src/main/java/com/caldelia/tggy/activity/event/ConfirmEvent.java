package com.caldelia.tggy.activity.event;

import com.business.event.BaseEvent;

/**
 * The user confirmed the pending publication.
 */
public class ConfirmEvent extends BaseEvent {
}
