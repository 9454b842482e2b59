package com.business.stats;

/**
 * Stats parameters (see BaseStatParams) under the name some callers use.
 */
public final class StatBuilder extends BaseStatParams<StatBuilder> {

    public static StatBuilder builder() {
        return new StatBuilder();
    }
}
