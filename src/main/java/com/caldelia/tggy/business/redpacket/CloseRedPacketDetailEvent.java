package com.caldelia.tggy.business.redpacket;

import com.business.event.BaseEvent;

/**
 * Closes the red packet detail screen.
 */
public class CloseRedPacketDetailEvent extends BaseEvent {
}
