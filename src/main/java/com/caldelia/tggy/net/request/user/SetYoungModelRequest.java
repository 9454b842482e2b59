/*
 * Request for the young-mode service path that sends a password together with a switch flag.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class SetYoungModelRequest extends BaseRequest {

    @RequestParam(key = "password")
    public String password;

    /**
     * The Java name get_type differs from the key switch_on it is sent under; it defaults to 1
     * unless reassigned.
     */
    @RequestParam(key = "switch_on")
    public int get_type = 1;

    public SetYoungModelRequest() {
        super(ApiConstants.ServicePaths.SET_YOUNG_MODEL);
    }
}
