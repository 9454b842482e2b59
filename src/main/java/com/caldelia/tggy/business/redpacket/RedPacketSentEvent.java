package com.caldelia.tggy.business.redpacket;

import com.business.event.BaseEvent;

/**
 * A red packet was sent.
 */
public class RedPacketSentEvent extends BaseEvent {
}
