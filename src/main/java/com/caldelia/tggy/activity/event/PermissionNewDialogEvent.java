/*
 * Carries the peer contact response together with the fromPage text for whoever handles the
 * permission dialog's answer; both fields are fixed at construction.
 */
package com.caldelia.tggy.activity.event;

import com.caldelia.tggy.net.response.homepage.PeerContactV2Response;
import com.business.event.BaseEvent;

/**
 * The contact permission dialog has an answer.
 */
public class PermissionNewDialogEvent extends BaseEvent {

    public final String fromPage;
    public final PeerContactV2Response response;

    public PermissionNewDialogEvent(String fromPage, PeerContactV2Response response) {
        this.fromPage = fromPage;
        this.response = response;
    }
}
