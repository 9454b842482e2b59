/*
 * Request body naming one peer uid whose nickname and icon are wanted.
 */
package com.caldelia.tggy.net.model.thirdparty;

import com.caldelia.tggy.net.model.BaseRequest;

public final class GetNicknameIconRequest extends BaseRequest {
    public String peer_uid;
}
