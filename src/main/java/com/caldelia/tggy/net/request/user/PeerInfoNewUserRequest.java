/*
 * Carries one peer_uid to ApiConstants.Peer.PEER_INFO_NEW_USER, so although it sits in the user
 * package it targets a Peer endpoint.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class PeerInfoNewUserRequest extends BaseRequest {

    @RequestParam(key = "peer_uid")
    public String peer_uid; //用户id

    public PeerInfoNewUserRequest() {
        super(ApiConstants.Peer.PEER_INFO_NEW_USER);
    }
}
