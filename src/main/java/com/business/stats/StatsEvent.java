package com.business.stats;

/**
 * Stats parameters (see BaseStatParams) under the name some callers use.
 */
public final class StatsEvent extends BaseStatParams<StatsEvent> {

    public static StatsEvent create() {
        return new StatsEvent();
    }
}
