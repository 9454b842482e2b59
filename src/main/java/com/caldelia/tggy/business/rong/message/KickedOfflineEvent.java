package com.caldelia.tggy.business.rong.message;

import com.business.event.BaseEvent;

/**
 * The IM account signed in on another device.
 */
public class KickedOfflineEvent extends BaseEvent {
}
