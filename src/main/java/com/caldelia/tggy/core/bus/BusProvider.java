package com.caldelia.tggy.core.bus;

import com.caldelia.tggy.core.event.AppEventBus;

/**
 * The name one screen uses for {@link AppEventBus}.
 */
public class BusProvider extends AppEventBus {
    private BusProvider() {
    }
}
