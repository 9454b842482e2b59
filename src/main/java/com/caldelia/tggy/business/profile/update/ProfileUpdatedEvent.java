package com.caldelia.tggy.business.profile.update;

import com.business.event.BaseEvent;

/**
 * The profile was saved.
 */
public class ProfileUpdatedEvent extends BaseEvent {
}
