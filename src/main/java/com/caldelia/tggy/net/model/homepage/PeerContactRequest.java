/*
 * Request asking for the contact details of the peer in peer_uid.
 */
package com.caldelia.tggy.net.model.homepage;

import com.caldelia.tggy.net.model.BaseRequest;

public final class PeerContactRequest extends BaseRequest {
    public String peer_uid;
}
