/*
 * Request for the ThirdParty CREATE_RONG_GROUP endpoint; the Java field uid is sent under a
 * different key, self_uid, so search by key, not field name.
 */
package com.caldelia.tggy.net.request.thirdparty;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class CreateRongGroupRequest extends BaseRequest {

    @RequestParam(key = "self_uid")
    public String uid;

    public CreateRongGroupRequest() {
        super(ApiConstants.ThirdParty.CREATE_RONG_GROUP);
    }
}
