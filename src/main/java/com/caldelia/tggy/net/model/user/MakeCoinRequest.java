/*
 * Adds a peer_uid to the file URL and order type inherited from CheckCoinRequest.
 */
package com.caldelia.tggy.net.model.user;

public class MakeCoinRequest extends CheckCoinRequest {

    // 对方用户id
    public String peer_uid;

}
