package com.business.stats;

import java.util.Map;

/**
 * AnalyticsHelper under the name some callers use.
 */
public class EventSender extends AnalyticsHelper {

    public static void send(String eventId, Map<String, ?> attributes) {
        onEvent(eventId, attributes);
    }
}
