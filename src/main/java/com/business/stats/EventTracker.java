package com.business.stats;

/**
 * The StatsAgent event queue under the name some callers use.
 */
public class EventTracker extends StatsAgent {

    public static StatsAgent getInstance() {
        return StatsAgent.getInstance();
    }
}
