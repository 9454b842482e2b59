package com.business.stats;

/**
 * Stats parameters (see BaseStatParams) under the name some callers use.
 */
public final class ParamsBuilder extends BaseStatParams<ParamsBuilder> {

    public static ParamsBuilder create() {
        return new ParamsBuilder();
    }
}
