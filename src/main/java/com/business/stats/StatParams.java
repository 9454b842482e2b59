package com.business.stats;

/**
 * Stats parameters (see BaseStatParams) under the name some callers use.
 */
public final class StatParams extends BaseStatParams<StatParams> {

    public static StatParams builder() {
        return new StatParams();
    }

    public static StatParams create() {
        return new StatParams();
    }
}
