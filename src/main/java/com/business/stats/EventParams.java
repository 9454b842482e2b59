package com.business.stats;

/**
 * Stats parameters (see BaseStatParams) under the name some callers use.
 */
public final class EventParams extends BaseStatParams<EventParams> {

    public static EventParams builder() {
        return new EventParams();
    }

    public static EventParams create() {
        return new EventParams();
    }
}
