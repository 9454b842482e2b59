/*
 * Request for the privacy-setting service path that sends one privacy setting as a type string
 * paired with an integer value.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class SetPrivacyRequest extends BaseRequest {
    public SetPrivacyRequest() {
        super(ApiConstants.ServicePaths.SET_PRIVACY);
    }

    @RequestParam(key = "privacy_type")
    public String privacy_type;

    /**
     * Primitive field, so it is sent as 0 unless the caller assigns it.
     */
    @RequestParam(key = "privacy_value")
    public int privacy_value;
}
