package com.business.event;

/**
 * A bus subscriber host: the implementors put @Subscribe on these methods.
 */
public interface EventReceiver {

    void onMainEvent(BaseEvent event);

    void onAsycEvent(BaseEvent event);
}
