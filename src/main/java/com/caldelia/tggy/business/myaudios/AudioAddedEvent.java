package com.caldelia.tggy.business.myaudios;

import com.business.event.BaseEvent;

/**
 * A voice introduction was added, so the list reloads.
 */
public class AudioAddedEvent extends BaseEvent {
}
