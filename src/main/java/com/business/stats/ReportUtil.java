package com.business.stats;

import java.util.Map;

/**
 * AnalyticsHelper under the name some callers use.
 */
public class ReportUtil extends AnalyticsHelper {

    public static void report(String eventId, Map<String, ?> attributes) {
        onEvent(eventId, attributes);
    }
}
