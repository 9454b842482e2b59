/*
 * Request for the young-mode password service path, with the password supplied at construction.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class SetYoungModelPwdRequest extends BaseRequest {

    @RequestParam(key = "password")
    public String password;

    /**
     * The password is stored as given; nothing here checks it for null or emptiness.
     */
    public SetYoungModelPwdRequest(String password) {
        super(ApiConstants.ServicePaths.SET_YOUNG_MODEL_PWD);
        this.password = password;
    }
}
