package com.caldelia.tggy.business.vip;

import com.business.event.BaseEvent;

/**
 * The VIP state changed.
 */
public class VipChangedEvent extends BaseEvent {
}
