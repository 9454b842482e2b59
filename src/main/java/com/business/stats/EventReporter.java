package com.business.stats;

import java.util.Map;

/**
 * AnalyticsHelper under the name some callers use.
 */
public class EventReporter extends AnalyticsHelper {

    public static void report(String eventId, Map<String, ?> attributes) {
        onEvent(eventId, attributes);
    }

    /**
     * True while stats may not be collected: StatsAgent is set up only after the user agreed to
     * the privacy terms.
     */
    public static boolean isRestricted() {
        return !StatsAgent.isInitialised();
    }
}
