package com.business.stats;

/**
 * Parameters of a page report (RootActivity.createCallback).
 */
public interface CacheCallback extends StatsListener {
}
