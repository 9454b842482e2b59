package com.business.event;

import com.business.util.Logger;

import org.greenrobot.eventbus.EventBusException;

/**
 * Static facade over the default greenrobot EventBus.
 */
public class EventDispatcher {

    private static org.greenrobot.eventbus.EventBus bus() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }

    /**
     * Registers the subscriber once; a second call for the same object does nothing. An object
     * without @Subscribe methods is not registered.
     */
    public static void register(Object subscriber) {
        if (subscriber == null || bus().isRegistered(subscriber)) {
            return;
        }
        try {
            bus().register(subscriber);
        } catch (EventBusException e) {
            Logger.d("EventDispatcher", "register " + subscriber.getClass().getName() + ": " + e.getMessage());
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber != null && bus().isRegistered(subscriber)) {
            bus().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        if (event != null) {
            bus().post(event);
        }
    }

    /**
     * Posts the event and keeps it as the latest of its type for subscribers that register later.
     */
    public static void postSticky(Object event) {
        if (event != null) {
            bus().postSticky(event);
        }
    }

    public static void postStickyEvent(Object event) {
        postSticky(event);
    }
}
