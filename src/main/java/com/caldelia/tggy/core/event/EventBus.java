package com.caldelia.tggy.core.event;

/**
 * The name some screens use for {@link AppEventBus}.
 */
public class EventBus extends AppEventBus {
    private EventBus() {
    }
}
