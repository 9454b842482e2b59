package com.caldelia.tggy.business.pay.vip;

import com.business.event.BaseEvent;

/**
 * A VIP purchase finished.
 */
public class VipPayEvent extends BaseEvent {
}
