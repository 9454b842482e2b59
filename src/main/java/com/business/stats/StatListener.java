package com.business.stats;

/**
 * Stats parameters (see BaseStatParams) under the name some callers use.
 */
public final class StatListener extends BaseStatParams<StatListener> {

    public static StatListener create() {
        return new StatListener();
    }
}
