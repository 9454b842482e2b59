package com.business.stats;

/**
 * AnalyticsHelper under the name some callers use.
 */
public class UmengHelper extends AnalyticsHelper {
}
