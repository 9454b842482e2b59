package com.business.stats;

/**
 * Stats parameters (see BaseStatParams) under the name some callers use.
 */
public final class EventProperties extends BaseStatParams<EventProperties> {

    public static EventProperties create() {
        return new EventProperties();
    }
}
