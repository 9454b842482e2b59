package com.caldelia.tggy.activity.event;

import com.caldelia.tggy.net.response.homepage.PeerContactV2Response;
import com.business.event.BaseEvent;

/**
 * A peer's contact was unlocked.
 */
public class ContactResultEvent extends BaseEvent {

    public final PeerContactV2Response response;
    /** Where the contact was asked for. */
    public final String scene;

    public ContactResultEvent(PeerContactV2Response response, String scene) {
        this.response = response;
        this.scene = scene;
    }
}
