/*
 * Same shape as GetServiceDataRequest, but bound to the serviceDataV2 path, with no parameters.
 */
package com.caldelia.tggy.net.request.common;

import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class GetServiceDataRequestV2 extends BaseRequest {

    public GetServiceDataRequestV2() {
        super(ApiConstants.CheckWordPaths.serviceDataV2);
    }}
