package com.business.stats;

/**
 * Stats parameters (see BaseStatParams) under the name some callers use.
 */
public final class StatsParams extends BaseStatParams<StatsParams> {

    public static StatsParams create() {
        return new StatsParams();
    }

    public static StatsParams getInstance() {
        return new StatsParams();
    }
}
