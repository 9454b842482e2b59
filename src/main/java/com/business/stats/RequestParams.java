package com.business.stats;

/**
 * Stats parameters (see BaseStatParams) under the name some callers use.
 */
public final class RequestParams extends BaseStatParams<RequestParams> {

    public static RequestParams create() {
        return new RequestParams();
    }
}
