package com.business.stats;

/**
 * Stats parameters (see BaseStatParams) under the name some callers use.
 */
public final class AnalyticsParams extends BaseStatParams<AnalyticsParams> {

    public static AnalyticsParams create() {
        return new AnalyticsParams();
    }
}
