package com.business.stats;

/**
 * AnalyticsHelper under the name some callers use.
 */
public class StatsTracker extends AnalyticsHelper {
}
