/*
 * Pairs an unlocked peer contact response with its payType text; both fields are fixed when the
 * event is built, and nothing here rejects null.
 */
package com.caldelia.tggy.activity.event;

import com.caldelia.tggy.net.response.homepage.PeerContactV2Response;
import com.business.event.BaseEvent;

/**
 * The unlocked contact is to be shown.
 */
public class ShowContactResultEvent extends BaseEvent {

    public final PeerContactV2Response response;
    public final String payType;

    public ShowContactResultEvent(PeerContactV2Response response, String payType) {
        this.response = response;
        this.payType = payType;
    }
}
