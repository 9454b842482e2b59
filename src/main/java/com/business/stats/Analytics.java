package com.business.stats;

import java.util.Map;

/**
 * AnalyticsHelper under the name some callers use.
 */
public class Analytics extends AnalyticsHelper {

    public static void track(String eventId, Map<String, ?> attributes) {
        onEvent(eventId, attributes);
    }
}
