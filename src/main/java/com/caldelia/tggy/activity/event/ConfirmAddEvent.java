package com.caldelia.tggy.activity.event;

import com.business.event.BaseEvent;

/**
 * The user confirmed adding the item being published.
 */
public class ConfirmAddEvent extends BaseEvent {
}
