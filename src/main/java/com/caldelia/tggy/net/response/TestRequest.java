/*
 * Request to the check-word test path that stores the given type as send_type.
 */
package com.caldelia.tggy.net.response;

import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class TestRequest extends BaseRequest {

    public TestRequest(int req_type) {
        super(ApiConstants.CheckWordPaths.TEST);
        this.send_type = req_type;
    }

    public int send_type;

}
