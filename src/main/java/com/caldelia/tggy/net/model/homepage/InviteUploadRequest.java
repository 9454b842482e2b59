/*
 * Request naming a peer by peer_uid, with no other fields of its own.
 */
package com.caldelia.tggy.net.model.homepage;

import com.caldelia.tggy.net.model.BaseRequest;

public final class InviteUploadRequest extends BaseRequest {
    public String peer_uid;
}
