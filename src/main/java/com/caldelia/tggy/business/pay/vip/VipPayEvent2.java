package com.caldelia.tggy.business.pay.vip;


/**
 * A VIP purchase finished, as the times screen posts it.
 */
public class VipPayEvent2 extends VipPayEvent {
}
