package com.business.stats;

import java.util.Map;

/**
 * Parameters of a stats report, read as a map.
 */
public interface StatsListener {

    Map<String, Object> toMap();
}
