package com.caldelia.tggy.core.event;

import com.business.event.EventDispatcher;

/**
 * The app's event bus (the one the screens subscribe to through {@link EventDispatcher}), reached
 * the way Kotlin objects are: {@code AppEventBus.INSTANCE.get()}, {@code Companion.getInstance()}.
 */
public class AppEventBus {

    public static final AppEventBus INSTANCE = new AppEventBus();
    public static final AppEventBus Companion = INSTANCE;
    public static final AppEventBus Default = INSTANCE;

    protected AppEventBus() {
    }

    public AppEventBus get() {
        return this;
    }

    public AppEventBus getInstance() {
        return this;
    }

    public void post(Object event) {
        EventDispatcher.post(event);
    }

    /** post, under the short name one screen uses. */
    public void c(Object event) {
        post(event);
    }
}
