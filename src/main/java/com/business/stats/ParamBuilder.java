package com.business.stats;

/**
 * Stats parameters (see BaseStatParams) under the name some callers use.
 */
public final class ParamBuilder extends BaseStatParams<ParamBuilder> {

    public static ParamBuilder create() {
        return new ParamBuilder();
    }
}
