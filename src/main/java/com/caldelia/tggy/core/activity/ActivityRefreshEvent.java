package com.caldelia.tggy.core.activity;

import com.business.event.BaseEvent;

/**
 * Asks the open screens to reload their data.
 */
public class ActivityRefreshEvent extends BaseEvent {
}
