package com.business.event;

/**
 * EventReceiver under the name some callers use.
 */
public interface EventBusHost extends EventReceiver {
}
