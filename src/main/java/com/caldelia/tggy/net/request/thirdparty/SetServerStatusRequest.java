/*
 * Request for the ThirdParty SET_SERVER_STATUS endpoint with a single int status.
 */
package com.caldelia.tggy.net.request.thirdparty;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class SetServerStatusRequest extends BaseRequest {

    /**
     * Starts at -1 rather than Java's default 0, so an unset status differs from a status of 0.
     */
    @RequestParam(key = "server_status")
    public int server_status = -1;

    public SetServerStatusRequest() {
        super(ApiConstants.ThirdParty.SET_SERVER_STATUS);
    }
}
