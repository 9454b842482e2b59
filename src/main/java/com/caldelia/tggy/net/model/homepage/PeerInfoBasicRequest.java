/*
 * Request for the basic profile of the peer in peer_uid.
 */
package com.caldelia.tggy.net.model.homepage;

import com.caldelia.tggy.net.model.BaseRequest;

public final class PeerInfoBasicRequest extends BaseRequest {
    public String peer_uid;
}
