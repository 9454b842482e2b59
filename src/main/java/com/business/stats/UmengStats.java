package com.business.stats;

import java.util.Map;

/**
 * AnalyticsHelper under the name some callers use.
 */
public class UmengStats extends AnalyticsHelper {

    public static void onEventWithParams(String eventId, Map<String, ?> attributes) {
        onEvent(eventId, attributes);
    }
}
