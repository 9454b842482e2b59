package com.caldelia.tggy.business.mine;

import com.business.event.BaseEvent;

/**
 * The mine screen reloads.
 */
public class MineRefreshEvent extends BaseEvent {
}
