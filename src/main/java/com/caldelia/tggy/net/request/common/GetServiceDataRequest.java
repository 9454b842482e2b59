/*
 * Parameterless request that only binds the serviceData path of CheckWordPaths.
 */
package com.caldelia.tggy.net.request.common;

import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class GetServiceDataRequest extends BaseRequest {

    public GetServiceDataRequest() {
        super(ApiConstants.CheckWordPaths.serviceData);
    }}
